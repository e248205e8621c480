/*
 * Prepares the shared refresh list of a choose screen by turning off pull-to-refresh and giving
 * the list a vertical linear layout.
 */
package com.lanrerio.wo.address.chooseaddress;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;

public class ChooseHolder extends BaseViewRefreshFinder {
    protected ChooseHolder(Activity activity) {
        super(activity);
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }
}
