package com.lanrerio.chooseimg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.chooseimg.interfaces.OnDeleteChoosedImgListener;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.yibenshiguang.app.R;

import java.util.List;

/**
 * Adapter for the strip of already chosen pictures. Tapping an item reports it through
 * OnDeleteChoosedImgListener.
 */
public class ChoosedAdapter extends SimpleRecycleViewAdapter<Picture,ChoosedHolder> {
    private OnDeleteChoosedImgListener onDeleteChoosedImgListener;

    public ChoosedAdapter(Context context, List<Picture> listData) {
        super(context, listData);
    }

    /**
     * The listener is captured when an item is bound. Set it before the items are bound, or those
     * items ignore taps until they are bound again.
     */
    public void setOnDeleteChoosedImgListener(OnDeleteChoosedImgListener onDeleteChoosedImgListener) {
        this.onDeleteChoosedImgListener = onDeleteChoosedImgListener;
    }

    @Override
    protected ChoosedHolder onCreateItemViewHolder(ViewGroup parent) {
            return new ChoosedHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ChoosedHolder holder, int position) {
        holder.initView(context, listData.get(position),onDeleteChoosedImgListener);
    }
}
