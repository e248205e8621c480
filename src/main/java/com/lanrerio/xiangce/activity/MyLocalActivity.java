/*
 * Manages the user's delivery addresses: it loads the stored user, fetches the address list, and
 * shows it through MyAddressAdapter, whose set-default, edit and delete callbacks come back to
 * this activity by list position. Set-default and delete each send a request and, on success,
 * change the same list in place and redraw the adapter instead of fetching again. Adding and
 * editing both open AddLocalActivity, and when the user returns, onResume fetches the list again.
 * The user row loaded in initData is shared by every request, so the later paths depend on
 * initData having run first.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.adapter.MyAddressAdapter;
import com.lanrerio.xiangce.interfaces.OnAddressInfoClickListener;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.AddressResult;
import com.lanrerio.xiangce.zdev.base.BaseResult;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.modules.settings.dialogs.LoginOutDialog;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 功能简述:我的收货地址
 */
@Deprecated
public class MyLocalActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MyLocalActivity";
    private ImageView title_back;
    private Context context;
    private ListView local_list;
    private TextView titl_about_title;
    private TextView titl_add;
    private MyAddressAdapter addressAdapter;
    /**
     * Set once in initData; stays null when no user row exists, and then no list is ever fetched,
     * so no item callbacks can fire.
     */
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        context = this;
        initView();
        initData();
    }

    /**
     * 视图
     */
    private void initView() {
        ImageView title_back = (ImageView) findViewById(R.id.back);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        TextView title_right = (TextView) findViewById(R.id.title_right);
        // The right title button is the add entry; its click is routed through the same onClick as
        // the back button.
        title_right.setVisibility(View.VISIBLE);
        title_text.setText("收货地址");
        title_back.setOnClickListener(this);
        title_right.setOnClickListener(this);
        local_list = (ListView) findViewById(R.id.local_list);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // No addressInfo extra is put here, unlike addressEdit, so AddLocalActivity opens
                // without an address.
                Intent intent = new Intent(this, AddLocalActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Row id 1 holds the stored user; if it is missing nothing is fetched here or in onResume.
        userInfo = daoSession.getUserDao().loadByRowId(1);
        if (userInfo != null) {
            getAddressFromNet(userInfo);
        }
    }

    /**
     * 获取用户收货地址
     */
    private void getAddressFromNet(User userInfo) {
        RequestApi.addressList(userInfo.getUser_id(), userInfo.getToken(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i(TAG, "获取用户收货地址--------->" + result);
                // A result of 1 means success with data and 0 means failure with an errorCode; any
                // other value leaves the list as it was.
                AddressResult addressResult = GsonUtils.getInstance().fromJson(result, AddressResult.class);

                if (addressResult.result == 1) {
                    ArrayList<AddressResult.AddressInfo> data = addressResult.data;
                    setDataToView(data);
                } else if (addressResult.result == 0) {
                    int errorCode = addressResult.errorCode;
                    ErrorCodeUtil.dealWithErrorCode(errorCode, context);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 把地址信息设置到视图
     */
    private void setDataToView(final ArrayList<AddressResult.AddressInfo> data) {
        // A new adapter is built on every successful fetch, so each reload from onResume replaces
        // the list. The callbacks capture this data list, so later set-default and delete changes
        // act on the list that was shown.
        addressAdapter = new MyAddressAdapter(data, context, new OnAddressInfoClickListener() {
            @Override
            public void onAddressDefaultClickListener(boolean b, int position) {
                LogUtil.i(TAG, "是否选择为默认地址---------->" + b + "------>" + position);
                addressSetDefault(b, position, data);
            }

            @Override
            public void onAddressEditClickListener(int position) {
                LogUtil.i(TAG, "地址编辑---------->" + position);
                addressEdit(position);
            }

            @Override
            public void onAddressDeleteClickListener(int position) {
                LogUtil.i(TAG, "地址删除---------->" + position);
                addressDelete(position, data);
            }
        });
        local_list.setAdapter(addressAdapter);
    }

    /**
     * 设置为默认收货地址
     *
     * @param b        是否为默认地址
     * @param position 被操作的地址位置
     * @param data     输入数据
     */
    private void addressSetDefault(boolean b, final int position, final ArrayList<AddressResult.AddressInfo> data) {
        //找出需要设为默认的地址
        final AddressResult.AddressInfo addressInfo = (AddressResult.AddressInfo) (addressAdapter.getItem(position));
        // The item is read back from the adapter by the position the callback reported; a null
        // item skips the request entirely.
        if (addressInfo != null) {
            RequestApi.addressDefault(userInfo.getUser_id(), userInfo.getToken(), addressInfo.id, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    LogUtil.i(TAG, "设为默认地址-------->" + result);
                    BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                    if (baseResult.result == 1) {
                        //设置默认成功后，重新设置当前默认地址，避免请求数据
                        for (AddressResult.AddressInfo item : data) {
                            // Only entries whose id equals the chosen id get 1 and all others get
                            // 0; for example, with ids a, b, c and b chosen, the flags become 0,
                            // 1, 0.
                            if (TextUtils.equals(addressInfo.id, item.id)) {
                                item.is_default = 1;
                            } else {
                                item.is_default = 0;
                            }
                        }
                        // Redraws the existing adapter; the fallback builds a new one from the
                        // updated list.
                        if (addressAdapter != null) {
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            setDataToView(data);
                        }
                        Toaster.toast(context, "设置默认地址成功！");
                    } else {
                        ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, context);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first open sends two list requests;
        // later it reloads after AddLocalActivity closes.
        super.onResume();
        //获取用户的收货地址信息
        if (userInfo != null) {
            getAddressFromNet(userInfo);
        }
    }

    /**
     * 删除地址
     *
     * @param position 需要删除的地址位置
     * @param data     输入数据
     */
    private void addressDelete(final int position, final ArrayList<AddressResult.AddressInfo> data) {
        // The delete request is sent only from the click listener given to this dialog, so nothing
        // changes until the user confirms.
        new LoginOutDialog(context, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setaddressDelete(position, data);
            }
        }).show();
    }

    /**
     * The item is read before the request so its id is fixed. On success the same position is
     * removed from the list, so deleting position 2 of 4 leaves 3 entries, and the adapter
     * redraws.
     */
    private void setaddressDelete(final int position, final ArrayList<AddressResult.AddressInfo> data) {
        //找出需要删除的地址
        final AddressResult.AddressInfo addressInfo = (AddressResult.AddressInfo) (addressAdapter.getItem(position));
        RequestApi.addressDelete(userInfo.getUser_id(), userInfo.getToken(), addressInfo.id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i(TAG, "删除收货地址--------->" + result);
                BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                if (baseResult.result == 1) {
                    data.remove(position);
                    if (addressAdapter != null) {
                        addressAdapter.notifyDataSetChanged();
                    } else {
                        setDataToView(data);
                    }
                    Toaster.toast(context, "删除成功");
                } else {
                    ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, context);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 编辑地址
     *
     * @param position 需要编辑的地址位置
     */
    private void addressEdit(int position) {
        //找出来需要编辑的地址
        AddressResult.AddressInfo addressInfo = (AddressResult.AddressInfo) (addressAdapter.getItem(position));
        // The chosen AddressInfo travels as the addressInfo extra, which putExtra accepts only for
        // a Serializable or Parcelable type.
        Intent intent = new Intent(this, AddLocalActivity.class);
        intent.putExtra("addressInfo", addressInfo);
        startActivity(intent);
    }
}
