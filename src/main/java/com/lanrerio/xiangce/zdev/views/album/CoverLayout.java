/*
 * FrameLayout with only the inflation constructor; it adds nothing to its parent.
 */
package com.lanrerio.xiangce.zdev.views.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoverLayout extends FrameLayout {
    public CoverLayout(Context context,AttributeSet attrs){
        super(context,attrs);

    }
}
