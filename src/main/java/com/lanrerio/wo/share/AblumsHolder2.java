/*
 * Binds one Album2 record to an order row: cover image, name, info, a price prefixed with a yuan
 * sign, and a quantity. The quantity is kept only in its text view. The add and reduce buttons
 * read it back through getNum, step it by one and pass the new count to the listener. Each
 * initView call sets new click listeners bound to the record just shown.
 */
package com.lanrerio.wo.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

public class AblumsHolder2 extends BaseViewItemFinder {
    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_price;
    private TextView tv_num;
    private View bt_add;
    private View bt_reduced;
    private View line;
    private ImageView iv_delete;

    protected AblumsHolder2(View view) {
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

    /**
     * Shorthand that treats the stored cover value as a local file path.
     */
    public void initView(Context context, Album2 data, boolean isBendi, OnAblumsClickListener2 onAblumsClickListener) {
        initView(context, data, isBendi, false, onAblumsClickListener);
    }

    public void initView(Context context, Album2 data, boolean isBendi, boolean isUrlImg, OnAblumsClickListener2 onAblumsClickListener) {
        if (isUrlImg) {
            ImageLoader.getInstance().displayImage(data.getCover_img_url(), iv_content);
        } else {
            ImageLoader.getInstance().displayImage("file://" + data.getCover_img_url(), iv_content);
        }
        tv_name.setText(data.getAlbum_name());
        tv_num.setText(String.valueOf(data.getNum()));
        tv_content.setText(data.getAlbum_info());
        tv_price.setText(String.format("%s%s", "¥", data.getAlbum_price()));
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
        // The listener receives the count re-read from the text after the update, so a row showing
        // 2 reports 3.
        bt_add.setOnClickListener((v) -> {
            int num = getNum();
            tv_num.setText(String.valueOf(++num));
            if (onAblumsClickListener != null) {
                onAblumsClickListener.onChanged(data, getNum());
            }
        });

        bt_reduced.setOnClickListener((v) -> {
            int num = getNum();
            // One is the floor: pressing reduce at 1 only shows a toast and leaves the text and
            // the listener untouched.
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
     * Reads the count from the text view. Empty or non-numeric text yields 1 rather than an
     * exception, which matches the floor the reduce button keeps.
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
