/*
 * Lists all of the signed-in user's orders in an expandable list, with every group expanded and
 * group clicks consumed so the groups stay open. initData reads the stored user, requests the
 * order list with its id and token, and builds the adapter from the response. A detail callback
 * from the adapter opens MyOrderDetailActivity for the clicked order's id. initData runs from both
 * onCreate and onResume, so the adapter field decides whether a response fills the list or only
 * has its error code handled.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.adapter.MyOrderExpandableListViewAdapter;
import com.lanrerio.xiangce.interfaces.OnOrderListDetailClickListener;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.OrderListResult;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 功能简述:我的订单界面（所有的订单）
 */
@Deprecated
public class MyOrderActivity extends Activity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {

    private static final String TAG = "MyOrderActivity";
    private ImageView title_back;
    private TextView title_text;
    Context context;
    private Handler handler = new Handler();
    ExpandableListView my_order_expandableListView;
    /**
     * Null until the first response with data arrives; once set it is not rebuilt, so later
     * reloads do not change the shown orders.
     */
    MyOrderExpandableListViewAdapter myOrderExpandableListAdapter;

    /*******  库里的用户数据*******/
    private User userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        title_back = (ImageView) findViewById(R.id.back);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("我的订单");
        title_back.setOnClickListener(this);

        my_order_expandableListView = (ExpandableListView) findViewById(R.id.my_order_expandableListView);
        my_order_expandableListView.setOnGroupClickListener(this);

    }


    private void initData() {
        //从数据库里面获取user_id,注册token，看看有么有数据
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        userInfo = daoSession.getUserDao().loadByRowId(1);
        // With no user row a toast asks the user to log in; because onResume also calls this, the
        // toast appears on create and again on every resume.
        if (userInfo == null) {
            Toaster.toast(context, "您还没有登陆，请登陆后在操作");
        } else {
            // Both id and token must be non-null; otherwise nothing is requested and no message is
            // shown.
            if (userInfo.getUser_id() != null && userInfo.getToken() != null) {
                //获取列表
                RequestApi.orderLlists(userInfo.getUser_id(), userInfo.getToken(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String json = new String(responseBody);
                        LogUtil.i(TAG, "获取我的订单成功-------->" + json);
                        OrderListResult myOrderListResult = GsonUtils.getInstance().fromJson(json, OrderListResult.class);

                        // The adapter is built only while the field is still null and the response
                        // carries data. Otherwise the response goes to the branch below, where only
                        // its errorCode is handled.
                        if (myOrderExpandableListAdapter == null && myOrderListResult.data != null) {
                            //填充数据
                            myOrderExpandableListAdapter = new MyOrderExpandableListViewAdapter((ArrayList<OrderListResult.Order>) myOrderListResult.data, context, new OnOrderListDetailClickListener() {
                                @Override
                                public void onOrderListDetailClickListener(int GroupPositon) {
                                    LogUtil.i(TAG, "点击了订单------->" + GroupPositon);
                                    ToMyOrderDetailActivity(GroupPositon);
                                }
                            });
                            my_order_expandableListView.setAdapter(myOrderExpandableListAdapter);
                            //展开列表
                            for (int x = 0; x < myOrderExpandableListAdapter.getGroupCount(); x++) {
                                my_order_expandableListView.expandGroup(x);
                            }
                        } else {
                            //处理错误码
                            ErrorCodeUtil.dealWithErrorCode(myOrderListResult.errorCode, context);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed request shows a toast and logs the error message, leaving any
                        // list already shown in place.
                        Toaster.toast(context, "获取我的订单失败！");
                        LogUtil.e(TAG, "获取我的订单失败--------->" + error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * 跳转到订单详情页
     */
    final void ToMyOrderDetailActivity(int GroupPositon) {

        // The group position from the adapter callback maps back to its order, whose id is passed
        // as order_id.
        OrderListResult.Order parent = (OrderListResult.Order) myOrderExpandableListAdapter.getGroup(GroupPositon);
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("order_id", parent.id);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the default expand and collapse toggle never runs
        // and the groups expanded at load stay open.
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests the list on every resume, including the first one right after onCreate, so
        // opening the screen sends two requests.
        initData();
    }
}
