/*
 * Shows the signed-in user's coupon list and lets them redeem a code to add a coupon. The list
 * comes from a request built from the user id and token in UserInfo. The result is copied into
 * listData, the same list object the adapter reads, so notifyDataSetChanged redraws the
 * RecyclerView. Pull-to-refresh and each successful redemption run that fetch again. Backing out
 * of the page clears the static CouponCompat.isChoose flag, which the coupon rows read when
 * tapped.
 */
package com.lanrerio.wo.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.common.customs.DialogCustom;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.selviza.lanrerio.network.request.coupon.CouponRequest;
import com.selviza.lanrerio.network.request.coupon.PostCouponRequest;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.coupon.adapter.CouponAdapter;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private CouponHolder couponHolder;
    /**
     * The adapter keeps this exact list object, so it must be changed in place and never
     * reassigned.
     */
    private List<CouponResponse.Data> listData;
    private CouponAdapter couponAdapter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(8);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_wo_coupon_activity);
        couponHolder = new CouponHolder(this);
        initTitle("优惠券");
        initRight("添加");
        // The "添加" title button is handled in onClick, which checks for this view.
        titleHolder.tv_right.setOnClickListener(this);

        listData = new ArrayList<>();
        couponAdapter = new CouponAdapter(this, listData);
        couponHolder.recyclerView.setAdapter(couponAdapter);
        couponHolder.refreshLayout.setOnRefreshListener(this);
        // First load; later loads come from pull-to-refresh or a successful redemption.
        getCouponList();

    }

    private void getCouponList() {
        // The id and token come from the cached field or from preferences, and are empty strings
        // if nothing was ever stored.
        CouponRequest couponRequest = new CouponRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(couponRequest, new BaseRequestListener<CouponResponse>(CouponActivity.this, couponHolder.refreshLayout) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // On a failed request the load holder switches to its no-network view, and the
                // list keeps whatever it showed before.
                couponHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void onSuccess(CouponResponse couponResponse) {
                super.onSuccess(couponResponse);
                couponHolder.loadHolder.ininView();
                // Clearing before adding stops rows from piling up across refreshes: two refreshes
                // that each return 3 coupons still leave 3 rows, not 6.
                listData.clear();
                listData.addAll(couponResponse.data);
                couponAdapter.notifyDataSetChanged();

            }

            @Override
            public void onData() {
                super.onData();
                couponHolder.loadHolder.initView$NoData_view();
            }

            @Override
            public void noToken2Login(String s) {
                super.noToken2Login(s);
                NoTokenUtils.onTokenfinish(CouponActivity.this.getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same fetch, and onSuccess replaces the rows.
        getCouponList();
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Leaving through the title back path turns choose mode off, so a later plain visit to
        // this page does not select a coupon and close.
        CouponCompat.isChoose = false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The hardware back key gets the same reset as onBack, so both exits leave choose mode
            // off.
            CouponCompat.isChoose = false;
        }
        // The event is still passed on, so back navigation itself is unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == titleHolder.tv_right) {
            EditText editText = new EditText(this);
            editText.setBackgroundResource(R.drawable.yb_common_et_bg);
            editText.setHint("请输入激活码");
            editText.setPadding(10, 0, 10, 0);
            editText.setTextSize(15);
            editText.setHintTextColor(ContextCompat.getColor(this, R.color.yb_black_9));
            // TextUtils.isEmpty only checks length, so a code of two spaces (length 2) is still
            // sent, while an empty field only shows a toast.
            DialogCustom dialogCustom = new DialogCustom.Bulider(this).setTitle("添加优惠券").setCustomview(editText).setConfirmListener((dialog, view) -> {
                String code = editText.getEditableText().toString();
                if (!TextUtils.isEmpty(code)) {
                    addCoupon(code);
                } else {
                    Toaster.toast(this, "激活码不能为空");
                }

            }).creat();
            dialogCustom.show();
        }
    }


    /**
     * Only success and token expiry are overridden here, so any other failure is left to the base
     * listener.
     */
    private void addCoupon(String code) {
        PostCouponRequest postCouponRequest = new PostCouponRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this), code);
        getSpiceManager().execute(postCouponRequest, new BaseRequestListener<BaseResponse>(CouponActivity.this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(CouponActivity.this.getContext(),"添加成功");
                // Reloading after a redemption makes the new coupon appear without a manual
                // refresh.
                getCouponList();
            }

            @Override
            public void noToken2Login(String s) {
                super.noToken2Login(s);
                NoTokenUtils.onTokenfinish(CouponActivity.this.getContext());
            }
        });
    }
}
