/*
 * Drives a create-order screen from static SaveShareCompat state: it finds the screen's views
 * once, fills the album list, address, freight and coupon rows, and assembles the request body.
 * Address, freight and the total read and write SaveShareCompat fields, so another screen's choice
 * shows up here only after initAddress or initView is called again. The two payment checkboxes
 * behave as a mutually exclusive pair maintained in onClick. isChoosePayWay is the guard to call
 * before getOrderBody, since getOrderBody reads the chosen address without a null check.
 */
package com.lanrerio.wo.share;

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

/**
 * @Deprecated 废弃
 */
@Deprecated
public class CreateOrderHolder extends BaseViewFinder implements View.OnClickListener{

    /**
     * Taken from the activity once and reused by initAblumsView to inflate one row per album.
     */
    private LayoutInflater inflater;

    private TextView tv_chooseaddress;
    private View bt_chooseaddress;

    private TextView tv_name;
    private TextView tv_phone;

    private TextView tv_address;
    private View ll_addressview;
    public LinearLayout ll_view;

    public TextView bt_add;

    private TextView tv_runprice;

    public TextView tv_couponnum;
    private View bt_choosecoupon;

    private View bt_zhifubao;
    private View bt_weixin;
    private CheckBox cb_weixin;
    private CheckBox cb_zhifubao;

    public TextView tv_allprice;
    public TextView bt_confrim;


    /**
     * The activity's content view must already hold every id below; a missing id leaves a null
     * field, and the setOnClickListener calls then throw.
     */
    protected CreateOrderHolder(Activity activity) {
        super(activity);

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tv_chooseaddress = (TextView) activity.findViewById(R.id.yb_create_order_tv_chooseaddress);
        bt_chooseaddress = activity.findViewById(R.id.yb_create_order_bt_chooseaddress);
        tv_name = (TextView) activity.findViewById(R.id.yb_create_order_tv_name);
        tv_phone = (TextView) activity.findViewById(R.id.yb_create_order_tv_phone);
        tv_address = (TextView) activity.findViewById(R.id.yb_create_order_tv_address);
        ll_addressview = activity.findViewById(R.id.yb_create_order_ll_addressview);
        ll_view = (LinearLayout) activity.findViewById(R.id.yb_create_order_ll_view);
        bt_add = (TextView) activity.findViewById(R.id.yb_create_order_bt_add);
        tv_runprice = (TextView) activity.findViewById(R.id.yb_create_order_tv_runprice);
        tv_couponnum = (TextView) activity.findViewById(R.id.yb_create_order_tv_couponnum);
        bt_choosecoupon = activity.findViewById(R.id.yb_create_order_bt_choosecoupon);
        bt_zhifubao = activity.findViewById(R.id.yb_create_order_bt_zhifubao);
        bt_weixin = activity.findViewById(R.id.yb_create_order_bt_weixin);
        cb_weixin = (CheckBox) activity.findViewById(R.id.yb_create_order_cb_weixin);
        cb_zhifubao = (CheckBox) activity.findViewById(R.id.yb_create_order_cb_zhifubao);
        tv_allprice = (TextView) activity.findViewById(R.id.yb_create_order_tv_allprice);
        bt_confrim = (TextView) activity.findViewById(R.id.yb_create_order_bt_confrim);

        // All six views share this one listener; onClick tells them apart by reference identity.
        bt_chooseaddress.setOnClickListener(this);
        bt_weixin.setOnClickListener(this);
        bt_zhifubao.setOnClickListener(this);
        cb_weixin.setOnClickListener(this);
        cb_zhifubao.setOnClickListener(this);
        bt_choosecoupon.setOnClickListener(this);
    }

    /**
     * Rebuilds the album list from SaveShareCompat: the data entry first, marked with true, then
     * each chooseAblums entry marked with false, all sharing the given listener.
     */
    public void initAblumsView(Context context,OnAblumsClickListener listener){
        // Clears earlier rows so that calling this again after a selection change does not
        // duplicate them.
        ll_view.removeAllViews();

        if(SaveShareCompat.data!=null){
            View v = inflater.inflate(R.layout.yb_create_order_ablums_view, ll_view, false);
            AblumsHolder holder = new AblumsHolder(v);
            holder.initView(context, SaveShareCompat.data, true, listener);
            ll_view.addView(v);
        }

        if(SaveShareCompat.chooseAblums!=null && !SaveShareCompat.chooseAblums.isEmpty()){
            for(SaveShareResponse.Data d : SaveShareCompat.chooseAblums){
                View v = inflater.inflate(R.layout.yb_create_order_ablums_view, ll_view, false);
                AblumsHolder holder = new AblumsHolder(v);
                holder.initView(context, d, false, listener);
                ll_view.addView(v);
            }
        }

    }

    /**
     * Reveals the address block, hides the choose-address prompt and fills name, phone, region
     * plus street, and freight from the given address, which must be non-null.
     */
    public void initAddress(AddressListResponse.Data address){
        ll_addressview.setVisibility(View.VISIBLE);
        tv_chooseaddress.setVisibility(View.GONE);

        // 设置UI
        tv_name.setText(address.buyer_name);
        tv_phone.setText(address.buyer_phone);
        tv_address.setText(String.format("%s %s",AddressCompat.getChooseAddress(address.province, address.city, address.county),address.address));
        // The assignment inside the format call stores the province's freight in
        // SaveShareCompat.runprice, which getOrderBody later sends, and returns it for display; %d
        // needs an integer value.
        tv_runprice.setText(String.format("%s%d","¥", SaveShareCompat.runprice = AddressCompat.getRunprice(address.province)));

        // 设置钱
        initView();
    }


    /**
     * 设置包含优惠券信息ui
     */

    public void initView(String couponnum){

        // A count of "0" gives the no-coupon text; any other string, such as "3", is formatted in
        // as "3张优惠券", and a null count takes the else branch.
        if(TextUtils.equals(couponnum,"0")){
            tv_couponnum.setText("无优惠券");
        }else{
            tv_couponnum.setText(String.format("%s张优惠券",couponnum));
        }
    }


    @Override
    public void onClick(View v) {
        // The isChoose flag is set before the address screen opens, so it is already set when that
        // screen starts.
        if(v == bt_chooseaddress){
            AddressCompat.isChoose = true;
            SceneChangeUtils.viewClick(activity,v,AddressActivity.newIntent(activity));
        }
        else if(v == bt_weixin || v == cb_weixin){
            cb_weixin.setChecked(true);
            cb_zhifubao.setChecked(false);
        }
        else if(v == bt_zhifubao || v == cb_zhifubao){
            cb_zhifubao.setChecked(true);
            cb_weixin.setChecked(false);
        }
        else if(v == bt_choosecoupon){
            CouponCompat.isChoose = true;
            SceneChangeUtils.viewClick(activity,v,CouponActivity.newIntent(activity));
        }
    }

    /**
     * Expects SaveShareCompat.chooseAddress to be non-null, which isChoosePayWay checks. Ids,
     * counts, amounts and freight come from SaveShareCompat, and numbers are sent as strings.
     */
    public PostOrderRequest.OrderBody getOrderBody(){
        PostOrderRequest.OrderBody orderBody = new PostOrderRequest.OrderBody();

        orderBody.setUser_id(UserInfo.getInstance().getUserId(activity));
        orderBody.setToken(UserInfo.getInstance().getToken(activity));
        orderBody.setA_id(SaveShareCompat.chooseAddress.id);

        orderBody.setAlbum_id(SaveShareCompat.getChooseAlumIds());
        orderBody.setAlbum_num(SaveShareCompat.getChooseAlumNums());

        orderBody.setAmount(String.valueOf(SaveShareCompat.getAllprice()));

        orderBody.setPackage1(String.valueOf(SaveShareCompat.runprice));
        // Only cb_weixin is read: the other payment label is sent whenever it is unchecked,
        // including when neither box is checked.
        orderBody.setPay_type(cb_weixin.isChecked()?"微信":"支付宝");

        orderBody.setMoney(String.valueOf(SaveShareCompat.getPayprice()));


        // The coupon id is set only when a coupon has been chosen; otherwise c_id is left
        // untouched.
        if(SaveShareCompat.coupon!=null)
        orderBody.setC_id(SaveShareCompat.coupon.id);

        return orderBody;
    }

    /**
     * The payment check runs before the address check, so at most one toast is shown, for the
     * first missing item, and true is returned only when both are present.
     */
    public boolean isChoosePayWay(){
        boolean result = false;
        if(!cb_weixin.isChecked() && !cb_zhifubao.isChecked()){
            Toaster.toast(activity,"请选择支付方式");
        }else if(SaveShareCompat.chooseAddress==null) {
            Toaster.toast(activity, "请选择收货地址");
        }
        else result = true;
        return  result;
    }

    public boolean isPayWeixin(){
        return cb_weixin.isChecked();
    }

    /**
     * Shows the pay price from SaveShareCompat with a ¥ prefix; call it again whenever runprice or
     * the coupon changes.
     */
    public void initView(){
        tv_allprice.setText(String.format("%s%s","¥",SaveShareCompat.getPayprice()));
    }

}
