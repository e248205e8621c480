/*
 * Holds the views of the selection screen: it adds a LoadHolder on the same activity, gives the
 * inherited recyclerView a vertical LinearLayoutManager, and exposes tv_money and bt_next for the
 * activity to wire.
 */
package com.lanrerio.wo.setting.fapiao;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

class FaPiaoHolder extends BaseViewRefreshFinder {

    public LoadHolder loadHolder;
    public TextView tv_money;
    public View bt_next;


    protected FaPiaoHolder(Activity activity) {
        super(activity);
        loadHolder = new LoadHolder(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        tv_money = (TextView) activity.findViewById(R.id.yb_fapiao_tv_money);
        bt_next = activity.findViewById(R.id.yb_fapiao_bt_next);
    }


}
