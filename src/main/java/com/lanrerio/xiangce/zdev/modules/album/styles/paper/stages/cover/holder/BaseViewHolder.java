/*
 * Wraps one root view so subclasses can find child views and reach its Context through a single
 * reference.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover.holder;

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
