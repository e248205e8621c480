package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 右滑切换模板Event
 * */
public class ConticueEvent {
}
