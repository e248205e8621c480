package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * Template
 *  包括变化的有 文字样式，标题栏
 * */
public class TemplateEvent {
}
