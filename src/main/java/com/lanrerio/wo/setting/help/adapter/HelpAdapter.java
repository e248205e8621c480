/*
 * Binds help entries to rows: each row view is inflated from the help item layout without
 * attaching it to the parent, and binding hands the entry at that position to the row holder,
 * which sets its title and click action.
 */
package com.lanrerio.wo.setting.help.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.HelpResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class HelpAdapter extends SimpleRecycleViewAdapter<HelpResponse.Data, HelpHolder> {

    public HelpAdapter(Context context, List<HelpResponse.Data> listData) {
        super(context, listData);
    }

    @Override
    protected HelpHolder onCreateItemViewHolder(ViewGroup parent) {
        return new HelpHolder(inflater.inflate(R.layout.yb_help_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(HelpHolder helpHolder, int position) {
        helpHolder.initView(context, listData.get(position));
    }
}
