/*
 * Shows one entry inside an order as a text block, a name and an image loaded by Universal Image
 * Loader, and wires two taps: the row opens the details screen of the order whose id is passed in,
 * and the image opens a preview of the entry's album.
 */
package com.lanrerio.wo.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.wo.order.OrderDetailsActivity;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.yibenshiguang.app.R;

class ChildHolder extends RecyclerView.ViewHolder {

    private ImageView iv_content;
    private TextView tv_name;
    private TextView tv_content;

    public ChildHolder(View itemView) {
        super(itemView);
        iv_content = itemView.findViewById(R.id.yb_order_child_iv_content);
        tv_name = itemView.findViewById(R.id.yb_order_child_tv_name);
        tv_content = itemView.findViewById(R.id.yb_order_child_tv_content);
    }

    public void initView(Context context, final OrderListResponse.Data.DataEntity dataEntity, String oid) {
        tv_content.setText(dataEntity.info);
        tv_name.setText(dataEntity.name);
        ImageLoader.getInstance().displayImage(dataEntity.image,iv_content);

        // Listeners are set again on every bind, so a recycled holder always opens the order of
        // its current entry; if the context is not an Activity the tap does nothing.
        itemView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                SceneChangeUtils.viewClick((Activity) context, v, OrderDetailsActivity.newIntent(context,oid));
            }
        });
        iv_content.setOnClickListener(v -> {
            if (context instanceof Activity) {
                // The preview gets a fresh Album2 that carries only the album id from the entry.
                Album2 album2 = new Album2();
                album2.setAlbum_id(dataEntity.album_id);
                SceneChangeUtils.viewClick((Activity) context, v, PreviewActivity.newIntent(context, album2));
            }
        });
    }


}
