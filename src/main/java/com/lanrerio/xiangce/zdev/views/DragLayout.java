/*
 * FrameLayout that takes every touch event reaching its own onTouchEvent and prints a line to
 * standard output for each.
 */
package com.lanrerio.xiangce.zdev.views;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {
    private ViewDragHelper mDragHelper;
    public DragLayout(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public boolean onTouchEvent(MotionEvent ev){
        System.out.println("onTouchEvent");
        // Returning true claims the gesture, so this view keeps getting the later events that
        // follow ACTION_DOWN.
        return true;
    }
}
