/*
 * Binds a list of City entries to rows of the shared choose-item layout, one ChooseHolder per row.
 * Binding resolves to the City overload of ChooseHolder.initView, so a tap either opens the area
 * list or finishes, depending on how many areas the city has.
 */
package com.lanrerio.wo.address.chooseaddress.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrerio.wo.entry.address.City;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class CityAdapter extends SimpleRecycleViewAdapter<City,ChooseHolder>{


    public CityAdapter(Context context, List<City> listData) {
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
