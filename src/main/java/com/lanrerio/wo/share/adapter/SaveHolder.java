/*
 * Binds one saved-share record to a list row. The constructor looks up the row's child views once,
 * and initView fills them from a SaveShareResponse.Data and routes taps to the adapter's listener.
 * A row tap calls onLook, the delete button calls onDelete, and the checkbox stores its checked
 * state in data.isChoose before calling onChoose, so the record itself carries the selection.
 */
package com.lanrerio.wo.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.wo.share.SaveShareCompat;
import com.yibenshiguang.app.R;

class SaveHolder extends RecyclerView.ViewHolder {

    private CheckBox cb_choose;
    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private View bt_delete;
    private View lineview;

    public SaveHolder(View itemView) {
        super(itemView);
        cb_choose = (CheckBox) itemView.findViewById(R.id.yb_save_share_cb_choose);
        iv_content = (ImageView) itemView.findViewById(R.id.yb_save_share_iv_content);
        tv_name = (TextView) itemView.findViewById(R.id.yb_save_share_tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.yb_save_share_tv_time);
        tv_content = (TextView) itemView.findViewById(R.id.yb_save_share_tv_content);
        bt_delete = itemView.findViewById(R.id.yb_save_share_bt_delete);
        lineview = itemView.findViewById(R.id.yb_save_share_line);
    }

    public void initView(Context context,
                         final SaveShareResponse.Data data,
                         final SaveShareAdapter.OnClickChooseListener onClickDeleteListener
    ) {
        tv_name.setText(data.ab_name);
        tv_time.setText(data.add_time);
        tv_content.setText(data.info);
        // The checkbox is hidden on every bind, so its click handler below can only fire if other
        // code makes it visible again.
        cb_choose.setVisibility(View.INVISIBLE);
        ImageLoader.getInstance().displayImage(data.cover_photo_slt_url, iv_content);

        // The static flag is read on each bind. When it is true, the divider and delete button are
        // hidden; when it is false, their visibility is left unchanged.
        if (SaveShareCompat.ISRECHOOSE) {
            lineview.setVisibility(View.GONE);
            bt_delete.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled holder reports the record at its
        // current position rather than an earlier one. A null listener makes every tap do nothing.
        bt_delete.setOnClickListener(view -> {
            if (onClickDeleteListener != null)
                onClickDeleteListener.onDelete(data);
        });

        cb_choose.setOnClickListener(view -> {
            // The checked state is written into the record first, so onChoose already sees the new
            // value.
            data.isChoose = cb_choose.isChecked();
            if (onClickDeleteListener != null)
                onClickDeleteListener.onChoose(data);
        });

        itemView.setOnClickListener(view -> {
            if (onClickDeleteListener != null)
                onClickDeleteListener.onLook(data);
        });
    }
}
