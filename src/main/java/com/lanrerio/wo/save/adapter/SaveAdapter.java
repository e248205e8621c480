/*
 * Binds a list of saved albums to rows of a recycler list. The base adapter asks this class for a
 * holder built from the item layout. Binding then hands the album at that position, plus the one
 * shared listener, to the holder, which wires up the delete, choose and preview clicks.
 */
package com.lanrerio.wo.save.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.data.dao.Album2;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class SaveAdapter extends SimpleRecycleViewAdapter<Album2, SaveHolder> {

    private OnClickChooseListener onClickDeleteListener;

    public interface OnClickChooseListener {
        void onDelete(Album2 data);

        void onChoose(Album2 data);
    }

    public SaveAdapter(Context context, List<Album2> listData) {
        super(context, listData);
    }

    /**
     * Holders capture the listener when they are bound, so it should be set before rows bind. Rows
     * bound earlier keep whatever listener, possibly null, was set at that time.
     */
    public void setOnClickDeleteListener(OnClickChooseListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    @Override
    protected SaveHolder onCreateItemViewHolder(ViewGroup parent) {
        return new SaveHolder(inflater.inflate(R.layout.yb_save_share_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(SaveHolder saveHolder, int position) {
        saveHolder.initView(context, listData.get(position), onClickDeleteListener);
    }

}
