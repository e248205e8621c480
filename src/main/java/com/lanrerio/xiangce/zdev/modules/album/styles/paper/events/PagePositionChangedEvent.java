package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 页码发生改变
 * */
public class PagePositionChangedEvent {
}
