/*
 * Binds the details screen's views from the activity and tracks which of two options the radio
 * group has selected, showing the ll_gongsi row only for the non-default option. Callers fill in
 * the total with initView(String), and the chosen address and price with initView(Context, Data).
 * isConfrimInfo then validates before the getters are read. The address check reads the static
 * AddressCompat.address, not anything stored here. The address button also sets the static
 * AddressCompat.isChoose before opening AddressActivity.
 */
package com.lanrerio.wo.setting.fapiao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.lanrerio.wo.address.AddressActivity;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class FaPiaoDetailsHolder extends BaseViewFinder implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private TextView tv_allprice;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_runprice;
    private TextView tv_chooseaddress;

    private RadioGroup radioGroup;
    private RadioButton rb_geren;

    private EditText et_gongsi;

    private View ll_gongsi;
    private View ll_addressview;
    private View bt_chooseaddress;
    /**
     * Only onCheckedChanged sets this; it is true while rb_geren is the checked button.
     */
    private boolean isGeRen;
    public View bt_confrim;
    /**
     * Stays 0 until initView(Context, Data) runs, so getRunprice returns 0 if no address was
     * bound.
     */
    private int runprice;

    protected FaPiaoDetailsHolder(Activity activity) {
        super(activity);
        tv_allprice = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_allprice);
        tv_name = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_name);
        tv_phone = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_phone);
        tv_address = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_address);
        tv_runprice = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_runprice);
        tv_chooseaddress = (TextView) activity.findViewById(R.id.yb_fapiao_details_tv_chooseaddress);
        radioGroup = (RadioGroup) activity.findViewById(R.id.yb_fapiao_details_rg_choose);
        rb_geren = (RadioButton) activity.findViewById(R.id.yb_fapiao_details_rb_geren);
        et_gongsi = (EditText) activity.findViewById(R.id.yb_fapiao_details_et_gongsi);
        ll_gongsi = activity.findViewById(R.id.yb_fapiao_details_ll_gongsi);
        ll_addressview = activity.findViewById(R.id.yb_fapiao_details_ll_addressview);
        bt_chooseaddress = activity.findViewById(R.id.yb_fapiao_details_bt_chooseaddress);
        bt_confrim = activity.findViewById(R.id.yb_fapiao_details_bt_confrim);

        // The listener is registered before setChecked(true) so that checking rb_geren can reach
        // onCheckedChanged, the only code that sets isGeRen; otherwise isGeRen would keep its
        // default false.
        radioGroup.setOnCheckedChangeListener(this);
        rb_geren.setChecked(true);
        bt_chooseaddress.setOnClickListener(this);
    }

    public void initView(String money) {
        // The yuan sign is prepended to the string as given, with no number formatting, so "12.5"
        // shows as ¥12.5.
        tv_allprice.setText(String.format("%s%s", "¥", money));
    }

    public void initView(Context context, AddressListResponse.Data data) {
        // Replaces the choose-address prompt with the filled address block.
        ll_addressview.setVisibility(View.VISIBLE);
        tv_chooseaddress.setVisibility(View.GONE);
        tv_name.setText(data.buyer_name);
        tv_phone.setText(data.buyer_phone);

        // The region text from AddressCompat and the street address are joined with one space.
        tv_address.setText(String.format("%s %s", AddressCompat.getChooseAddress(data.province, data.city, data.county), data.address));
        // The value is kept for getRunprice; the label below computes it again from the same
        // province and adds a fixed suffix.
        runprice = AddressCompat.getRunprice(data.province);
        tv_runprice.setText(String.format("%s%d（暂免）", "¥", AddressCompat.getRunprice(data.province)));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 from clearCheck, leaves isGeRen and ll_gongsi as they were.
        switch (checkedId) {
            case R.id.yb_fapiao_details_rb_geren:
                ll_gongsi.setVisibility(View.GONE);
                // Clearing the field on switching back means getGongsi returns an empty string
                // rather than a name typed earlier.
                et_gongsi.setText(null);
                isGeRen = true;
                break;
            case R.id.yb_fapiao_details_rb_danwei:
                ll_gongsi.setVisibility(View.VISIBLE);
                isGeRen = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bt_chooseaddress) {//选择地址
            // The static flag is raised before AddressActivity is launched; how it is read is
            // decided outside this class.
            AddressCompat.isChoose = true;
            SceneChangeUtils.viewClick(activity, v, AddressActivity.newIntent(activity));
        }
    }

    public boolean isConfrimInfo() {
        // The checks run in order and each failure returns at once, so at most one toast is shown
        // per call and a missing address is reported first.
        if (AddressCompat.address == null) {
            Toaster.toast(activity, "请选择收货地址");
            return false;
        }
        // A company name is required only when the other radio option is selected; whitespace-only
        // text passes, because isEmpty checks length alone.
        if (!isGeRen && TextUtils.isEmpty(getGongsi())) {
            Toaster.toast(activity, "请输入公司名称");
            return false;
        }
        return true;
    }

    public String getGongsi() {
        return et_gongsi.getEditableText().toString();
    }

    public String getType() {
        // Maps isGeRen to one of two fixed labels; the first is the same text FaPiaoJiLuHolder
        // shows as its fallback title.
        return isGeRen ? "个人" : "单位";
    }

    public int getRunprice() {
        return runprice;
    }
}
