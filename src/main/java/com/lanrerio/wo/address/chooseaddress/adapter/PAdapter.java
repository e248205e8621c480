/*
 * Binds the top-level list of Address entries to rows of the shared choose-item layout. Binding
 * resolves to the Address overload of ChooseHolder.initView, whose click handler skips any level
 * that has only one entry.
 */
package com.lanrerio.wo.address.chooseaddress.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.wo.entry.address.Address;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class PAdapter extends SimpleRecycleViewAdapter<Address,ChooseHolder>{


    public PAdapter(Context context, List<Address> listData) {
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
