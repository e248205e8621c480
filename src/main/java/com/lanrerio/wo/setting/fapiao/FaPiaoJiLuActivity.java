/*
 * Shows the current user's record list. onCreate builds the holder and the adapter around one list
 * and sends the first request, and each swipe-to-refresh repeats that same request. Each listener
 * callback switches the LoadHolder to the matching view. A success replaces the whole list, so
 * repeated refreshes never stack duplicates.
 */
package com.lanrerio.wo.setting.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.FaPiaoJILuResponse;
import com.selviza.lanrerio.network.request.setting.FaPiaoJiLuRequest;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.setting.fapiao.adapter.FaPiaoJiLuAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class FaPiaoJiLuActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener {

    private FaPiaoJiLuHolder jiLuHolder;
    private FaPiaoJiLuAdapter jiLuAdapter;
    private List<FaPiaoJILuResponse.Data> listData;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FaPiaoJiLuActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the holder is built, because the holder's constructor
        // already configures recyclerView from it.
        setContentView(R.layout.yb_fapiao_jilu_activity);
        jiLuHolder = new FaPiaoJiLuHolder(this);
        initTitle("开票记录");

        // listData is created once and only ever refilled in place, so the reference handed to the
        // adapter here stays the one being updated.
        listData = new ArrayList<>();
        jiLuAdapter = new FaPiaoJiLuAdapter(this, listData);

        jiLuHolder.recyclerView.setAdapter(jiLuAdapter);

        jiLuHolder.refreshLayout.setOnRefreshListener(this);
        getJiLuList();
    }

    private void getJiLuList() {
        // The user id and token are read again on every call, so a refresh after logging in again
        // sends the new token.
        FaPiaoJiLuRequest jiLuRequest = new FaPiaoJiLuRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(jiLuRequest, new BaseRequestListener<FaPiaoJILuResponse>(this, jiLuHolder.refreshLayout) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // A failure only changes the LoadHolder view; listData keeps the items from the
                // last success.
                jiLuHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onSuccess(FaPiaoJILuResponse baseResponse) {
                super.onSuccess(baseResponse);
                jiLuHolder.loadHolder.ininView();
                // Clearing before addAll makes each success replace the list instead of extending
                // it.
                listData.clear();
                listData.addAll(baseResponse.data);
                jiLuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onData() {
                super.onData();
                jiLuHolder.loadHolder.initView$NoData_view();
            }

            @Override
            public void noToken2Login(String tokenMsg) {
                super.noToken2Login(tokenMsg);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }


    @Override
    public void onRefresh() {
        getJiLuList();
    }
}
