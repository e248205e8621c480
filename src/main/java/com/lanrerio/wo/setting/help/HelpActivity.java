/*
 * Shows a pull-to-refresh list of help entries fetched with HelpRequest through the spice manager.
 * onCreate builds the view holder, binds an adapter to a list owned by the activity, and starts
 * the first request. Each swipe refresh issues the same request again. Results replace the
 * contents of the shared list in place, so the adapter sees them without being rebuilt. The load
 * holder is then switched to a no-data or no-network view as the outcome requires.
 */
package com.lanrerio.wo.setting.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.HelpResponse;
import com.selviza.lanrerio.network.request.setting.HelpRequest;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.setting.help.adapter.HelpAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助
 */

public class HelpActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static Intent newIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    private HelpHolder helpHolder;
    private HelpAdapter helpAdapter;
    private List<HelpResponse.Data> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_help_activity);
        helpHolder = new HelpHolder(this);

        initTitle("使用帮助");

        // The adapter keeps this same list instance, so onSuccess must change its contents rather
        // than assign a new list.
        listData = new ArrayList<>();
        helpAdapter = new HelpAdapter(this, listData);
        helpHolder.recyclerView.setAdapter(helpAdapter);
        helpHolder.refreshLayout.setOnRefreshListener(this);
        getHelpList();
    }

    private void getHelpList() {
        HelpRequest request = new HelpRequest();
        getSpiceManager().execute(request, new BaseRequestListener<HelpResponse>(this, helpHolder.refreshLayout) {
            @Override
            public void onSuccess(HelpResponse baseResponse) {
                super.onSuccess(baseResponse);
                // Clearing first lets a refresh replace the entries instead of appending
                // duplicates.
                listData.clear();
                listData.addAll(baseResponse.data);
                helpHolder.loadHolder.ininView();
                helpAdapter.notifyDataSetChanged();
                // An empty result still clears the list, then switches the load holder to its
                // no-data view.
                if (baseResponse.data.isEmpty()) {
                    helpHolder.loadHolder.initView$NoData_view();
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                helpHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        getHelpList();
    }
}
