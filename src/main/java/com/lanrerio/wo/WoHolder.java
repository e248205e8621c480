/*
 * Binds the account screen's views for a given activity, draws the login status header, and sends
 * menu taps to other screens. The constructor finds every view, registers itself as click listener
 * on all of them except the invite entry, runs initView, and then hides the invite entry. initView
 * fills the header from UserInfo and calls onShowResume, which shows the continue button only when
 * an Album row exists in the local database. Most menu taps open their screen when logged in and
 * open the login screen otherwise. The continue button instead runs a LoadContinueTaskImpl and
 * opens AlbumActivity when it succeeds.
 */
package com.lanrerio.wo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.data.dao.Album;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.wo.common.LoginActivity;
import com.lanrerio.wo.coupon.CouponActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.order.OrderActivity;
import com.lanrerio.wo.save.SaveActivity;
import com.lanrerio.wo.setting.SettingActivity;
import com.lanrerio.wo.utils.LoadContinueTaskImpl;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.AlbumActivity;
import com.yibenshiguang.app.R;

public class WoHolder extends BaseViewFinder implements View.OnClickListener {

    private TextView tv_coupon;
    /**
     * Public so the owning activity can attach its own click handler, since this class never
     * registers one on it.
     */
    public TextView tv_yaoqing;
    /**
     * Divider shown and hidden together with tv_yaoqing.
     */
    private View yaoqingline;
    private TextView tv_bill;
    private TextView tv_save;
    private TextView tv_address;
    private TextView tv_setting;
    private View tv_Login;
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Visible only when a cached Album exists; see onShowResume.
     */
    private View btContinue;

    protected WoHolder(Activity activity) {
        super(activity);
        // The activity's content view must already be set; otherwise findViewById returns null and
        // the setOnClickListener calls below throw.
        btContinue = activity.findViewById(R.id.btContinue);
        tv_coupon = (TextView) activity.findViewById(R.id.my_coupon);
        tv_bill = (TextView) activity.findViewById(R.id.myself_bill);
        tv_yaoqing = (TextView) activity.findViewById(R.id.my_yaoqing);
        tv_save = (TextView) activity.findViewById(R.id.my_save);
        tv_address = (TextView) activity.findViewById(R.id.my_local);
        tv_setting = (TextView) activity.findViewById(R.id.my_set);
        tv_Login = activity.findViewById(R.id.tvLogin);
        tv_left = (TextView) activity.findViewById(R.id.yb_wo_tv_status_left);
        tv_right = (TextView) activity.findViewById(R.id.yb_wo_tv_status_right);
        yaoqingline = activity.findViewById(R.id.e_yaoqing_line);
        btContinue.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_bill.setOnClickListener(this);
        tv_Login.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Sets the header and continue button at construction; WoActivity calls initView again on
        // every resume.
        initView();
        //默认不显示激活邀请码
        isShowYaoQing(false);
    }

    public void initView() {
        // When logged in, the header reads "账号：" followed by the user name, or by the phone number
        // when the name is empty. When logged out, it reads "未登录" and "/登录".
        if (UserInfo.getInstance().isLogin(activity)) {
            tv_left.setText("账号：");
            tv_left.setTextColor(ContextCompat.getColor(activity, R.color.yb_black_33));
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserName(activity))) {
                tv_right.setText(UserInfo.getInstance().getUserphone(activity));
            } else {
                tv_right.setText(UserInfo.getInstance().getUserName(activity));
            }
            tv_right.setTextColor(ContextCompat.getColor(activity, R.color.yb_green_00));
        } else {
            tv_left.setText("未登录");
            tv_left.setTextColor(ContextCompat.getColor(activity, R.color.yb_black_9));
            tv_right.setText("/登录");
            tv_right.setTextColor(ContextCompat.getColor(activity, R.color.yb_black_33));
        }

        // Re-checks the continue button on every header refresh, so an album saved or removed
        // elsewhere is reflected on return.
        onShowResume();
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by identity against the stored view references, so a view not kept in a
        // field is ignored.
        if (v == tv_Login) {
            // Tapping the login area while already logged in does nothing.
            if (!UserInfo.getInstance().isLogin(activity)) {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        } else if (v == btContinue) {
            // No login check happens here; the decision is left to the continue task.
            checkLoginState();

        } else if (v == tv_bill) {
            if (UserInfo.getInstance().isLogin(activity)) {
                SceneChangeUtils.viewClick(activity, v, OrderActivity.newIntent(activity));
            } else {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        } else if (v == tv_coupon) {
            if (UserInfo.getInstance().isLogin(activity)) {
                SceneChangeUtils.viewClick(activity, v, CouponActivity.newIntent(activity));
            } else {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        } else if (v == tv_address) {
            if (UserInfo.getInstance().isLogin(activity)) {
                SceneChangeUtils.viewClick(activity, v, AddressActivity.newIntent(activity));
            } else {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        } else if (v == tv_setting) {
            if (UserInfo.getInstance().isLogin(activity)) {
                // Unlike the other branches, this call passes no source view to viewClick.
                SceneChangeUtils.viewClick(activity, SettingActivity.newIntent(activity));
            } else {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        } else if (v == tv_save) {
            if (UserInfo.getInstance().isLogin(activity)) {
                SceneChangeUtils.viewClick(activity, v, SaveActivity.newIntent(activity));
            } else {
                SceneChangeUtils.viewClick(activity, v, LoginActivity.newIntent(activity));
            }
        }

    }

    public void onShowResume() {
        DaoSession daoSession = DBDaoImpl.getInstance(activity).getDaoSession();
        // unique() on this unfiltered query returns null when the table is empty and throws if it
        // holds more than one row. The query runs synchronously on the calling thread, which is
        // the UI thread during onResume.
        Album albumCache = daoSession.getAlbumDao().queryBuilder().unique();
        if (null == albumCache) {
            btContinue.setVisibility(View.GONE);
        } else {
            btContinue.setVisibility(View.VISIBLE);
        }
    }


    private void checkLoginState() {
        // A new task is built for each tap, and only its success callback is handled, which opens
        // AlbumActivity.
        LoadContinueTaskImpl task = new LoadContinueTaskImpl(activity);
        task.setOnLoadContinueListener(new LoadContinueTaskImpl.OnLoadContinueListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, AlbumActivity.class);
                activity.startActivity(intent);
            }
        });
        task.execute();

    }

    public void isShowYaoQing(boolean isShow) {
        // Both views are always set to the same state, so the divider never shows without the
        // entry; the negated test on the next line gives the same result.
        tv_yaoqing.setVisibility(isShow ? View.VISIBLE : View.GONE);
        yaoqingline.setVisibility(!isShow ? View.GONE : View.VISIBLE);
    }
}
