/*
 * Finds the save-and-share screen's order button and creates its load-state holder. The inherited
 * recyclerView gets a LinearLayoutManager, which lays rows out vertically by default.
 */
package com.lanrerio.wo.saveandshare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

public class SaveShareHolder extends BaseViewRefreshFinder {

    public LoadHolder loadHolder;

    public View bt_order;

    protected SaveShareHolder(Activity activity) {
        super(activity);

        loadHolder = new LoadHolder(activity);

        bt_order = activity.findViewById(R.id.yb_save_share_bt_order);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

}
