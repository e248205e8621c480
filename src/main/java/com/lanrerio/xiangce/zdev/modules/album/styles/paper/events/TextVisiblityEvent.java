package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 文字显示隐藏
 * 包括
 * 标题栏
 * 背景
 * 页码
 * 封底年文字
 * 飞页封面和封底的文字
 * 飞页交页文字
 * 等飞页内页的隐藏显示
 */
public class TextVisiblityEvent {
}
