/*
 * Screen that creates a new delivery address or edits an existing one; which mode it uses depends
 * on whether the launching intent carries an address record under the extra key. On create it
 * copies the record's region into the static fields of AddressCompat in edit mode, or clears them
 * in add mode. The form holder later reads those fields when it builds the request body. The save
 * button validates the form, then posts an add or update request; on success it shows a toast and
 * closes the screen. onResume redraws the region label from AddressCompat, so a region picked
 * while away from this screen appears on return.
 */
package com.lanrerio.wo.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.request.address.PostAddAddressRequest;
import com.selviza.lanrerio.network.request.address.PostUpdateAddressRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

/**
 * 添加或修改收货地址
 */
public class AddAddressActivity extends BaseWoActivity implements View.OnClickListener {

    /**
     * Extra key shared by newIntent and onCreate; the record travels as a Parcelable because
     * onCreate reads it back with getParcelableExtra.
     */
    private static final String DATA = "data";

    private AddAddressHolder addAddressHolder;

    private boolean isUpdate;
    /**
     * Record being edited, or null in add mode; its id is sent as the address id of an update.
     */
    private AddressListResponse.Data data;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddAddressActivity.class);
    }

    /**
     * Opens the screen in edit mode; a null record gives add mode, because onCreate then reads the
     * extra back as null.
     */
    public static Intent newIntent(Context context, AddressListResponse.Data data) {
        return new Intent(context, AddAddressActivity.class).putExtra(DATA, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_address_add_activity);

        addAddressHolder = new AddAddressHolder(this);
        data = getIntent().getParcelableExtra(DATA);
        if (data != null) {
            isUpdate = true;
        }

        // getAddressBody reads the region only from AddressCompat, so edit mode must copy the
        // record's region there, or an unchanged edit would send whatever region was left over.
        // Add mode resets it so isAddress fails until a region is chosen.
        if (isUpdate) {
            initTitle("修改收货地址");
            addAddressHolder.initView(this, data);
            AddressCompat.p = data.province;
            AddressCompat.c = data.city;
            AddressCompat.a = data.county;
        } else {
            initTitle("请填写收货地址");
            AddressCompat.reset();
        }

        initRight("保存");

        titleHolder.tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Validation runs only for the save button; when isConfrimInfo fails it has already shown
        // a toast, so nothing is sent.
        if (v == titleHolder.tv_right && addAddressHolder.isConfrimInfo()) {
            if (isUpdate) {
                postUpdateAddress();
            } else {
                postAddAddress();
            }
        }
    }

    /**
     * 添加收货地址
     */
    private void postAddAddress() {
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在加载中...");

        PostAddAddressRequest addAddressRequest = new PostAddAddressRequest(addAddressHolder.getAddressBody());
        getSpiceManager().execute(addAddressRequest, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(AddAddressActivity.this.getContext(), "保存成功");
                AddAddressActivity.this.finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                // When the token has expired, the base handling runs first and then NoTokenUtils
                // is called with this screen's context.
                NoTokenUtils.onTokenfinish(AddAddressActivity.this.getContext());
            }
        });
    }

    /**
     * 修改收货地址
     */
    private void postUpdateAddress() {
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在修改中...");

        // data.id is non-null here because isUpdate is set only when a record arrived in the
        // intent.
        PostUpdateAddressRequest updateAddressRequest = new PostUpdateAddressRequest(addAddressHolder.getAddressBody(data.id));
        getSpiceManager().execute(updateAddressRequest, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(AddAddressActivity.this.getContext(), "修改成功");
                AddAddressActivity.this.finish();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(AddAddressActivity.this.getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so in edit mode it replaces the label set by
        // initView (region plus street) with the region alone.
        addAddressHolder.tv_choose.setText(AddressCompat.getChooseAddress());
    }
}
