/*
 * Binds a list of Area entries to rows inflated from the shared choose-item layout, one
 * ChooseHolder per row. Because the list holds Area, binding resolves to the Area overload of
 * ChooseHolder.initView, which sets the label and the final-level click handler.
 */
package com.lanrerio.wo.address.chooseaddress.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.wo.entry.address.Area;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class AreaAdapter extends SimpleRecycleViewAdapter<Area,ChooseHolder>{


    public AreaAdapter(Context context, List<Area> listData) {
        super(context, listData);
    }

    @Override
    protected ChooseHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ChooseHolder(inflater.inflate(R.layout.yb_address_choose_item,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(ChooseHolder chooseHolder, int position) {
        chooseHolder.initView(context,listData.get(position));
    }
}
