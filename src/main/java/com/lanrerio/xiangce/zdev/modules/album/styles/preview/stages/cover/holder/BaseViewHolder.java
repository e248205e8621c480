/*
 * Wraps the root view a holder works in and returns it and its Context; the cover ViewHolder finds
 * its children through getView.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover.holder;

import android.content.Context;
import android.view.View;

public class BaseViewHolder {
    public View contentView;

    public BaseViewHolder(View contentView) {
        this.contentView = contentView;
    }

    public View getView() {
        return this.contentView;
    }

    public Context getContext() {
        return this.contentView.getContext();
    }


}
