/*
 * Finds the refreshable list views for the help screen, adds a load-state holder built from the
 * same activity, and gives the list a vertical linear layout.
 */
package com.lanrerio.wo.setting.help;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.lanrerio.wo.framework.BaseViewRefreshFinder;
import com.lanrerio.wo.holder.LoadHolder;

class HelpHolder extends BaseViewRefreshFinder {
    public LoadHolder loadHolder;

    protected HelpHolder(Activity context) {
        super(context);
        loadHolder = new LoadHolder(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
