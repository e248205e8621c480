/*
 * Fills one saved-album row and routes its clicks. The constructor looks up the child views once.
 * Each bind writes the album's name, time, info, chosen state and cover into them. The delete
 * button and checkbox report to the adapter's listener, and a tap on the row opens the album
 * preview.
 */
package com.lanrerio.wo.save.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.wo.save.details.SavePreviewActivity;
import com.lanrerio.wo.share.SaveShareCompat2;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.yibenshiguang.app.R;

class SaveHolder extends RecyclerView.ViewHolder {

    private View bt_delete;
    private CheckBox cb_choose;
    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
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
     * Called on every bind, so the listeners are replaced each time and close over the album now
     * shown in this row.
     */
    public void initView(Context context, final Album2 data, final SaveAdapter.OnClickChooseListener onClickDeleteListener) {
        tv_name.setText(data.getAlbum_name());
        tv_time.setText(data.getTime());
        tv_content.setText(data.getAlbum_info());
        cb_choose.setChecked(data.getIs_choose());
        // The cover URL is a local file path, so the file scheme is prefixed before the image
        // loader gets it.
        ImageLoader.getInstance().displayImage("file://" + data.getCover_img_url(), iv_content);

        // In re-choose mode the row offers only selection, so the divider and the delete button
        // are hidden.
        if (SaveShareCompat2.ISRECHOOSE) {
            lineview.setVisibility(View.GONE);
            bt_delete.setVisibility(View.GONE);
        }

        bt_delete.setOnClickListener(v -> {
            if (onClickDeleteListener != null)
                onClickDeleteListener.onDelete(data);
        });

        cb_choose.setOnClickListener(v -> {
            // The checkbox has already toggled when the click arrives. Its new state is copied
            // into the album before the listener sees it, so onChoose gets the updated flag.
            data.setIs_choose(cb_choose.isChecked());
            if (onClickDeleteListener != null)
                onClickDeleteListener.onChoose(data);
        });

        itemView.setOnClickListener(view -> {
            // The scene transition needs an Activity, so a tap does nothing when the holder was
            // given another kind of Context.
            if (context instanceof Activity) {
                SceneChangeUtils.viewClick((Activity) context, view, SavePreviewActivity.newIntent(context, data));
            }
        });
    }
}
