package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.chooseimg.interfaces.OnChooseListListener;
import com.lanrerio.entity.ImageFloder;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

/**
 * Adapter for the list of image folders. Tapping a folder passes its pictures to
 * OnChooseListListener.
 */
public class ChooseingListAdapter extends SimpleRecycleViewAdapter<ImageFloder,ChooseingListHolder> {
    private OnChooseListListener onChooseListListener;

    public ChooseingListAdapter(Context context, List<ImageFloder> listData) {
        super(context, listData);
    }

    /**
     * The listener is captured when an item is bound, so set it before the items are bound.
     */
    public void setOnChooseListListener(OnChooseListListener onChooseListListener) {
        this.onChooseListListener = onChooseListListener;
    }

    @Override
    protected ChooseingListHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ChooseingListHolder(inflater.inflate(R.layout.zhaojunjie_select_picture_list_item,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(ChooseingListHolder chooseingListHolder, int position) {
        chooseingListHolder.initView(context,listData.get(position),onChooseListListener);
    }
}
