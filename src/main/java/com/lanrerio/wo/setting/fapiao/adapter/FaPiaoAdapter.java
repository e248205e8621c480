/*
 * Adapts FaPiaoResponse.Data items to rows inflated from yb_fapiao_item. Each row gets the current
 * OnChooseListener when it is bound, so a checkbox tap can report its item.
 */
package com.lanrerio.wo.setting.fapiao.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class FaPiaoAdapter extends SimpleRecycleViewAdapter<FaPiaoResponse.Data, FaPiaoHolder> {

    private OnChooseListener onChooseListener;

    public FaPiaoAdapter(Context context, List<FaPiaoResponse.Data> listData) {
        super(context, listData);
    }

    /**
     * The listener is handed to rows at bind time. Rows bound before this call keep the old value,
     * possibly null, until they are bound again.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    protected FaPiaoHolder onCreateItemViewHolder(ViewGroup parent) {
        return new FaPiaoHolder(inflater.inflate(R.layout.yb_fapiao_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(FaPiaoHolder faPiaoHolder, int position) {
        faPiaoHolder.initView(context, listData.get(position), onChooseListener);
    }


    public interface OnChooseListener {
        void onChecked(FaPiaoResponse.Data item);
    }
}
