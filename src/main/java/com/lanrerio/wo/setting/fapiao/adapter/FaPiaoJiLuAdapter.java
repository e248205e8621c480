/*
 * Adapts FaPiaoJILuResponse.Data records to rows inflated from yb_fapiao_jilu_item, with no click
 * handling; binding passes the record at each position to FaPiaoJiLuHolder.initView.
 */
package com.lanrerio.wo.setting.fapiao.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.FaPiaoJILuResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class FaPiaoJiLuAdapter extends SimpleRecycleViewAdapter<FaPiaoJILuResponse.Data, FaPiaoJiLuHolder> {


    public FaPiaoJiLuAdapter(Context context, List<FaPiaoJILuResponse.Data> listData) {
        super(context, listData);
    }

    @Override
    protected FaPiaoJiLuHolder onCreateItemViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        return new FaPiaoJiLuHolder(inflater.inflate(R.layout.yb_fapiao_jilu_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(FaPiaoJiLuHolder faPiaoJiLuHolder, int position) {
        faPiaoJiLuHolder.initView(context, listData.get(position));

    }
}
