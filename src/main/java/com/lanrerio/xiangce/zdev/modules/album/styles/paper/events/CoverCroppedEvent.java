package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 封面Bitmap已生成(原始尺寸,小尺寸)
 * */
public class CoverCroppedEvent {

}
