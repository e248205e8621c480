/*
 * Both constructors end in the two-argument one. It passes progressBarStyleHorizontal as the
 * default style attribute, turns off indeterminate mode and fixes the maximum.
 */
package com.lanrerio.xiangce.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal progress bar from 0 to 100 (upload progress).
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
