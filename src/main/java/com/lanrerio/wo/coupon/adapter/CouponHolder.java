/*
 * Shows one coupon row: the image at image_url and an expiry line built from end_time. In choose
 * mode, a tap stores the coupon in SaveShareCompat2.coupon, turns choose mode off and finishes the
 * hosting activity. Otherwise the tap does nothing.
 */
package com.lanrerio.wo.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.lanrerio.wo.coupon.CouponCompat;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.yibenshiguang.app.R;

class CouponHolder extends RecyclerView.ViewHolder {
    private ImageView iv_price;
    private TextView tv_time;

    public CouponHolder(View itemView) {
        super(itemView);
        iv_price = (ImageView) itemView.findViewById(R.id.yb_coupon_iv_price);
        tv_time = (TextView) itemView.findViewById(R.id.yb_coupon_tv_time);
    }

    public void initView(Context context, CouponResponse.Data data) {
        ImageLoader.getInstance().displayImage(data.image_url, iv_price);
        tv_time.setText(String.format("有效期至%s", data.end_time));
        itemView.setOnClickListener(view -> {
            // The adapter passes the context it was created with, here CouponActivity, so the cast
            // and finish apply to the list page.
            if (CouponCompat.isChoose && context instanceof Activity) {
                SaveShareCompat2.coupon = data;
                // The flag is reset before closing, so the next plain opening of the list does not
                // select a coupon on tap.
                CouponCompat.isChoose = false;
                ((Activity) context).finish();
            }
        });
    }

}
