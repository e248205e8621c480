/*
 * Finds the save screen's views in an already inflated activity: a loading holder, the order
 * button and the inherited list, which gets a vertical linear layout.
 */
package com.lanrerio.wo.save;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

public class SaveHolder extends BaseViewRefreshFinder {
    public LoadHolder loadHolder;
    public View bt_order;
    public SaveHolder(Activity activity) {
        super(activity);
        loadHolder = new LoadHolder(activity);
        bt_order = activity.findViewById(R.id.yb_save_share_bt_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Pull-to-refresh stays off on this screen.
        refreshLayout.setEnabled(false);
    }
}
