/*
 * Lists the user's delivery addresses in a pull-to-refresh RecyclerView and handles the
 * set-default, edit and delete actions that AddressAdapter reports for each row. The list is
 * reloaded from the server on every onResume, on pull-to-refresh and after a delete or set-default
 * call succeeds, so returning from the add/edit screen shows the change. listData is the one list
 * handed to the adapter; each response clears and refills it in place, then notifies the adapter.
 * Leaving through back clears AddressCompat.isChoose.
 */
package com.lanrerio.wo.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;

import com.common.customs.CustomProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.selviza.lanrerio.network.BaseRequestListener;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.request.address.AddressDefaultRequest;
import com.selviza.lanrerio.network.request.address.AddressDeleteRequest;
import com.selviza.lanrerio.network.request.address.AddressListRequest;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.address.adapter.AddressAdapter;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.NoTokenUtils;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我页面-收货地址管理
 */
public class AddressActivity extends BaseWoActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AddressAdapter.OnClickAddressListener {

    private AddressHolder addressHolder;

    private AddressAdapter addressAdapter;
    /**
     * Same instance the adapter was built with; reassigning it would leave the adapter showing the
     * old list.
     */
    private List<AddressListResponse.Data> listData;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_wo_address_activity);

        addressHolder = new AddressHolder(this);

        initTitle("收货地址");
        initRight("添加");

        titleHolder.tv_right.setOnClickListener(this);

        listData = new ArrayList<>();

        // Built on the still-empty list; rows appear only after the first load in onResume.
        addressAdapter = new AddressAdapter(this, listData);
        addressHolder.recyclerView.setAdapter(addressAdapter);

        addressHolder.refreshLayout.setOnRefreshListener(this);
        addressAdapter.setOnClickAddressListener(this);
    }

    /**
     * Fetches with the current user id and token. Success shows the content view and replaces the
     * rows; onData clears them and shows the no-data view; a request failure shows the no-network
     * view; an expired token is passed to NoTokenUtils.
     */
    private void getAddressList() {
        AddressListRequest addressListRequest = new AddressListRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this));
        getSpiceManager().execute(addressListRequest, new BaseRequestListener<AddressListResponse>(this, addressHolder.refreshLayout) {
            @Override
            public void onSuccess(AddressListResponse baseResponse) {
                super.onSuccess(baseResponse);
                addressHolder.loadHolder.ininView();
                // Clearing before addAll makes repeated loads replace the rows instead of
                // appending duplicates.
                listData.clear();
                listData.addAll(baseResponse.data);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onData() {
                super.onData();
                // Clearing here keeps rows from an earlier load from staying in the adapter behind
                // the no-data view.
                listData.clear();
                addressAdapter.notifyDataSetChanged();
                addressHolder.loadHolder.initView$NoData_view();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                // listData is left untouched, so rows from an earlier load are kept.
                addressHolder.loadHolder.initView$NoNetwork_view();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(AddressActivity.this.getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same load as onResume.
        getAddressList();
    }

    @Override
    public void onClick(View v) {
        if (v == titleHolder.tv_right) {
            // No record is passed, so the add/edit screen opens in add mode.
            SceneChangeUtils.viewClick(this, v, AddAddressActivity.newIntent(this));
        }
    }

    @Override
    public void onDefault(AddressListResponse.Data data) {
        // Only the id is sent; the list is reloaded after success rather than changed locally.
        setDefault(data.id);
    }

    @Override
    public void onUpdate(AddressListResponse.Data data) {
        // Passing the record opens the add/edit screen in edit mode.
        SceneChangeUtils.viewClick(this, AddAddressActivity.newIntent(this, data));
    }

    @Override
    public void onDelete(AddressListResponse.Data data) {
        // Only the id is sent; the row disappears only with the reload that follows success.
        deleteAddress(data.id);
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress(String aid) {
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在删除中...");

        AddressDeleteRequest deleteRequest = new AddressDeleteRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this), aid);
        getSpiceManager().execute(deleteRequest, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(AddressActivity.this.getContext(), "删除成功");
                // Reloading instead of removing the row locally keeps the list matching the
                // server.
                getAddressList();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(AddressActivity.this.getContext());
            }
        });
    }

    /**
     * 设为默认地址
     */
    private void setDefault(String aid) {
        CustomProgressDialog dialog = DialogUtils.creat(this, false, "正在设置默认...");

        AddressDefaultRequest defaultRequest = new AddressDefaultRequest(UserInfo.getInstance().getUserId(this), UserInfo.getInstance().getToken(this), aid);
        getSpiceManager().execute(defaultRequest, new BaseRequestListener<BaseResponse>(this, dialog) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                Toaster.toast(AddressActivity.this.getContext(), "设置成功");
                // Reloads so the default flags shown come from the server.
                getAddressList();
            }

            @Override
            public void noToken2Login(String msg) {
                super.noToken2Login(msg);
                NoTokenUtils.onTokenfinish(AddressActivity.this.getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs on first display, which is why onCreate starts no load, and again after
        // returning from the add/edit screen.
        getAddressList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key and the title's back action (onBack) both clear isChoose, so
            // either way of leaving resets the flag.
            AddressCompat.isChoose = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBack() {
        super.onBack();
        AddressCompat.isChoose = false;
    }
}
