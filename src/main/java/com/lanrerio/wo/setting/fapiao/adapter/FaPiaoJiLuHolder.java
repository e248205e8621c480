/*
 * Fills one record row from a FaPiaoJILuResponse.Data: price, title, status, id, type, time and
 * recipient fields. It also has two optional table rows, rt_gongsi and rt_number, which are shown
 * only when express and courier_number are non-empty.
 */
package com.lanrerio.wo.setting.fapiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.FaPiaoJILuResponse;
import com.yibenshiguang.app.R;

class FaPiaoJiLuHolder extends RecyclerView.ViewHolder {

    private TextView tv_price;
    private TextView tv_title;
    private TextView tv_status;
    private TextView tv_number;
    private TextView tv_type;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_youbian;
    private TextView tv_phone;
    private TextView tv_gongsi;
    private TextView tv_number2;

    /**
     * These rows wrap tv_gongsi and tv_number2; initView switches their visibility on every bind.
     */
    private View rt_gongsi;
    private View rt_number;


    public FaPiaoJiLuHolder(View itemView) {
        super(itemView);
        tv_price = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_price);
        tv_title = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_title);
        tv_status = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_status);
        tv_number = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_number);
        tv_type = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_type);
        tv_time = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_time);
        tv_name = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_name);
        tv_address = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_address);
        tv_youbian = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_youbian);
        tv_phone = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_phone);
        tv_gongsi = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_gongsi);
        tv_number2 = (TextView) itemView.findViewById(R.id.yb_fapiao_jilu_tv_number2);

        rt_gongsi = itemView.findViewById(R.id.yb_fapiao_jilu_tr_gongsi);
        rt_number = itemView.findViewById(R.id.yb_fapiao_jilu_tr_number);

    }

    public void initView(Context context, FaPiaoJILuResponse.Data data) {
        // The money string is shown as received with the 元 suffix, so "30" becomes 30元.
        tv_price.setText(String.format("%s元", data.money));
        // An empty or null look_up falls back to the fixed 个人 label.
        tv_title.setText(TextUtils.isEmpty(data.look_up) ? "个人" : data.look_up);
        // Only the exact string "1" gives the first status; null, "0" or any other value shows the
        // second, and TextUtils.equals accepts null without throwing.
        tv_status.setText(TextUtils.equals(data.state, "1") ? "已开发票" : "待开发票");
        tv_number.setText(data.id);
        tv_type.setText(data.type);
        tv_time.setText(data.add_time);
        tv_name.setText(data.addressee);
        tv_address.setText(data.address);


        tv_phone.setText(data.mobile);

        // Both branches set visibility because a recycled row may still carry the state of the
        // item bound before it; an empty or null express hides the whole row.
        if (TextUtils.isEmpty(data.express)) {
            rt_gongsi.setVisibility(View.GONE);
        } else {
            rt_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(data.express);
        }

        // The same rule applies to courier_number and rt_number.
        if (TextUtils.isEmpty(data.courier_number)) {
            rt_number.setVisibility(View.GONE);
        } else {
            rt_number.setVisibility(View.VISIBLE);
            tv_number2.setText(data.courier_number);
        }

    }
}
