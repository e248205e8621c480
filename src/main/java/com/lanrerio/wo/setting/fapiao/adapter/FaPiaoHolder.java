/*
 * Shows one selectable item and writes the checkbox state back into the item when the user taps
 * it.
 */
package com.lanrerio.wo.setting.fapiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.yibenshiguang.app.R;

class FaPiaoHolder extends RecyclerView.ViewHolder {

    private CheckBox cb_choose;
    private TextView tv_time;
    private TextView tv_number;
    private TextView tv_price;

    public FaPiaoHolder(View itemView) {
        super(itemView);
        cb_choose = (CheckBox) itemView.findViewById(R.id.yb_fapiao_cb_choose);
        tv_time = (TextView) itemView.findViewById(R.id.yb_fapiao_tv_time);
        tv_number = (TextView) itemView.findViewById(R.id.yb_fapiao_tv_number);
        tv_price = (TextView) itemView.findViewById(R.id.yb_fabiao_tv_price);

    }

    public void initView(Context context, FaPiaoResponse.Data data, FaPiaoAdapter.OnChooseListener onChooseListener) {
        // The box is restored from the item on every bind, so a recycled row does not keep the
        // previous item's tick.
        cb_choose.setChecked(data.isChecked);
        tv_time.setText(data.add_time);
        tv_number.setText(data.order_no);
        tv_price.setText(String.format("%s%s", "¥", data.amount));

        // A click listener is used rather than a checked-change listener, so the setChecked above
        // reports nothing. It is reset on each bind so a recycled row updates its current item,
        // and the item is marked before the optional callback runs.
        cb_choose.setOnClickListener(v -> {
            data.isChecked = cb_choose.isChecked();
            if (onChooseListener != null) {
                onChooseListener.onChecked(data);
            }
        });

    }
}
