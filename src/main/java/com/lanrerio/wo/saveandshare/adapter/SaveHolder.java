/*
 * Binds one saved record to a list row: it shows its name, time, info text and cover thumbnail,
 * and mirrors the record's selection flag in a checkbox. Delete and checkbox taps go to the
 * listener the adapter passes in, and tapping the row opens a preview screen for that record.
 * Holders are recycled, so every bind rewrites the text, image and listeners from the current
 * record.
 */
package com.lanrerio.wo.saveandshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.wo.saveandshare.SaveShareCompat;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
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

    /**
     * Runs on every bind. The listeners are set again each time so that their lambdas capture this
     * call's record and not the one the recycled holder showed before.
     */
    public void initView(Context context, SaveShareResponse.Data data, SaveShareAdapter.OnClickChooseListener onClickDeleteListener) {
        tv_name.setText(data.ab_name);
        tv_time.setText(data.add_time);
        tv_content.setText(data.info);
        cb_choose.setChecked(data.isChoose);
        ImageLoader.getInstance().displayImage(data.cover_photo_slt_url, iv_content);
        // The shared choose-mode flag hides the divider and delete button. Outside that mode,
        // their visibility is left as it already is.
        if(SaveShareCompat.ISRECHOOSE){//选择模式
            lineview.setVisibility(View.GONE);
            bt_delete.setVisibility(View.GONE);
        }
        //点击事件
        bt_delete.setOnClickListener(view->{
            // The listener may be null if the adapter's setter was never called; the tap then does
            // nothing.
            if (onClickDeleteListener != null) {
                onClickDeleteListener.onDelete(data);
            }
        });
        cb_choose.setOnClickListener(view->{
            // A CheckBox toggles itself before its click listener runs, so isChecked() returns the
            // new state. Storing it in the record lets a later bind restore it through setChecked,
            // for example after scrolling away and back.
            data.isChoose = cb_choose.isChecked();
            if (onClickDeleteListener != null) {
                onClickDeleteListener.onChoose(data);
            }
        });
        itemView.setOnClickListener(view -> {
            context.startActivity(PreviewActivity.newIntent(context,data));
        });
    }
}
