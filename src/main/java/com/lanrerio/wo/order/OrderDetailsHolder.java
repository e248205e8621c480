/*
 * Finds and fills the views of the order details screen. The constructor looks up every view once,
 * and initView then writes one OrderDetailsResponse.Data into them. The state string ("1", "2",
 * "3", "5") drives three mappings: a status label, a status image, and the bottom button's
 * visibility, text and isDelete flag. Each of the order's items is inflated as a row and bound by
 * an AblumHolder. Taps on the customer-service text are handled here, while OrderDetailsActivity
 * handles tv_confrim.
 */
package com.lanrerio.wo.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appkefu.utils.KeFuUtils;
import com.selviza.lanrerio.network.entity.OrderDetailsResponse;
import com.lanrerio.wo.framework.BaseViewFinder;
import com.lanrerio.wo.holder.LoadHolder;
import com.yibenshiguang.app.R;

import java.util.List;

class OrderDetailsHolder extends BaseViewFinder implements View.OnClickListener {
    private ImageView iv_content;
    private LinearLayout ablums_view;
    private LayoutInflater inflater;
    private TextView tv_status;
    private TextView tv_couponprice;
    private TextView tv_runprice;
    private TextView tv_allprice;
    private TextView tv_ordernum;
    private TextView tv_ordertime;
    private TextView tv_orderway;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_kdgongsi;
    private TextView tv_kdnum;
    private TextView tv_kefu;
    /**
     * Public so that OrderDetailsActivity can attach its click listener and compare the clicked
     * view against it.
     */
    public TextView tv_confrim;
    private View ll_kdview;
    public LoadHolder loadHolder;
    /**
     * Read by OrderDetailsActivity.onClick to choose between deleting and confirming receipt; it
     * stays false unless state "3" is bound.
     */
    public boolean isDelete;

    protected OrderDetailsHolder(Activity activity) {
        super(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadHolder = new LoadHolder(activity);
        iv_content = (ImageView) activity.findViewById(R.id.yb_order_details_iv_content);
        ablums_view = (LinearLayout) activity.findViewById(R.id.yb_order_details_ll_view);
        tv_status = (TextView) activity.findViewById(R.id.yb_order_details_tv_status);
        tv_couponprice = (TextView) activity.findViewById(R.id.yb_order_details_tv_couponprice);
        tv_runprice = (TextView) activity.findViewById(R.id.yb_order_details_tv_runprice);
        tv_allprice = (TextView) activity.findViewById(R.id.yb_order_details_tv_allprice);
        tv_ordernum = (TextView) activity.findViewById(R.id.yb_order_details_tv_ordernum);
        tv_ordertime = (TextView) activity.findViewById(R.id.yb_order_details_tv_ordertime);
        tv_orderway = (TextView) activity.findViewById(R.id.yb_order_details_tv_orderway);
        tv_name = (TextView) activity.findViewById(R.id.yb_order_details_tv_name);
        tv_phone = (TextView) activity.findViewById(R.id.yb_order_details_tv_phone);
        tv_address = (TextView) activity.findViewById(R.id.yb_order_details_tv_address);
        tv_kdgongsi = (TextView) activity.findViewById(R.id.yb_order_details_tv_kdgongsi);
        tv_kdnum = (TextView) activity.findViewById(R.id.yb_order_details_tv_kdnum);
        tv_kefu = (TextView) activity.findViewById(R.id.yb_order_details_tv_kefu);
        tv_confrim = (TextView) activity.findViewById(R.id.yb_order_details_tv_confrim);
        ll_kdview = activity.findViewById(R.id.yb_order_details_ll_kdview);
        tv_kefu.setOnClickListener(this);
    }

    public void initView(Context context, OrderDetailsResponse.Data data) {
        tv_status.setText(getStatus2Status(data.state));
        iv_content.setImageResource(getStatus2Imgresid(data.state));
        // An empty discount is shown as it is; otherwise the yuan sign is added, e.g. "5" becomes
        // "¥5". The same rule applies to package1 on the next line.
        tv_couponprice.setText(TextUtils.isEmpty(data.discount) ? data.discount : "¥" + data.discount);
        tv_runprice.setText(TextUtils.isEmpty(data.package1) ? data.package1 : "¥" + data.package1);
        // The amount is turned into text by concatenation before the yuan sign is added, e.g. 30
        // shows as "¥30".
        tv_allprice.setText(String.format("%s%s", "¥", data.money + ""));
        tv_ordernum.setText(data.order_no);
        tv_ordertime.setText(data.add_time);
        tv_orderway.setText(data.pay_type);
        tv_name.setText(data.buyer_name);
        tv_phone.setText(data.buyer_phone);
        tv_address.setText(data.buyer_address);
        // The courier number and company are written only when they are present, so otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(data.courier_number)) {
            tv_kdnum.setText(data.courier_number);
        }
        if (!TextUtils.isEmpty(data.express)) {
            tv_kdgongsi.setText(data.express);
        }
        setInitView(data.state);
        // Rows are appended to ablums_view without clearing it first, so each initView call adds a
        // new set of rows; the activity calls it once per fetch.
        if (!data.data.isEmpty()) {
            creatAblumsView(data.data);
        }
    }

    /**
     * For any state not listed, nothing is changed, so the button and the courier section keep
     * their layout defaults.
     */
    private void setInitView(String status) {
        switch (status) {
            case "1": //制作中
                tv_confrim.setVisibility(View.GONE);
                // Only state "1" hides the courier section; no other state sets its visibility.
                ll_kdview.setVisibility(View.GONE);
                break;
            case "2": //派送中
                tv_confrim.setVisibility(View.VISIBLE);
                tv_confrim.setText("确认收货");
                isDelete = false;
                break;
            case "3": //已经收货
                tv_confrim.setVisibility(View.VISIBLE);
                tv_confrim.setText("删除");
                isDelete = true;
                break;
            case "5": //待处理
                tv_confrim.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * State "5" maps to order_state_4, not order_state_5; an unlisted state returns 0.
     */
    private int getStatus2Imgresid(String status) {
        int imgresid = 0;
        switch (status) {
            case "1": //制作中
                imgresid = R.drawable.order_state_1;
                break;
            case "2": //派送中
                imgresid = R.drawable.order_state_2;
                break;
            case "3": //已经收货
                imgresid = R.drawable.order_state_3;
                break;
            case "5": //待处理
                imgresid = R.drawable.order_state_4;
                break;
        }
        return imgresid;
    }

    private String getStatus2Status(String status) {
        // The fallback label is returned for any state not matched below.
        String statusmsg = "订单异常";
        switch (status) {
            case "1": //制作中
                statusmsg = "制作中";
                break;
            case "2": //派送中
                statusmsg = "派送中";
                break;
            case "3": //已经收货
                statusmsg = "已签收";
                break;
            case "5": //待处理
                statusmsg = "待处理";
                break;
        }
        return statusmsg;
    }

    private void creatAblumsView(List<OrderDetailsResponse.Data.DataEntity> datas) {
        for (OrderDetailsResponse.Data.DataEntity dataEntity : datas) {
            // Passing the parent with attachToRoot false applies the parent's layout params; the
            // row is then added by hand with addView.
            View ablumsView = inflater.inflate(R.layout.yb_order_details_ablums_view, ablums_view, false);
            AblumHolder ablumHolder = new AblumHolder(ablumsView);
            // Each row is bound with the holder's activity, so the image tap in AblumHolder passes
            // its Activity check.
            ablumHolder.initView(activity, dataEntity);
            ablums_view.addView(ablumsView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_kefu) {
            // Starts the customer-service screen through KeFuUtils with the holder's activity.
            KeFuUtils.start(activity);
        }
    }
}
