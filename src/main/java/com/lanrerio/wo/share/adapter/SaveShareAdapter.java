/*
 * RecyclerView adapter for the saved-share list, built on SimpleRecycleViewAdapter, which supplies
 * the inflater, context and listData. It makes one SaveHolder per row from yb_save_share_item and
 * binds each row with the record at its position and the shared listener.
 */
package com.lanrerio.wo.share.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class SaveShareAdapter extends SimpleRecycleViewAdapter<SaveShareResponse.Data, SaveHolder> {


    private OnClickChooseListener onClickDeleteListener;

    /**
     * The listener is read only at bind time, so rows already on screen keep the listener they
     * were given until they are bound again.
     */
    public void setOnClickDeleteListener(OnClickChooseListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public SaveShareAdapter(Context context, List<SaveShareResponse.Data> listData) {
        super(context, listData);
    }

    @Override
    protected SaveHolder onCreateItemViewHolder(ViewGroup parent) {
        return new SaveHolder(inflater.inflate(R.layout.yb_save_share_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(SaveHolder saveHolder, int position) {
        saveHolder.initView(context, listData.get(position), onClickDeleteListener);
    }

    /**
     * Each callback receives the Data object of the row that was tapped.
     */
    public interface OnClickChooseListener {
        void onDelete(SaveShareResponse.Data data);

        void onChoose(SaveShareResponse.Data data);

        void onLook(SaveShareResponse.Data data);
    }
}
