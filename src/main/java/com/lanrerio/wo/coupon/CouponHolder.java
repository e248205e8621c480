/*
 * Finds the coupon page's views through its base class, adds a load-state holder, and gives the
 * list a vertical linear layout.
 */
package com.lanrerio.wo.coupon;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;

public class CouponHolder extends BaseViewRefreshFinder {
    public LoadHolder loadHolder;

    protected CouponHolder(Activity activity) {
        super(activity);
        loadHolder = new LoadHolder(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
