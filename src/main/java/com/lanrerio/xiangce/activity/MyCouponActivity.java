/*
 * Shows the coupon screen: it sets up the title bar, looks up the stored user row and, when one
 * exists, requests that user's coupon list with the user id and token. The response body is only
 * written to the log; nothing is put into the list view. Only the back button has a click case,
 * which closes the screen.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

/**
 * 功能简述:我的优惠券
 */
@Deprecated
public class MyCouponActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "MyCouponActivity";
    private ImageView title_back;
    private Context context;
    private ListView my_coupon_list_view;
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        context = this;
        initView();
        initData();
    }

    /**
     * 视图
     */
    private void initView() {
        title_back = (ImageView) findViewById(R.id.back);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("优惠劵");
        TextView title_right = (TextView) findViewById(R.id.title_right);
        title_right.setText("添加");
        title_right.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        title_right.setOnClickListener(this);
        my_coupon_list_view = (ListView) findViewById(R.id.my_coupon_list_view);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Row id 1 holds the stored user; if it is null no request is sent and the list stays
        // empty.
        userInfo = daoSession.getUserDao().loadByRowId(1);
        if (userInfo != null) {
            getCouponFromNet(userInfo);
        }
    }

    /**
     * 从网络获取优惠劵列表
     */
    private void getCouponFromNet(User userInfo) {
        // The handler runs when the asynchronous request completes, after onCreate has already
        // returned.
        RequestApi.couponsLists(userInfo.getUser_id(), userInfo.getToken(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body bytes are decoded with the platform default charset before logging.
                String result = new String(responseBody);
                LogUtil.i(TAG, "获取优惠券列表-------------->" + result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the back button id is matched here, and it finishes this activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }


}
