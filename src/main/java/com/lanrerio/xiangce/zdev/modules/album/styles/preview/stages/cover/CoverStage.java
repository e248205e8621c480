/*
 * Fragment that inflates the cover stage layout and, in init, hands its root view to a cover
 * ViewHolder, which builds the views and subscribes to events; findViews and registerEvents do
 * nothing here.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrerio.xiangce.zdev.base.BaseFragment;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover.holder.ViewHolder;
import com.yibenshiguang.app.R;

public class CoverStage extends BaseFragment {

    private ViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhaojunjie_album_stage_cover, container, false);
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
        viewHolder = new ViewHolder(getView());
        viewHolder.createViews();
    }
}
