/*
 * Holds one root view for subclasses to use and gets its Context from it, so contentView must be
 * non-null before getContext is called.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder;

import android.content.Context;
import android.view.View;

public class BaseViewHolder {
    public View contentView;

    public BaseViewHolder(View contentView) {
        this.contentView = contentView;
    }

    public View getView() {
        return contentView;
    }

    public Context getContext() {
        return contentView.getContext();
    }
}
