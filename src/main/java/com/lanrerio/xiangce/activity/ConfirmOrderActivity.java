/*
 * Order confirmation screen that lists goods for previously chosen albums. It reads the
 * "checkAlbumId" string list from the launching intent and joins it with commas. It then requests
 * the goods details for the locally stored user. When the server returns 1, the items are bound
 * through ConfirmOrderAdapter between a fixed header and footer.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.adapter.ConfirmOrderAdapter;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.utils.UserInfoUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.ConFirmOrderResult;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

// 确认订单
@Deprecated
public class ConfirmOrderActivity extends Activity {
    private static final String TAG = "ConfirmOrderActivity";
    private Context context;
    private LayoutInflater inflater;
    private ListView confirm_order_listView;
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        context = this;
        inflater = LayoutInflater.from(context);
        initView();
        initData();
    }

    private void initView() {
        View headView = initHeadView();
        View footView = initFootView();
        confirm_order_listView = (ListView) findViewById(R.id.confirm_order_listView);
        // The header and footer are added before any adapter is set, which older ListView versions
        // require.
        confirm_order_listView.addHeaderView(headView);
        confirm_order_listView.addFooterView(footView);
    }

    /**
     * 创建headview
     */
    private View initHeadView() {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View headView = inflater.inflate(R.layout.confirm_order_header, null);
        return headView;
    }

    /**
     * 创建footview
     */
    private View initFootView() {
        View footView = inflater.inflate(R.layout.confirm_order_footer, null);
        return footView;
    }

    private void initData() {
        // The extra must be present, because both the log line and arry2String dereference the
        // list.
        ArrayList<String> checkAlbumId = getIntent().getStringArrayListExtra("checkAlbumId");

        LogUtil.i(TAG, "确认订单中接收的相册的ID-------->" + checkAlbumId.toString());
        String arry2String = arry2String(checkAlbumId);
        LogUtil.i(TAG, "确认订单中拼接后的相册的ID-------->" + arry2String);

        // userInfo must be non-null; its id and token authenticate the request.
        userInfo = UserInfoUtil.getUserinfo(context);
        RequestApi.orderGoodsDetail(userInfo.getUser_id(), userInfo.getToken(), arry2String,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        LogUtil.i(TAG, "确认订单中获取相册的详细信息------->" + result);
                        ConFirmOrderResult conFirmOrderResult = GsonUtils.getInstance().fromJson(result,
                                ConFirmOrderResult.class);
                        // 1 is success; any other value passes errorCode to ErrorCodeUtil.
                        if (conFirmOrderResult.result == 1) {
                            setDataToView(conFirmOrderResult.data);
                        } else {
                            ErrorCodeUtil.dealWithErrorCode(conFirmOrderResult.errorCode, context);
                        }
                    }

                    // On a network failure the list shows only its header and footer.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }
                });
    }

    /**
     * 把数据显示到view上边来
     *
     * @param data
     */
    private void setDataToView(ArrayList<ConFirmOrderResult.ConFirmOrderInfo> data) {
        ConfirmOrderAdapter confirmOrderAdapter = new ConfirmOrderAdapter(context, data);
        confirm_order_listView.setAdapter(confirmOrderAdapter);
    }

    /**
     * 把数组转换成以,隔开的字符串
     */
    private String arry2String(ArrayList<String> data) {
        // Joins with commas and no trailing separator, for example ["a","b","c"] gives "a,b,c". A
        // single item is returned unchanged, and an empty list gives "".
        String tempString = "";
        if (data.size() == 1) {
            tempString = data.get(0);
        }else {
            for (int i = 0; i < data.size(); i++) {
                if (i != data.size() - 1) {
                    tempString = tempString + data.get(i) + ",";
                } else {
                    tempString = tempString + data.get(i);
                }
            }
        }
        return tempString;
    }

}
