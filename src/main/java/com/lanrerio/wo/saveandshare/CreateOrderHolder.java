/*
 * Fills the order-confirmation screen and collects its input into an order request. The
 * constructor finds every view in the activity's layout, so it must run after the content view is
 * set. The album rows and address block are drawn from the static state in SaveShareCompat, and
 * the price labels are computed from it. Address and coupon choices happen on other screens, so
 * the caller must call initAddress, initView(String) and initView() again when those results come
 * back. Once isChoosePayWay passes, getOrderBody reads that same state into the request.
 */
package com.lanrerio.wo.saveandshare;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.order.PostOrderRequest;
import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.coupon.CouponActivity;
import com.lanrerio.wo.coupon.CouponCompat;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class CreateOrderHolder extends BaseViewFinder implements View.OnClickListener {
    private LayoutInflater inflater;

    private TextView tv_chooseaddress;
    private View bt_chooseaddress;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private View ll_addressview;

    public LinearLayout ll_view;
    public TextView bt_add; // 加号-增加相册

    private TextView tv_runprice; // 运费

    public TextView tv_couponnum; // 优惠卷张数

    private View bt_choosecoupon;

    private View bt_zhifubao;
    private View bt_weixin;
    private CheckBox cb_weixin;
    private CheckBox cb_zhifubao;

    public TextView tv_allprice; // 总价格

    public TextView bt_confrim; // 确认支付

    /**
     * Every view is looked up by id in the activity, so a null here means the layout was not set
     * yet. Only the address, coupon and payment controls are wired to this listener; bt_add and
     * bt_confrim get no listener here.
     */
    protected CreateOrderHolder(Activity activity) {
        super(activity);

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tv_chooseaddress = (TextView) activity
                .findViewById(R.id.yb_create_order_tv_chooseaddress);
        bt_chooseaddress = activity
                .findViewById(R.id.yb_create_order_bt_chooseaddress);
        tv_name = (TextView) activity.findViewById(R.id.yb_create_order_tv_name);
        tv_phone = (TextView) activity.findViewById(R.id.yb_create_order_tv_phone);
        tv_address = (TextView) activity.findViewById(R.id.yb_create_order_tv_address);

        ll_addressview = activity
                .findViewById(R.id.yb_create_order_ll_addressview);
        ll_view = (LinearLayout) activity
                .findViewById(R.id.yb_create_order_ll_view);

        bt_add = (TextView) activity.findViewById(R.id.yb_create_order_bt_add);

        tv_runprice = (TextView) activity
                .findViewById(R.id.yb_create_order_tv_runprice);

        tv_couponnum = (TextView) activity
                .findViewById(R.id.yb_create_order_tv_couponnum);

        bt_choosecoupon = activity
                .findViewById(R.id.yb_create_order_bt_choosecoupon);

        bt_zhifubao = activity
                .findViewById(R.id.yb_create_order_bt_zhifubao);
        bt_weixin = activity.findViewById(R.id.yb_create_order_bt_weixin);
        cb_weixin = (CheckBox) activity
                .findViewById(R.id.yb_create_order_cb_weixin);
        cb_zhifubao = (CheckBox) activity
                .findViewById(R.id.yb_create_order_cb_zhifubao);

        tv_allprice = (TextView) activity
                .findViewById(R.id.yb_create_order_tv_allprice);
        bt_confrim = (TextView) activity
                .findViewById(R.id.yb_create_order_bt_confrim);

        bt_chooseaddress.setOnClickListener(this);

        bt_weixin.setOnClickListener(this);
        bt_zhifubao.setOnClickListener(this);
        cb_weixin.setOnClickListener(this);
        cb_zhifubao.setOnClickListener(this);

        bt_choosecoupon.setOnClickListener(this);
    }

    /**
     * Rebuilds the list from scratch on each call, so calling it again replaces rows instead of
     * appending. The recommended album, if any, comes first with flag true; each chosen album
     * follows with flag false.
     */
    public void initAblumsView(Context context, OnAblumsClickListener listener) {
        ll_view.removeAllViews();
        if (SaveShareCompat.data != null) {// 推荐相册
            // Inflating with attachToRoot false returns the row itself, which is then added
            // explicitly.
            View view = inflater.inflate(R.layout.yb_create_order_ablums_view,
                    ll_view, false);
            AblumsHolder ablumsholder = new AblumsHolder(view);
            ablumsholder.initView(context, SaveShareCompat.data, true, listener);
            ll_view.addView(view);
        }
        if (SaveShareCompat.chooseAblums != null
                && !SaveShareCompat.chooseAblums.isEmpty()) {// 选择相册
            for (SaveShareResponse.Data data : SaveShareCompat.chooseAblums) {
                View view = inflater.inflate(R.layout.yb_create_order_ablums_view,
                        ll_view, false);
                AblumsHolder ablumsholder = new AblumsHolder(view);
                ablumsholder.initView(context, data, false, listener);
                ll_view.addView(view);
            }
        }
    }

    public void initAddress(AddressListResponse.Data data) { // 地址
        ll_addressview.setVisibility(View.VISIBLE);
        tv_chooseaddress.setVisibility(View.GONE);

        tv_name.setText(data.buyer_name);
        tv_phone.setText(data.buyer_phone);
        tv_address.setText(String.format("%s %s",
                AddressCompat.getChooseAddress(data.province, data.city, data.county),
                data.address));
        // The assignment inside the call stores the freight in SaveShareCompat.runprice as a side
        // effect. For example, a province charging 8 shows "¥8" and makes getAllprice add 8.
        tv_runprice.setText(String.format("%s%d", "¥",
                SaveShareCompat.runprice = AddressCompat.getRunprice(data.province)));

        // Must run after runprice is stored, since the total depends on it.
        initView();
    }

    /**
     * Exactly "0" shows the no-coupon text; any other value, e.g. "3", shows "3张优惠券".
     */
    public void initView(String num) {
        if (TextUtils.equals(num, "0"))
            tv_couponnum.setText("无优惠券");
        else
            tv_couponnum.setText(String.format("%s张优惠券", num));
    }

    @Override
    public void onClick(View v) {
        if (v == bt_chooseaddress) {
            // The flag is set before the screen opens so the address screen is in choose mode.
            AddressCompat.isChoose = true;
            SceneChangeUtils.viewClick(activity, v, AddressActivity.newIntent(activity));
        } else if (v == bt_weixin || v == cb_weixin) {
            // A CheckBox toggles itself before this runs, so setChecked(true) keeps a re-clicked
            // box checked and the pair behaves like radio buttons.
            cb_weixin.setChecked(true);
            cb_zhifubao.setChecked(false);
        } else if (v == bt_zhifubao || v == cb_zhifubao) {
            cb_zhifubao.setChecked(true);
            cb_weixin.setChecked(false);
        } else if (v == bt_choosecoupon) {
            CouponCompat.isChoose = true;
            SceneChangeUtils.viewClick(activity, v, CouponActivity.newIntent(activity));
        }
    }

    /**
     * Needs SaveShareCompat.chooseAddress to be non-null, so call isChoosePayWay first. Ids and
     * nums come from the same filter, so they line up by index.
     */
    public PostOrderRequest.OrderBody getOrderBody() {
        PostOrderRequest.OrderBody orderBody = new PostOrderRequest.OrderBody();
        orderBody.setUser_id(UserInfo.getInstance().getUserId(activity));
        orderBody.setToken(UserInfo.getInstance().getToken(activity));
        orderBody.setA_id(SaveShareCompat.chooseAddress.id);
        orderBody.setAlbum_id(SaveShareCompat.getChooseAlumIds());
        orderBody.setAlbum_num(SaveShareCompat.getChooseAlumNums());
        // amount is the total before the coupon; money below is what is paid after it. E.g. 87.9
        // and 77.9 with a 10 coupon.
        orderBody.setAmount(String.valueOf(SaveShareCompat.getAllprice()));
        orderBody.setPackage1(String.valueOf(SaveShareCompat.runprice));
        // Anything but WeChat checked is reported as Alipay; isChoosePayWay ensures one box is
        // checked.
        orderBody.setPay_type(cb_weixin.isChecked() ? "微信" : "支付宝");
        orderBody.setMoney(String.valueOf(SaveShareCompat.getPayprice()));
        if (SaveShareCompat.coupon != null)
            orderBody.setC_id(SaveShareCompat.coupon.id);
        return orderBody;
    }

    /**
     * Checks payment first, then address, and toasts only the first thing missing.
     */
    public boolean isChoosePayWay() {
        if (!cb_weixin.isChecked() && !cb_zhifubao.isChecked()) {
            Toaster.toast(activity, "请选择支付方式");
            return false;
        } else if (SaveShareCompat.chooseAddress == null) {
            Toaster.toast(activity, "请选择收货地址");
            return false;
        }
        return true;
    }

    public boolean isPayWeixin() {
        return cb_weixin.isChecked();
    }

    /**
     * Shows the coupon-adjusted price as a double, e.g. 80 renders as "¥80.0".
     */
    public void initView() {
        tv_allprice.setText(String.format("%s%s", "¥", SaveShareCompat.getPayprice()));
    }
}
