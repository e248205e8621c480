package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 样式改变
 * 文字大小改变
 * 全部照片的摆放style改变
 *
 * 重新排版不包括文字改变和封面改变
 * */
public class StyleChangedEvent {
}
