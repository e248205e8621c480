/*
 * Binds coupon entries to rows. Each row inflates the coupon item layout into this package's
 * CouponHolder, which gets the adapter's context and the Data entry at that position. The list
 * comes from the activity, which clears and refills it in place.
 */
package com.lanrerio.wo.coupon.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selviza.lanrerio.network.entity.CouponResponse;
import com.lanrerio.wo.framework.recyclerviewadapter.SimpleRecycleViewAdapter;
import com.yibenshiguang.app.R;

import java.util.List;

public class CouponAdapter extends SimpleRecycleViewAdapter<CouponResponse.Data, CouponHolder> {
    public CouponAdapter(Context context, List<CouponResponse.Data> listData) {
        super(context, listData);
    }

    @Override
    protected CouponHolder onCreateItemViewHolder(ViewGroup parent) {
        return new CouponHolder(inflater.inflate(R.layout.yb_wo_coupon_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(CouponHolder holder, int position) {
        holder.initView(context, listData.get(position));
    }
}
