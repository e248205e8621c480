/*
 * Lists the user's orders that can be invoiced and lets the user check some of them. It shows the
 * total of the checked amounts and passes the checked items on to the invoice details screen.
 * getFapiaoList fetches the list with the user id and token and refills the shared listData. The
 * adapter displays that list, and onChecked and getChooseData read it. The list is fetched on
 * create, on every resume and on pull to refresh, and the title bar's right text opens the invoice
 * record screen.
 */
package com.lanrerio.wo.setting.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.selviza.lanrerio.network.request.setting.FaPiaoRequest;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.setting.fapiao.adapter.FaPiaoAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 索要发票的activity
 */
public class FaPiaoActivity extends BaseWoActivity implements View.OnClickListener, FaPiaoAdapter.OnChooseListener, SwipeRefreshLayout.OnRefreshListener {


    private FaPiaoAdapter faPiaoAdapter;
    private List<FaPiaoResponse.Data> listData;


    public static Intent newIntent(Context context) {
        return new Intent(context, FaPiaoActivity.class);
    }

    private FaPiaoHolder faPiaoHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_fapiao_activity);
        faPiaoHolder = new FaPiaoHolder(this);
        initTitle("索要发票");
        // The right title text appears only on this screen, and its clicks go to onClick just like
        // the next button.
        titleHolder.tv_right.setText("开票记录");
        titleHolder.tv_right.setVisibility(View.VISIBLE);
        titleHolder.tv_right.setOnClickListener(this);

        faPiaoHolder.refreshLayout.setOnRefreshListener(this);

        faPiaoHolder.bt_next.setOnClickListener(this);

        // Below, listData is only changed in place with clear and addAll, each followed by
        // notifyDataSetChanged.
        listData = new ArrayList<>();
        faPiaoAdapter = new FaPiaoAdapter(this, listData);
        faPiaoHolder.recyclerView.setAdapter(faPiaoAdapter);
        faPiaoAdapter.setOnChooseListener(this);
        getFapiaoList();
    }

    @Override
    public void onClick(View v) {

        if (v == titleHolder.tv_right) {
            SceneChangeUtils.viewClick(this, v, FaPiaoJiLuActivity.newIntent(this));
        } else if (v == faPiaoHolder.bt_next) {
            //下一步
            SceneChangeUtils.viewClick(this, v, FaPiaoDetailsActivity.newIntent(this, getChooseData()));
        }

    }

    /**
     * 获取发票的订单
     */
    private void getFapiaoList() {
        FaPiaoRequest request = new FaPiaoRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(request, new BaseRequestListener<FaPiaoResponse>(this, faPiaoHolder.refreshLayout) {
            @Override
            public void onSuccess(FaPiaoResponse baseResponse) {
                // Each override calls the base listener first and then updates the list, the total
                // and the load-state views.
                super.onSuccess(baseResponse);
                faPiaoHolder.loadHolder.ininView();
                listData.clear();
                listData.addAll(baseResponse.data);
                faPiaoAdapter.notifyDataSetChanged();
                // Recomputes the total from the new items' isChecked flags, because onChecked
                // ignores its argument.
                onChecked(null);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                faPiaoHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onData() {
                super.onData();
                // Emptying the list and resetting the total before showing the no-data view keeps
                // orders from an earlier fetch off the screen.
                listData.clear();
                faPiaoAdapter.notifyDataSetChanged();
                onChecked(null);
                faPiaoHolder.loadHolder.initView$NoData_view();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(FaPiaoActivity.this.getContext());
            }
        });

    }

    @Override
    public void onChecked(FaPiaoResponse.Data data) {
        //选择费用的
        double chooseprice = 0;

        // Sums amount over every checked item, not only the one passed in, so a call with null
        // also works; amounts that fail to parse are skipped. For example, checked "12.5" and
        // "7.5" give 20.0.
        for (FaPiaoResponse.Data d : listData) {
            if (d.isChecked) {
                try {

                    double dprice = Double.parseDouble(d.amount);

                    chooseprice += dprice;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.d("选择的发票总价格" + chooseprice);

        // String.valueOf of a double always has a decimal part, so an empty choice shows 0.0.
        faPiaoHolder.tv_money.setText(String.valueOf(chooseprice));
    }

    /**
     * 获得选择的数据
     */
    private ArrayList<FaPiaoResponse.Data> getChooseData() {

        // Returns a new list in listData order that holds only the checked items.
        ArrayList<FaPiaoResponse.Data> results = new ArrayList<>();
        for (FaPiaoResponse.Data d : listData) {
            if (d.isChecked) {
                results.add(d);
            }

        }

        return results;
    }

    //刷新
    @Override
    public void onRefresh() {
        getFapiaoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFapiaoList();
    }
}
