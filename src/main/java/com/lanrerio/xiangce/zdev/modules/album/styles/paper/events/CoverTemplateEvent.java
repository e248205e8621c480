package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 模板Event
 * */
public class CoverTemplateEvent {
}
