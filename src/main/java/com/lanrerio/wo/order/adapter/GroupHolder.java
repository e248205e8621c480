/*
 * Shows the header of one order: a status label built from the order's state code, and a link that
 * opens that order's details screen when the context is an Activity.
 */
package com.lanrerio.wo.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.lanrerio.wo.order.OrderDetailsActivity;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

class GroupHolder extends RecyclerView.ViewHolder {


    private TextView tv_status;
    private TextView tv_todetails;

    public GroupHolder(View itemView) {
        super(itemView);
        tv_status = itemView.findViewById(R.id.yb_order_group_tv_status);
        tv_todetails = itemView.findViewById(R.id.yb_order_group_tv_todetails);
    }

    public void initView(final Context context, final OrderListResponse.Data data) {
        tv_status.setText(getString2Status(data.state));
        tv_todetails.setOnClickListener(v -> {
            if (context instanceof Activity) {
                SceneChangeUtils.viewClick((Activity) context,v,OrderDetailsActivity.newIntent(context,data.id));
            }
        });
    }

    /**
     * Maps the state codes "5", "1", "2" and "3" to their labels; any other code falls through the
     * switch and yields an empty label. The state must not be null, since switching on a null
     * String throws NullPointerException.
     */
    private String getString2Status(String state){
        String status = "";
        switch (state){
            case "5":
                status = "待处理";
                break;
            case "1":
                status = "制作中";
                break;
            case "2":
                status = "派送中";
                break;
            case "3":
                status = "已签收";
                break;
        }
        return status;
    }

}
