/*
 * Holds the views of the address list screen: the base refresh finder provides recyclerView and
 * refreshLayout, and this class adds a LoadHolder that switches between the content, no-data and
 * no-network views.
 */
package com.lanrerio.wo.address;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;

/**
 * 我页面-收货地址
 */
class AddressHolder extends BaseViewRefreshFinder {

    public LoadHolder loadHolder;

    protected AddressHolder(Activity activity) {
        super(activity);

        loadHolder = new LoadHolder(activity);

        // Vertical list; set here so the rows can be laid out once the activity attaches the
        // adapter.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
