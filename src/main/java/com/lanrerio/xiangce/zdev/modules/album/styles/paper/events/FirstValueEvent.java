package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 封面第一值已生成
 * */
public class FirstValueEvent {
}
