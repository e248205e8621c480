/*
 * Carries a flip direction as an int code, where next is 1 and pre is 2.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.events;

public class FlipEvent {

    public static final int next = 1;
    public static final int pre = 2;
    private int what;

    public FlipEvent(int what) {
        this.what = what;
    }
}
