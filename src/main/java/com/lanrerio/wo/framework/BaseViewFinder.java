package com.lanrerio.wo.framework;

import android.app.Activity;

/**
 * Abstract base that stores the Activity whose views subclasses look up.
 */
public abstract class BaseViewFinder {
    protected Activity activity;

    protected BaseViewFinder(Activity activity) {
        this.activity = activity;
    }
}
