/*
 * Finds this screen's views once through the activity. The list and refresh layout come from the
 * base class, and this class adds the load-state holder and the order button and hides the bottom
 * bar.
 */
package com.lanrerio.wo.share;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

class SaveShareHolder extends BaseViewRefreshFinder {
    public LoadHolder loadHolder;
    public View bt_order;
    public View ll_bottom_view;
    protected SaveShareHolder(Activity activity) {
        super(activity);
        this.loadHolder =new LoadHolder(activity);
        this.bt_order = activity.findViewById(R.id.yb_save_share_bt_order);
        ll_bottom_view = activity.findViewById(R.id.yb_save_bottom_view);
        // The bottom bar starts hidden, and this class never shows it again.
        ll_bottom_view.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
