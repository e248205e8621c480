package com.lanrerio.wo.framework;

import android.support.v7.widget.Toolbar;

/**
 * Abstract base that keeps the Toolbar passed to its constructor in a private field.
 */
public abstract class BaseMenuHolder {

    private Toolbar toolbar;

    public BaseMenuHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

}
