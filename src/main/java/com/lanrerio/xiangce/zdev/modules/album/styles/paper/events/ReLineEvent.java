package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 重新排版Event
 * */
public class ReLineEvent {
}
