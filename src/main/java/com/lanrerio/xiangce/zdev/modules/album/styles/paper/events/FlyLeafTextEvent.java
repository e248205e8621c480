package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 飞页交页美工文字Event
 */
public class FlyLeafTextEvent {
}
