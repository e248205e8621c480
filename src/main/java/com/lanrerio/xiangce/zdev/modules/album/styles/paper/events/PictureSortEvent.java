/*
 * Event carrying a first and a second integer, both set by its constructor.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 序列图片第一，第二次操作
 * */
public class PictureSortEvent {

    public PictureSortEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first = -1;
    public int second = -1;
}
