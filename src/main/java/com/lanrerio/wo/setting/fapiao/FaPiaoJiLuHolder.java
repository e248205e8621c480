/*
 * Holds the record screen's views: it adds a LoadHolder and gives the inherited recyclerView a
 * vertical LinearLayoutManager before the activity sets its adapter.
 */
package com.lanrerio.wo.setting.fapiao;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;

public class FaPiaoJiLuHolder extends BaseViewRefreshFinder {

    public LoadHolder loadHolder;

    protected FaPiaoJiLuHolder(Activity activity) {
        super(activity);
        loadHolder = new LoadHolder(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
