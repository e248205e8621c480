/*
 * Finds and holds the views of the add/edit address form, fills them from an existing record,
 * validates them and turns them into request bodies for the add and update calls. The region is
 * never typed in: the choose button loads a region list from the app's assets and opens PActivity
 * with it. The body builders take province, city and county from AddressCompat's static fields.
 * User id and token are read from UserInfo each time a body is built.
 */
package com.lanrerio.wo.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.request.address.PostAddAddressRequest;
import com.selviza.lanrerio.network.request.address.PostUpdateAddressRequest;
import com.lanrerio.wo.address.chooseaddress.PActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.entry.address.Address;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 我页面-收货地址添加或修改
 */
class AddAddressHolder extends BaseViewFinder implements View.OnClickListener {

    private View bt_choose;
    /**
     * Public so the activity can refresh the region label in onResume.
     */
    public TextView tv_choose;

    private CheckBox cb_choose;

    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;

    protected AddAddressHolder(Activity activity) {
        super(activity);
        this.bt_choose = activity.findViewById(R.id.yb_address_add_bt_choose);
        this.tv_choose = (TextView) activity.findViewById(R.id.yb_address_add_tv_choose);
        this.et_name = (EditText) activity.findViewById(R.id.yb_address_add_et_name);
        this.et_phone = (EditText) activity.findViewById(R.id.yb_address_add_et_phone);
        this.et_address = (EditText) activity.findViewById(R.id.yb_address_add_et_address);
        this.cb_choose = (CheckBox) activity.findViewById(R.id.yb_address_add_cb_choose);

        this.bt_choose.setOnClickListener(this);
    }

    /**
     * 收货地址修改时初始化界面
     */
    public void initView(Context context, AddressListResponse.Data data) {
        this.et_name.setText(data.buyer_name);
        this.et_phone.setText(data.buyer_phone);
        this.et_address.setText(data.address);
        // is_default is a string; only the exact value "1" checks the box, and any other value,
        // null included, leaves it clear.
        this.cb_choose.setChecked(TextUtils.equals(data.is_default, "1") ? true : false);
        // The street is appended to the county before deduplication, so the county argument never
        // equals the city. For example, province P, city P, county C and address S give "P C S".
        this.tv_choose.setText(AddressCompat.getChooseAddress(data.province, data.city, data.county + " " + data.address));
    }

    @Override
    public void onClick(View v) {

        if (v == bt_choose) {
            // try-with-resources closes the reader on every path; an IOException, such as a
            // missing asset, is only printed and no picker opens.
            try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("address.txt"))) {
                ArrayList<Address> list = GsonUtils.getInstance().fromJson(
                        reader,
                        new TypeToken<ArrayList<Address>>() {
                        }.getType());
                // An empty region list opens nothing.
                if (!list.isEmpty()) {
                    SceneChangeUtils.viewClick(activity, PActivity.newIntent(activity, list));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks name, phone, region and street in that order and stops at the first failure with a
     * toast for that field. Only zero length counts as empty, so text made only of spaces passes.
     */
    public boolean isConfrimInfo() {

        if (TextUtils.isEmpty(getName())) {
            Toaster.toast(activity, "请输入收货人姓名");
            return false;
        }

        if (TextUtils.isEmpty(getPhone())) {
            Toaster.toast(activity, "请输入手机号");
            return false;
        }

        // Passes only when province, city and county in AddressCompat are all non-empty.
        if (!AddressCompat.isAddress()) {
            Toaster.toast(activity, "请选择地区");
            return false;
        }

        if (TextUtils.isEmpty(getAddress())) {
            Toaster.toast(activity, "请输入详细地址");
            return false;
        }

        return true;
    }

    public String getName() {
        return et_name.getEditableText().toString();
    }

    public String getPhone() {
        return et_phone.getEditableText().toString();
    }

    public String getAddress() {
        return et_address.getEditableText().toString();
    }


    /**
     * Server flag: checked gives 1, unchecked gives 0.
     */
    public int getChooseDefault() {
        return cb_choose.isChecked() ? 1 : 0;
    }

    /**
     * The region comes from the static fields in AddressCompat, not from this form: the picker's
     * selection, or the region of the address being edited.
     */
    public PostAddAddressRequest.AddressBody getAddressBody() {

        PostAddAddressRequest.AddressBody addressBody = new PostAddAddressRequest.AddressBody();

        addressBody.setUser_id(UserInfo.getInstance().getUserId(activity));
        addressBody.setToken(UserInfo.getInstance().getToken(activity));
        addressBody.setBuyer_name(getName());
        addressBody.setBuyer_phone(getPhone());
        addressBody.setProvince(AddressCompat.p);
        addressBody.setCity(AddressCompat.c);
        addressBody.setCounty(AddressCompat.a);
        addressBody.setAddress(getAddress());
        addressBody.setIs_default(getChooseDefault());

        return addressBody;
    }

    /**
     * Same fields as the add body plus aid as the address id; the region is again read from
     * AddressCompat.
     */
    public PostUpdateAddressRequest.AddressUpdate getAddressBody(String aid) {
        PostUpdateAddressRequest.AddressUpdate addressBody = new PostUpdateAddressRequest.AddressUpdate();

        addressBody.setUser_id(UserInfo.getInstance().getUserId(activity));
        addressBody.setToken(UserInfo.getInstance().getToken(activity));
        addressBody.setA_id(aid);
        addressBody.setBuyer_name(getName());
        addressBody.setBuyer_phone(getPhone());
        addressBody.setProvince(AddressCompat.p);
        addressBody.setCity(AddressCompat.c);
        addressBody.setCounty(AddressCompat.a);
        addressBody.setAddress(getAddress());
        addressBody.setIs_default(getChooseDefault());

        return addressBody;
    }

}
