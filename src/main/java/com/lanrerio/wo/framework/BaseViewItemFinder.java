package com.lanrerio.wo.framework;

import android.view.View;

/**
 * Base that stores a View for subclasses to search; its protected constructor limits creation to
 * subclasses and package code.
 */
public class BaseViewItemFinder {
    protected View view;

    protected BaseViewItemFinder(View v) {
        this.view = v;
    }
}
