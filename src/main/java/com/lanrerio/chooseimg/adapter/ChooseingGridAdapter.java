package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.chooseimg.interfaces.OnChooseImgListener;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.yibenshiguang.app.R;

import java.util.List;

/**
 * Adapter for the picking grid. Each cell toggles a picture's isChoose flag.
 */
public class ChooseingGridAdapter extends SimpleRecycleViewAdapter<Picture,ChooseingGridHolder> {

    private OnChooseImgListener onChooseImgListener;

    public ChooseingGridAdapter(Context context, List<Picture> listData) {
        super(context, listData);
    }

    /**
     * Holders capture the listener when they are bound. Items already bound keep the value they
     * had at that time.
     */
    public void setOnChooseImgListener(OnChooseImgListener onChooseImgListener) {
        this.onChooseImgListener = onChooseImgListener;
    }

    @Override
    protected ChooseingGridHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ChooseingGridHolder(inflater.inflate(R.layout.zhaojunjie_select_picture_grid_item,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(ChooseingGridHolder chooseingGridHolder, int position) {
        chooseingGridHolder.initView(context,listData.get(position),onChooseImgListener);
    }
}
