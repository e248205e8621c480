/*
 * Shows one order's details. onCreate inflates a header (state label and icon) and a footer
 * (prices, order number, time, payment, buyer, courier) around the item ListView, then initData
 * loads the local user and requests the order from the server. A successful response reaches
 * setDataToView, which builds the item adapter, picks the state text, icon and button visibility,
 * and fills the footer. orderState and order_id are kept in fields, so onClick, orderConfirm and
 * orderDelete act on the last loaded order with the same user_id and token.
 */
package com.lanrerio.xiangce.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrerio.xiangce.adapter.MyOrderDetailInfoLisrAdapter;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.utils.ReLoginUtil;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.OrderDetailResult;
import com.lanrerio.xiangce.zdev.base.BaseResult;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util.ErrorCodeUtil;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class MyOrderDetailActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MyOrderDetailActivity";
    private Context context;


    private ListView       order_detail_info_list;
    private ImageView      order_detail_state_image;
    private TextView       order_detail_state, order_detail_youhuiquan, order_detail_yunfei, order_detail_total, order_detail_order_num, order_detail_order_time, order_detail_pay_away, order_detail_user_name, order_detail_user_phone_num, order_detail_user_address, order_detail_kuai_di, order_detail_kuai_di_num, order_detail_delete_order;
    private LayoutInflater layoutInflater;
    private User           userInfo;
    /**
     * Read from the launching Intent's "order_id" extra in initData, and reused by the detail,
     * confirm and delete requests.
     */
    private String         order_id;
    /**
     * Copied from the last successful response; it stays 0 (the int default) until then, so
     * onClick sees 0 before any load.
     */
    private int            orderState;
    private View           order_detail_view_line;
    private RelativeLayout order_detail_kuaidi_num_rl, order_detail_kuaidi_rl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        this.context = this;
        layoutInflater = LayoutInflater.from(context);
        // initView has to run first because the response handler started by initData writes into
        // the views that initView and its helpers look up.
        initView();
        initData();
    }


    private void initView() {
        order_detail_info_list = (ListView) findViewById(R.id.order_detail_info_list);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("订单详情");
        back.setOnClickListener(this);

        order_detail_delete_order = (TextView) findViewById(R.id.order_detail_delete_order);


        order_detail_delete_order.setOnClickListener(this);


        // Header and footer are attached here, before setDataToView sets the adapter, which
        // ListView needs on older platform versions.
        View viewHead = initHaeder();
        View viewFoot = initFooter();
        order_detail_info_list.addHeaderView(viewHead);
        order_detail_info_list.addFooterView(viewFoot);
    }


    private View initHaeder() {
        View viewHead = layoutInflater.inflate(R.layout.order_detail_head, null);
        order_detail_state = (TextView) viewHead.findViewById(R.id.order_detail_state);
        order_detail_state_image = (ImageView) viewHead.findViewById(R.id.order_detail_state_image);
        return viewHead;
    }


    private View initFooter() {
        View viewFoot = layoutInflater.inflate(R.layout.order_detail_foot, null);

        order_detail_youhuiquan = (TextView) viewFoot.findViewById(R.id.order_detail_youhuiquan);
        order_detail_yunfei = (TextView) viewFoot.findViewById(R.id.order_detail_yunfei);
        order_detail_total = (TextView) viewFoot.findViewById(R.id.order_detail_total);
        order_detail_order_num = (TextView) viewFoot.findViewById(R.id.order_detail_order_num);
        order_detail_order_time = (TextView) viewFoot.findViewById(R.id.order_detail_order_time);
        order_detail_pay_away = (TextView) viewFoot.findViewById(R.id.order_detail_pay_away);

        order_detail_user_name = (TextView) viewFoot.findViewById(R.id.order_detail_user_name);
        order_detail_user_phone_num = (TextView) viewFoot.findViewById(R.id.order_detail_user_phone_num);
        order_detail_user_address = (TextView) viewFoot.findViewById(R.id.order_detail_user_address);

        order_detail_kuai_di = (TextView) viewFoot.findViewById(R.id.order_detail_kuai_di);
        order_detail_kuai_di_num = (TextView) viewFoot.findViewById(R.id.order_detail_kuai_di_num);


        order_detail_kuaidi_num_rl = (RelativeLayout) viewFoot.findViewById(R.id.order_detail_kuaidi_num_rl);
        order_detail_kuaidi_rl = (RelativeLayout) viewFoot.findViewById(R.id.order_detail_kuaidi_rl);
        order_detail_view_line = viewFoot.findViewById(R.id.order_detail_view_line);

        return viewFoot;
    }


    /**
     * Also re-run by orderConfirm after a successful confirmation, so the whole order is fetched
     * again and the views are redrawn with the new state.
     */
    private void initData() {
        DaoSession daoSession = DaoUtils.getDaoSession(this);
        // Reads the user stored in database row 1, and the next lines call getUser_id on it, so
        // that row must exist before this screen opens.
        userInfo = daoSession.getUserDao().loadByRowId(1);
        order_id = getIntent().getStringExtra("order_id");

        LogUtil.i(TAG, "订单详情----->" + userInfo.getUser_id());
        RequestApi.orderDetail(userInfo.getUser_id(), userInfo.getToken(), order_id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset before Gson parses it.
                String result = new String(bytes);
                LogUtil.i(TAG, "获取订单详情成功------>" + result);
                OrderDetailResult orderDataResult = GsonUtils.getInstance().fromJson(result, OrderDetailResult.class);
                // result 1 fills the views; result 0 with errorCode 1001 opens the login screen;
                // any other combination changes nothing on screen.
                if (orderDataResult.result == 1) {
                    setDataToView(orderDataResult.data);
                } else if (orderDataResult.result == 0 && orderDataResult.errorCode == 1001) {
                    ReLoginUtil.startLoginActivity((Activity) context);
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }


    /**
     * States 1 to 4 each choose a label and a state image. State 1 hides the courier rows and
     * their separator line, state 2 shows the action button labelled 确认收货, and state 3 shows it
     * with its layout text.
     */
    private void setDataToView(OrderDetailResult.OrderDetail data) {
        MyOrderDetailInfoLisrAdapter adapter = new MyOrderDetailInfoLisrAdapter(data.data, context);
        order_detail_info_list.setAdapter(adapter);

        // These defaults stay in place for a state outside 1 to 4, so the label reads 制作中 and the
        // image is set from resource id 0.
        String text = "制作中";
        int drawable = 0;
        orderState = data.state;
        if (orderState == 1) {
            order_detail_kuaidi_num_rl.setVisibility(View.GONE);
            order_detail_kuaidi_rl.setVisibility(View.GONE);
            order_detail_view_line.setVisibility(View.GONE);
            text = "制作中";
            drawable = R.drawable.order_state_1;
        } else if (orderState == 2) {
            text = "派送中";
            drawable = R.drawable.order_state_2;
            order_detail_delete_order.setVisibility(View.VISIBLE);
            order_detail_delete_order.setText("确认收货");
        } else if (orderState == 3) {
            text = "已签收";
            drawable = R.drawable.order_state_3;
            order_detail_delete_order.setVisibility(View.VISIBLE);
        } else if (orderState == 4) {
            text = "待处理";
            drawable = R.drawable.order_state_4;
        }

        order_detail_state_image.setImageResource(drawable);
        setDataToTextView(text, order_detail_state);
        // An empty or null discount or shipping fee becomes "0". For example, discount "" is shown
        // as "—￥0元" instead of "—￥元", and discount "5" as "—￥5元".
        if (data.discount == null || TextUtils.isEmpty(data.discount)) {
            data.discount = "0";
        }
        if (data.packageX == null || TextUtils.isEmpty(data.packageX)) {
            data.packageX = "0";
        }
        setDataToTextView("—￥" + data.discount + "元", order_detail_youhuiquan);
        setDataToTextView("￥" + data.packageX + "元", order_detail_yunfei);
        setDataToTextView("￥" + data.money + "元", order_detail_total);
        setDataToTextView(data.order_no, order_detail_order_num);
        setDataToTextView(data.add_time, order_detail_order_time);
        setDataToTextView(data.pay_type, order_detail_pay_away);
        setDataToTextView(data.buyer_name, order_detail_user_name);
        setDataToTextView(data.buyer_phone, order_detail_user_phone_num);
        setDataToTextView(data.buyer_address, order_detail_user_address);
        setDataToTextView(data.express, order_detail_kuai_di);
        setDataToTextView(data.courier_number, order_detail_kuai_di_num);
    }


    /**
     * Null is written as an empty string, so a missing field blanks its row.
     */
    private void setDataToTextView(String text, TextView textView) {
        if (text != null) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }


    /**
     * back closes the screen. A click on order_detail_delete_order is checked against orderState
     * from the last load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_detail_delete_order:
                if (orderState == 3) {
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends a receipt confirmation for order_id with the stored user's id and token, so initData
     * must already have set userInfo. result 1 shows a toast and reloads through initData; any
     * other result passes errorCode to ErrorCodeUtil with this activity.
     */
    private void orderConfirm() {
        RequestApi.orderConfirm(userInfo.getUser_id(), userInfo.getToken(), order_id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtil.i(TAG, "确认订单----->" + result);
                BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                if (baseResult.result == 1) {
                    Toaster.toast(context, "确认订单成功！");
                    initData();
                } else {
                    ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, (Activity) context);
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }


    /**
     * Deletes order_id on the server. result 1 shows a toast and finishes this screen; otherwise
     * ErrorCodeUtil handles errorCode.
     */
    private void orderDelete() {
        RequestApi.OrderDelete(userInfo.getUser_id(), userInfo.getToken(), order_id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                LogUtil.i(TAG, "删除订单----->" + result);
                BaseResult baseResult = GsonUtils.getInstance().fromJson(result, BaseResult.class);
                if (baseResult.result == 1) {
                    Toaster.toast(context, "删除订单成功！");
                    finish();
                } else {
                    ErrorCodeUtil.dealWithErrorCode(baseResult.errorCode, context);
                }

            }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
