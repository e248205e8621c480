/*
 * Fills one album row with its cover, name, description, price and quantity, and wires the delete
 * and quantity controls to an optional OnAblumsClickListener. The quantity exists only as the text
 * of tv_num. getNum reads it back, and each change is reported through onChanged with the newly
 * parsed value.
 */
package com.lanrerio.wo.saveandshare;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class AblumsHolder extends BaseViewItemFinder {

    private ImageView iv_content,iv_delete;
    private TextView tv_name,tv_content,tv_price,tv_num;
    private View  bt_add,bt_reduced,line;
    protected AblumsHolder(View itemView) {
        super(itemView);
        iv_content=(ImageView) itemView.findViewById(R.id.yb_create_order_iv_content);
        iv_delete=(ImageView) itemView.findViewById(R.id.yb_create_order_iv_delete);
        tv_name=(TextView) itemView.findViewById(R.id.yb_create_order_tv_name);
        tv_content=(TextView) itemView.findViewById(R.id.yb_create_order_tv_content);
        tv_price=(TextView) itemView.findViewById(R.id.yb_create_order_tv_price);
        tv_num=(TextView) itemView.findViewById(R.id.yb_create_order_tv_num);
        bt_add=itemView.findViewById(R.id.yb_create_order_tv_add);
        bt_reduced=itemView.findViewById(R.id.yb_create_order_tv_reduced);
        line=itemView.findViewById(R.id.yb_create_order_line);
    }

    /**
     * When isBendi is true, the divider line and delete icon are hidden; otherwise their
     * visibility is left as it is.
     */
    public void initView(Context context,final SaveShareResponse.Data data, boolean isBendi, OnAblumsClickListener onAblumsClickListener){
        ImageLoader.getInstance().displayImage(data.cover_photo_slt_url,iv_content);
        tv_name.setText(data.ab_name);
        tv_num.setText(String.valueOf(data.num));
        tv_content.setText(data.info);
        // The yuan sign is prepared in front of the price text, for example "¥29.9".
        tv_price.setText(String.format("%s%s", "¥", data.price));
        if (isBendi){
            line.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }

        // the holder's item view is passed, not the clicked delete icon
        iv_delete.setOnClickListener(v -> {
           if (onAblumsClickListener!=null)
               onAblumsClickListener.onDelete(view,data);
        });
        // Reads the displayed count, writes it back plus one, then reports the re-read value, so
        // "2" becomes "3" and onChanged gets 3; there is no upper limit.
        bt_add.setOnClickListener(v -> {
            int x = getNum();
           tv_num.setText(String.valueOf(x + 1));
           if (onAblumsClickListener!=null)onAblumsClickListener.onChanged(data,getNum());
        });

        // The count never drops below 1: at 1 a toast appears and the method returns without
        // changing the text or calling onChanged.
        bt_reduced.setOnClickListener(v -> {
            int x = getNum();
            if (x == 1) {
                Toaster.toast(context, "最少选择一本");
                return;
            }
            tv_num.setText(String.valueOf(x - 1));
            if (onAblumsClickListener!=null)onAblumsClickListener.onChanged(data,getNum());
        });
    }

    /**
     * Empty or non-numeric text falls back to 1; "abc" logs a stack trace and returns 1.
     */
    private int getNum() {
        String x = tv_num.getText().toString();
        if (!TextUtils.isEmpty(x)) {
            try {
                return Integer.valueOf(x);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
}
