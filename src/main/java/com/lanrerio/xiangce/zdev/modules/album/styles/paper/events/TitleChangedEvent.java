package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 标题，时间 改变
 * */
public class TitleChangedEvent {
}
