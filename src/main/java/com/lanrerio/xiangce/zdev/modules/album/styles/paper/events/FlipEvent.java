/*
 * Event holding an int code, next (1) or pre (2), given at construction.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.events;

/**
 * 翻页动效Event
 * */
public class FlipEvent {

    public static final int next = 1;
    public static final int pre = 2;

    public FlipEvent(int what) {
        this.what = what;
    }

    private int what;

}
