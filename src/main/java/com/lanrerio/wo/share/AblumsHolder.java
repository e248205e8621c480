/*
 * Binds one album entry from a save-share response to an order row: cover image, name, info, a
 * price prefixed with a yuan sign, and a quantity. The quantity lives only in its text view. The
 * add and reduce buttons read it back through getNum, change it by one and report the new count to
 * the listener. Each initView call replaces all three click listeners so they act on the entry
 * just bound.
 */
package com.lanrerio.wo.share;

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

@Deprecated
public class AblumsHolder extends BaseViewItemFinder {
    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_price;
    private TextView tv_num;
    private View bt_add;
    private View bt_reduced;
    private View line;
    private ImageView iv_delete;

    protected AblumsHolder(View view) {
        super(view);
        iv_content = (ImageView) view.findViewById(R.id.yb_create_order_iv_content);
        iv_delete = (ImageView) view.findViewById(R.id.yb_create_order_iv_delete);
        tv_name = (TextView) view.findViewById(R.id.yb_create_order_tv_name);
        tv_content = (TextView) view.findViewById(R.id.yb_create_order_tv_content);
        tv_price = (TextView) view.findViewById(R.id.yb_create_order_tv_price);
        tv_num = (TextView) view.findViewById(R.id.yb_create_order_tv_num);
        bt_add = view.findViewById(R.id.yb_create_order_tv_add);
        bt_reduced = view.findViewById(R.id.yb_create_order_tv_reduced);
        line = view.findViewById(R.id.yb_create_order_line);
    }

    public void initView(Context context, SaveShareResponse.Data data, boolean isBendi, OnAblumsClickListener onAblumsClickListener) {
        ImageLoader.getInstance().displayImage(data.cover_photo_slt_url, iv_content);
        tv_name.setText(data.ab_name);
        tv_num.setText(String.valueOf(data.num));
        tv_content.setText(data.info);
        tv_price.setText(String.format("%s%s", "¥", data.price));
        // isBendi hides the divider and the delete button for this row.
        if (isBendi) {
            line.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }
        iv_delete.setOnClickListener((v) -> {
            if (onAblumsClickListener != null) {
                onAblumsClickListener.onDelete(view, data);
            }
        });
        // getNum is called again after the text is set, so the listener gets the count now shown;
        // for example, "3" becomes 4 and onChanged receives 4.
        bt_add.setOnClickListener((v) -> {
            int num = getNum();
            tv_num.setText(String.valueOf(++num));
            if (onAblumsClickListener != null) {
                onAblumsClickListener.onChanged(data, getNum());
            }
        });

        bt_reduced.setOnClickListener((v) -> {
            int num = getNum();
            // The count does not go below one here: at 1 a toast is shown, and neither the text
            // nor the listener changes.
            if (num == 1) {
                Toaster.toast(context, "最少选择一本");
            } else {
                tv_num.setText(String.valueOf(--num));
                if (onAblumsClickListener != null) {
                    onAblumsClickListener.onChanged(data, getNum());
                }
            }
        });
    }


    /**
     * Parses the shown count and falls back to 1 when the text is empty or not an integer, so a
     * blank field behaves as a single copy.
     */
    private int getNum() {
        String num = tv_num.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            try {
                return Integer.valueOf(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
}
