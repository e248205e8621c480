/*
 * Lists the user's saved-and-shared album books and lets the user pick some to order. onCreate
 * wires the views, and initData reads the current user through UserInfoUtil and requests the list.
 * When the decoded result is 1, setDataToView builds MyShareAdapter and the make-order button
 * appears. Checkbox callbacks from the adapter toggle ids in checkAlbumId, which makeOrder hands
 * to ConfirmOrderActivity. deleteSaveAndShare removes an entry on the server and then from the
 * local list.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.adapter.MyShareAdapter;
import com.lanrerio.xiangce.interfaces.OnSaveAndShareAdapterClickListener;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.utils.TextData;
import com.lanrerio.xiangce.utils.UserInfoUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.SaveAndShareResult;
import com.lanrerio.xiangce.zdev.base.BaseResult;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

@Deprecated
public class MyshareActivity extends Activity implements View.OnClickListener {
    private static final String         TAG               = "MyshareActivity";
    private              Context        context;
    private              ListView       my_share_listView;
    private              TextView       my_share_make_order;
    private              User           userInfo;
    private              MyShareAdapter myShareAdapter;
    /**
     * Holds the selected album ids. The toggle in setDataToView removes an id that is already
     * present, so each id is held at most once. setDataToView does not clear it.
     */
    private              ArrayList<String> checkAlbumId = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        this.context = this;
        initView();
        initData();
    }


    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("保存与分享");
        back.setOnClickListener(this);

        my_share_listView = (ListView) findViewById(R.id.my_share_listView);
        my_share_make_order = (TextView) findViewById(R.id.my_share_make_order);
        my_share_make_order.setOnClickListener(this);
    }


    private void initData() {
        userInfo = UserInfoUtil.getUserinfo(context);
        getSaveAndShare(userInfo);
    }


    private void getSaveAndShare(User userInfo) {
        RequestApi.saveShare(userInfo.getUser_id(), userInfo.getToken(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtil.i(TAG, "获取保存与分享-------->" + result);
                SaveAndShareResult saveAndShareResult = GsonUtils.getInstance().fromJson(TextData.saveData, SaveAndShareResult.class);
                if (saveAndShareResult.result == 1) {
                    setDataToView(saveAndShareResult.data);
                    // The order button is made visible only after a successful load; before that,
                    // its visibility comes from the layout.
                    my_share_make_order.setVisibility(View.VISIBLE);
                } else {
                    ErrorCodeUtil.dealWithErrorCode(saveAndShareResult.errorCode, context);
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }


    private void setDataToView(ArrayList<SaveAndShareResult.SaveAndShareInfo> data) {
        myShareAdapter = new MyShareAdapter(context, data, new OnSaveAndShareAdapterClickListener() {
            @Override
            public void onSaveAndShareAdapterCheckBoxClickListener(int position, SaveAndShareResult.SaveAndShareInfo saveAndShareInfos) {
                // Each click flips the id's membership. Starting from ["a"], clicking "a" gives []
                // and clicking "b" then gives ["b"].
                if (checkAlbumId.contains(saveAndShareInfos.id)) {
                    checkAlbumId.remove(saveAndShareInfos.id);
                } else {
                    checkAlbumId.add(saveAndShareInfos.id);
                }
            }


            @Override
            public void onSaveAndShareAdapterDeleteClickListener(int position, SaveAndShareResult.SaveAndShareInfo saveAndShareInfos) {
            }
        });
        my_share_listView.setAdapter(myShareAdapter);
    }


    /**
     * position must still index the same entry in data when the response arrives, because removal
     * is by index. After removal the existing adapter is notified, or a new one is built if none
     * exists yet.
     */
    private void deleteSaveAndShare(SaveAndShareResult.SaveAndShareInfo saveAndShareInfos, final int position, final ArrayList<SaveAndShareResult.SaveAndShareInfo> data) {
        RequestApi.saveshareDelete(userInfo.getUser_id(), userInfo.getToken(), saveAndShareInfos.id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtil.i(TAG, "删除保存与分享-------------->" + result);
                BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                if (baseResult.result == 1) {
                    data.remove(position);
                    if (myShareAdapter != null) {
                        myShareAdapter.notifyDataSetChanged();
                    } else {
                        setDataToView(data);
                    }
                    Toaster.toast(context, "删除成功");
                } else {
                    ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, context);
                }

            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_share_make_order:
                makeOrder();
                break;
            default:
                break;
        }
    }


    /**
     * An empty selection only shows a toast. Otherwise the ids go to ConfirmOrderActivity as the
     * string-list extra "checkAlbumId".
     */
    private void makeOrder() {
        LogUtil.i(TAG, "保存与分享下单-------相册数量-->" + checkAlbumId.size() + "-----------相册ID------->" + checkAlbumId.toString());
        if (checkAlbumId.size() == 0) {
            Toaster.toast(context, "您还未选择任何相册书");
        } else {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putStringArrayListExtra("checkAlbumId", checkAlbumId);
            startActivity(intent);
        }
    }
}
