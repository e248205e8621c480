/*
 * Holds the order list screen's views: a LoadHolder for load states, and the base class's recycler
 * view set to a vertical linear list.
 */
package com.lanrerio.wo.order;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;

class OrderHolder  extends BaseViewRefreshFinder{
    public LoadHolder loadHolder;
    protected OrderHolder(Activity activity) {
        super(activity);
        loadHolder = new LoadHolder(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
