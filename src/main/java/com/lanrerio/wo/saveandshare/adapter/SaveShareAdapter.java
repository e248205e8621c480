/*
 * Creates a SaveHolder for each row from the save/share item layout. Each holder is given the
 * record at its position and the adapter's one listener, while the base adapter supplies the
 * inflater, context and list.
 */
package com.lanrerio.wo.saveandshare.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class SaveShareAdapter extends SimpleRecycleViewAdapter<SaveShareResponse.Data, SaveHolder> {
    private OnClickChooseListener onClickDeleteListener;

    public SaveShareAdapter(Context context, List<SaveShareResponse.Data> listData) {
        super(context, listData);
    }

    /**
     * The listener is read at bind time, so set it before rows are bound. Rows already on screen
     * keep whatever listener they received until they are bound again.
     */
    public void setOnClickDeleteListener(OnClickChooseListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    @Override
    protected SaveHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SaveHolder(inflater.inflate(R.layout.yb_save_share_item,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(SaveHolder saveHolder, int position) {
        saveHolder.initView(context, listData.get(position), onClickDeleteListener);
    }

    /**
     * Receives a row's record when its delete button or checkbox is tapped.
     */
    public interface OnClickChooseListener {
        void onDelete(SaveShareResponse.Data data);
        void onChoose(SaveShareResponse.Data data);
    }
}
