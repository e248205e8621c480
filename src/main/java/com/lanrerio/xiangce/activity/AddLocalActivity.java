/*
 * Form for adding or editing a shipping address and sending it to the server. On create it wires
 * the views and loads the local user row; an "addressInfo" extra switches the screen to edit mode
 * and fills the form. The region button loads a region list from assets and opens the picker, and
 * onActivityResult reads the choice back from static AddressCompat fields. Saving validates the
 * phone, name and detail fields, requires a province and city, calls RequestApi.addressAdd, and
 * finishes when the server returns 1.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.wo.address.AddressCompat;
import com.lanrerio.wo.address.chooseaddress.PActivity;
import com.lanrerio.wo.entry.address.Address;
import com.lanrerio.xiangce.utils.EditTextLengthFilter;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.utils.TextUtils;
import com.lanrerio.xiangce.utils.ToastUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.AddressResult;
import com.lanrerio.xiangce.zdev.base.BaseResult;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

@Deprecated
public class AddLocalActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "AddLocalActivity";
    private ImageView add_local_three_button;
    private EditText add_name_edit;
    private EditText add_phonenum_edit;
    private EditText add_detail_edit;
    private TextView add_local_three;
    private EditText add_num_edit;
    private CheckBox add_address_default;
    private Context context;
    private User userInfo;
    /**
     * province, city and county hold the region from the picker or from the edited address; county
     * may stay null.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Only set in edit mode, so in add mode null is sent to addressAdd.
     */
    private String addressId;

    /**
     * @Fields sum : 位数
     */
    int sum = 11;
    /**
     * True when an existing address is being edited; it selects the success toast and is passed to
     * addressAdd.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_local);
        context = this;
        initView();
        initData();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("填写收货地址");
        TextView titr_add = (TextView) findViewById(R.id.title_right);
        titr_add.setVisibility(View.VISIBLE);
        titr_add.setText("保存");
        titr_add.setOnClickListener(this);
        ImageView backImag = (ImageView) findViewById(R.id.back);
        backImag.setOnClickListener(this);
        add_name_edit = (EditText) findViewById(R.id.add_name_edit);
        add_phonenum_edit = (EditText) findViewById(R.id.add_phonenum_edit);
        add_detail_edit = (EditText) findViewById(R.id.add_detail_edit);
        add_local_three_button = (ImageView) findViewById(R.id.add_local_three_button);
        add_local_three = (TextView) findViewById(R.id.add_local_three);
        // Attaches a length filter of sum (11) characters to the phone field.
        setEditTextLengListern(add_phonenum_edit, sum);
        // 设置点击事件
        add_local_three_button.setOnClickListener(this);
        add_address_default = (CheckBox) findViewById(R.id.add_address_default);
    }

    private void initData() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Row id 1 is taken as the signed-in user; without it the addressInfo extra is ignored and
        // the form stays in add mode.
        userInfo = daoSession.getUserDao().loadByRowId(1);
        if (userInfo != null) {
            AddressResult.AddressInfo addressInfo = (AddressResult.AddressInfo) getIntent().getSerializableExtra(
                    "addressInfo");
            if (addressInfo != null) {
                isUpdate = true;
                // 把收货地址信息设置给view
                setDataToView(addressInfo);
            }
        }
    }

    private void setDataToView(AddressResult.AddressInfo addressInfo) {
        add_name_edit.setText(addressInfo.buyer_name);
        add_phonenum_edit.setText(addressInfo.buyer_phone);
        add_detail_edit.setText(addressInfo.address);
        // Any non-zero is_default ticks the box.
        if (addressInfo.is_default == 0) {
            add_address_default.setChecked(false);
        } else {
            add_address_default.setChecked(true);
        }
        // 范围城市直接存储下来
        province = addressInfo.province;
        city = addressInfo.city;
        addressId = addressInfo.id;
        // 如果有县的话，就拼接显示
        String address;
        // For example, province P, city C and no county display as "P、C", and county stays null.
        if (addressInfo.county != null) {
            county = addressInfo.county;
            address = province + "、" + city + "、" + county;
        } else {
            address = province + "、" + city;
        }
        add_local_three.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Has no action; saving is bound to title_right.
            case R.id.titl_add:
                break;
            case R.id.back:
                // 退出
                finish();
                break;
            case R.id.add_local_three_button:
                // The region picker keeps the choice in AddressCompat, read in onActivityResult.
                try (InputStreamReader reader = new InputStreamReader(getAssets().open("address.txt"))) {
                    // Parses the bundled address.txt asset as JSON into the region list for the
                    // picker; if it fails with an IOException, the picker is not opened.
                    ArrayList<Address> list = GsonUtils.getInstance().fromJson(
                            reader,
                            new TypeToken<ArrayList<Address>>() {
                            }.getType());
                    // The shared picker state is reset first because onActivityResult reads the
                    // choice from AddressCompat, not from the result intent.
                    AddressCompat.reset();
                    // Request code 1001 is matched in onActivityResult.
                    startActivityForResult(PActivity.newIntent(this, list), 1001);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_right:
                // 进行保存
                addDddressToNet();
                break;
        }
    }

    /**
     * 保存 并添加到网上
     */
    private void addDddressToNet() {
        // All three checks run before the early return, so each empty or invalid field shows its
        // own toast.
        String userhoneNum = verificationPhoneNum();
        final String userName = verficationUserName(add_name_edit);
        final String detailAddress = verficationUserName(add_detail_edit);
        // 校验未通过时不提交
        if (userhoneNum == null || userName == null || detailAddress == null) {
            return;
        }
        // Province and city are required; county may be null and is sent as it is.
        if (province != null && city != null) {
            // 网络请求 添加收货地址 到网络
            // 如果选中 就为1 不选中为0
            int addressDefault;
            if (add_address_default.isChecked()) {
                addressDefault = 1;
            } else {
                addressDefault = 0;
            }
            // The user id and token from the local row authenticate the request; addressId with
            // isUpdate picks between update and add.
            RequestApi.addressAdd(userInfo.getUser_id(), userInfo.getToken(), userName, userhoneNum, province, city,
                    county, detailAddress, addressDefault, addressId, isUpdate, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The body is decoded with the platform default charset.
                            String result = new String(responseBody);
                            LogUtil.i(TAG, "添加收货地址------>" + result);
                            BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                            // 1 is success; any other value passes errorCode to ErrorCodeUtil.
                            if (baseResult.result == 1) {
                                if (isUpdate) {
                                    Toaster.toast(context, "修改收货地址成功");
                                } else {
                                    Toaster.toast(context, "添加收货地址成功");
                                }
                                // 退出地址界面
                                finish();
                            } else {
                                ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, context);
                            }
                        }

                        // On a network failure the form stays open and no message is shown.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
        } else {
            Toaster.toast(context, "省、市不能为空");
        }

    }

    /**
     * 验证用户手机号是否正确
     *
     * @return 手机号，不正确时为null
     */
    public String verificationPhoneNum() {
        String mobile = add_phonenum_edit.getText().toString();
        boolean isNumeric = TextUtils.isNumeric(mobile);
        // Checks run in order: empty, shorter than sum (11), then not numeric. For example,
        // "1380013" fails on length and "1380013800a" fails the numeric check.
        if (android.text.TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, "手机号码不能为空");
            return null;
        } else if (mobile.length() < sum) {
            // Duration 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(this, "手机号码格式不正确", 0).show();
            return null;
        } else if (!isNumeric) {
            Toast.makeText(this, "手机号码格式不正确", 0).show();
            return null;
        } else {

            return mobile;
        }
    }

    /**
     * 验证用户名或者详细地址不为空
     *
     * @param editText
     * @return 输入内容，为空时为null
     */
    public String verficationUserName(EditText editText) {
        String data = editText.getText().toString();
        if (android.text.TextUtils.isEmpty(data)) {
            // The message depends on which field is empty; any other EditText returns null with no
            // toast.
            int viewId = editText.getId();
            if (viewId == R.id.add_name_edit) {
                Toaster.toast(context, "用户名不能为空");
            } else if (viewId == R.id.add_detail_edit) {
                Toaster.toast(context, "详细地址不能为空");
            }
            return null;
        } else {
            return data;
        }
    }

    /**
     * 对editText 进行监听 方便做做限制
     *
     * @param editText
     */
    private void setEditTextLengListern(final EditText editText, final int nMax) {
        // The callback runs when the filter reports input beyond nMax; only the phone field shows
        // the "only nMax digits" toast.
        editText.setFilters(new InputFilter[]{new EditTextLengthFilter(new EditTextLengthFilter.EditTextLengthListern() {

            @Override
            public void onEditTextLengthOverrun() {
                switch (editText.getId()) {
                    case R.id.add_phonenum_edit:

                        ToastUtil.show(getApplicationContext(), "只能是" + nMax + "位");
                        break;
                    default:
                        break;
                }
            }

        }, nMax)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取选择的地址的省、市
        if (requestCode == 1001 && AddressCompat.isAddress()) {
            province = AddressCompat.p;
            city = AddressCompat.c;
            // county is assigned even when null, so choosing a region without a county clears an
            // earlier one.
            county = AddressCompat.a;
            // 如果有县的话，就拼接显示
            String address;
            if (county != null) {
                address = province + "、" + city + "、" + county;
            } else {
                address = province + "、" + city;
            }
            add_local_three.setText(address);
        }
    }

}
