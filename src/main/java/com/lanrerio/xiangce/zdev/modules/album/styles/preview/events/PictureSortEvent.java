/*
 * Carries two public int positions, first and second, both set by the constructor.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class PictureSortEvent {

    public int first = -1;

    public int second = -1;

    public PictureSortEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
