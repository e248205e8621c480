/*
 * Shows one order, identified by the "oid" extra, and lets the user confirm receipt or delete it.
 * onCreate reads the id, leaves at once if it is missing, then fetches the details and hands them
 * to OrderDetailsHolder. The holder's isDelete flag, set from the order state, decides which
 * action the bottom button starts. Either action first asks in a dialog, then sends its request
 * with a progress dialog and closes the screen on success. All three requests use the stored user
 * id and token together with oid.
 */
package com.lanrerio.wo.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.common.customs.DialogCustom;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.OrderDetailsResponse;
import com.selviza.lanrerio.network.request.order.DeleteOrderRequest;
import com.selviza.lanrerio.network.request.order.GetConfrimOrderRequest;
import com.selviza.lanrerio.network.request.order.GetOrderDetailsRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class OrderDetailsActivity extends BaseWoActivity implements View.OnClickListener {
    private OrderDetailsHolder orderDetailsHolder;
    private String oid;
    /**
     * Extra key shared by newIntent and onCreate; both must use the same key for the id to arrive.
     */
    private static final String OID = "oid";

    public static Intent newIntent(Context context, String oid) {
        return new Intent(context, OrderDetailsActivity.class).putExtra(OID, oid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_order_details_activity);
        orderDetailsHolder = new OrderDetailsHolder(this);
        initTitle("订单详情");
        oid = getIntent().getStringExtra(OID);
        // An empty or absent id ends the screen before the click listener is set or any request is
        // sent.
        if (TextUtils.isEmpty(oid)) {
            finish();
            return;
        }
        // The listener is set before the details arrive, but onClick only reads isDelete, which
        // keeps its default false until setInitView sets it.
        orderDetailsHolder.tv_confrim.setOnClickListener(this);
        getOrderDetails();
    }

    private void getOrderDetails() {
        GetOrderDetailsRequest getOrderDetailsRequest = new GetOrderDetailsRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this), oid);
        getSpiceManager().execute(getOrderDetailsRequest, new BaseRequestListener<OrderDetailsResponse>() {
            @Override
            public void onSuccess(OrderDetailsResponse orderDetailsResponse) {
                super.onSuccess(orderDetailsResponse);
                // Switches back from any loading or error placeholder before the views are filled.
                orderDetailsHolder.loadHolder.ininView();
                orderDetailsHolder.initView(getContext(), orderDetailsResponse.data);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // On a network failure only the no-network placeholder is shown; there is no retry
                // here.
                orderDetailsHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void noToken2Login(String errormsg) {
                super.noToken2Login(errormsg);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    private void deleteOrder() {
        // The progress dialog is handed to the listener below along with this activity.
        CustomProgressDialog creat = DialogUtils.creat(this, false, "正在删除中...");
        DeleteOrderRequest deleteOrderRequest = new DeleteOrderRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this), oid);
        getSpiceManager().execute(deleteOrderRequest, new BaseRequestListener<BaseResponse>(this,creat) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(getContext(), "删除成功");
                // The screen closes after a deletion, because the shown order no longer exists.
                finish();
            }

            @Override
            public void noToken2Login(String errormsg) {
                super.noToken2Login(errormsg);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    private void getConfrimOrder() {
        CustomProgressDialog creat = DialogUtils.creat(this, false, "正在确认中...");
        GetConfrimOrderRequest confrimOrderRequest = new GetConfrimOrderRequest(UserInfo.getInstance().getUserId(this),
                UserInfo.getInstance().getToken(this), oid);
        getSpiceManager().execute(confrimOrderRequest, new BaseRequestListener<BaseResponse>(this, creat) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(getContext(), "确认成功");
                // Closes after confirming, so the details are fetched again only if the screen is
                // opened anew.
                finish();
            }

            @Override
            public void noToken2Login(String errormsg) {
                super.noToken2Login(errormsg);
                NoTokenUtils.onTokenfinish(getContext());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == orderDetailsHolder.tv_confrim) {
            // isDelete is true only after setInitView has seen state "3"; for state "2" it is
            // false, and the button is hidden for states "1" and "5".
            if (orderDetailsHolder.isDelete) {
                new DialogCustom.Bulider(this).setMessage("确定删除订单？").setConfirmListener(new DialogCustom.OnClickListener() {
                    @Override
                    public void onClick(DialogCustom dialogCustom, View view) {
                        // Deletion starts only after the user accepts in the dialog; dismissing it
                        // sends nothing.
                        deleteOrder();
                    }
                }).creat().show();
            } else {
                new DialogCustom.Bulider(this).setMessage("确定收货？").setConfirmListener(new DialogCustom.OnClickListener() {
                    @Override
                    public void onClick(DialogCustom dialogCustom, View view) {
                        getConfrimOrder();
                    }
                }).creat().show();
            }
        }
    }
}
