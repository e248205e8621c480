/*
 * Account hub that links to login, coupons, orders, shipping addresses and settings. The user row
 * with row id 1 in the local database counts as the signed-in user. It is loaded in onCreate and
 * again in every onResume, so coming back from login or settings refreshes the account line.
 * Orders and addresses need that user and otherwise show a login prompt, while coupons and
 * settings open either way.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.modules.login.LoginActivity;
import com.lanrerio.xiangce.zdev.modules.settings.SettingsActivity;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

/**
 *控制管理
 */
@Deprecated
public class ControlActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ControlActivity";
    private TextView my_coupon;
    private TextView myself_bill;
    private TextView my_share;
    private TextView my_local;
    private TextView my_set;
    private ImageView back;
    private View btContinue;
    private Context context;
    private View tvLogin;
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        btContinue = findViewById(R.id.btContinue);
        my_coupon = (TextView) findViewById(R.id.my_coupon);
        myself_bill = (TextView) findViewById(R.id.myself_bill);
        my_share = (TextView) findViewById(R.id.my_share);
        my_local = (TextView) findViewById(R.id.my_local);
        my_set = (TextView) findViewById(R.id.my_set);
        tvLogin = findViewById(R.id.tvLogin);
        back = (ImageView) findViewById(R.id.back);
        tvLogin.setOnClickListener(this);
        btContinue.setOnClickListener(this);
        myself_bill.setOnClickListener(this);
        my_share.setOnClickListener(this);
        my_local.setOnClickListener(this);
        my_set.setOnClickListener(this);
        my_coupon.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    private void initData() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Null means nobody is logged in; refreshLoginViews and the checks in onClick both read
        // this field.
        userInfo = daoSession.getUserDao().loadByRowId(1);
        // 加载用户信息
        refreshLoginViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 退出
                finish();
                break;
            case R.id.tvLogin:
                // 登录界面
                Intent intent2 = new Intent(this, LoginActivity.class);
                // The result is not read here; onResume reloads the user after the login screen
                // closes.
                startActivityForResult(intent2, 1001);
                break;
            case R.id.btContinue:
                break;
            // Coupons open without a login check, unlike orders and addresses.
            case R.id.my_coupon:
                // 优惠券界面
                Intent intent4 = new Intent(this, MyCouponActivity.class);
                startActivity(intent4);
                break;
            case R.id.myself_bill:
                if (userInfo == null) {
                    // 没有登陆
                    Toaster.toast(context, "您还没有登陆，请登陆后在操作");
                } else {
                    // 订单界面
                    Intent intent1 = new Intent(this, MyOrderActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.my_local:
                if (userInfo == null) {
                    Toaster.toast(context, "您还没有登陆，请登陆后在操作");
                } else {
                    // 收货地址
                    Intent intent3 = new Intent(this, MyLocalActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.my_set:
                // 设置
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Intentionally empty; the login outcome is picked up when onResume calls initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start, initData runs twice, once from onCreate and once here. Later resumes
        // catch logins or logouts made on other screens.
        initData();
    }

    /**
     * 登录成功更新页面
     */
    private void refreshLoginViews() {
        // When logged in, the login entry stops taking clicks and shows the account's mobile
        // number in green. When logged out, it becomes clickable again and shows a not-logged-in
        // label followed by a login prompt.
        if (userInfo != null) {
            // 是否可点
            tvLogin.setClickable(false);
            ((TextView) findViewById(R.id.yb_wo_tv_status_left)).setText(Html.fromHtml("<font color=#60000000>账号：</font><font color=#0fab91>"
                    + userInfo.getMobile() + "</font>"));
        } else {
            tvLogin.setClickable(true);
            ((TextView) findViewById(R.id.yb_wo_tv_status_left)).setText(Html.fromHtml("<font color=#60000000>未登录</font><font color=#000>登陆</font>"));
        }
    }
}
