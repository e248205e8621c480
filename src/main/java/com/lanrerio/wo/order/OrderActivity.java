/*
 * Shows the signed-in user's order list and reloads it from the server on resume and on
 * pull-to-refresh. Both paths call getOrderList, which sends GetOrderRequest with the stored user
 * id and token. The result is written into listdata, the same list instance OrderAdapter was built
 * with, so every outcome clears or refills that list and then notifies the adapter. On empty or
 * failed results, the LoadHolder switches to the matching placeholder view.
 */
package com.lanrerio.wo.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.selviza.lanrerio.network.request.order.GetOrderRequest;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.recyclerviewadapter.DataEntity;
import com.lanrerio.wo.order.adapter.OrderAdapter;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener {
    private OrderHolder orderHolder;
    /**
     * Owned by this activity and shared by reference with orderAdapter; it is only ever cleared
     * and refilled in place, never replaced.
     */
    private List<DataEntity<OrderListResponse.Data, OrderListResponse.Data.DataEntity>> listdata;
    private OrderAdapter orderAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_order_activity);
        orderHolder = new OrderHolder(this);
        initTitle("我的订单");

        listdata = new ArrayList<>();
        orderAdapter = new OrderAdapter(this, listdata);
        // The adapter must be attached after listdata and orderAdapter exist, because onResume
        // runs next and fills them.
        orderHolder.recyclerView.setAdapter(orderAdapter);
        orderHolder.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after onCreate,
        // so the list is refetched each time.
        getOrderList();
    }

    private void getOrderList() {
        GetOrderRequest getOrderRequest = new GetOrderRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(getOrderRequest, new BaseRequestListener<OrderListResponse>(this, orderHolder.refreshLayout) {
            @Override
            public void onSuccess(OrderListResponse orderListResponse) {
                super.onSuccess(orderListResponse);
                // Restores the normal content view before the rows are filled.
                orderHolder.loadHolder.ininView();
                // Clearing before adding keeps a refresh from appending duplicates of the orders
                // already shown.
                listdata.clear();
                for (OrderListResponse.Data data : orderListResponse.data) {
                    // Pairs each order with its own item list data.data, so the adapter gets one
                    // entry per order.
                    listdata.add(new DataEntity(data, data.data));
                }
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onData() {
                super.onData();
                listdata.clear();
                orderAdapter.notifyDataSetChanged();
                // The list is emptied first, so no stale rows remain behind the no-data view.
                orderHolder.loadHolder.initView$NoData_view();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                orderHolder.loadHolder.initView$NoNetwork_view();
                listdata.clear();
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void noToken2Login(String errormsg) {
                super.noToken2Login(errormsg);
                // Runs after the base handling whenever the token is reported as not valid.
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        getOrderList();
    }
}
