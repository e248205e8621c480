package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 封面发生改变
 * */
public class CoverChangedEvent {
}
