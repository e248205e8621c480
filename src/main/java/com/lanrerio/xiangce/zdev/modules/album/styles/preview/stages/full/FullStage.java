/*
 * Fragment that inflates the full-album stage layout and, in init, hands its root view to a page
 * ViewHolder, which builds the flippable book; findViews and registerEvents do nothing here.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder.ViewHolder;
import com.yibenshiguang.app.R;

public class FullStage extends BaseFragment {

    private ViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yb_album_stage_full2, container, false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void init() {
        // getView is null until onCreateView has returned, so init must run after it.
        viewHolder = new ViewHolder(this.getView());
        viewHolder.createViews();
    }
}
