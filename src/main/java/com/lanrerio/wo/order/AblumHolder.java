/*
 * Fills one inflated order-item row with a product's price, quantity, name and image. Tapping the
 * image opens the album preview for that item. OrderDetailsHolder builds one of these per item and
 * calls initView once, right after construction, so the view fields are found in the constructor
 * before any data is bound.
 */
package com.lanrerio.wo.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selviza.lanrerio.network.entity.OrderDetailsResponse;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.PreviewActivity;
import com.yibenshiguang.app.R;

class AblumHolder extends BaseViewItemFinder {
    private ImageView iv_content;
    private TextView tv_price;
    private TextView tv_num;
    private TextView tv_name;

    protected AblumHolder(View itemView) {
        super(itemView);
        iv_content = (ImageView) itemView.findViewById(R.id.yb_order_details_ablums_iv_content);
        tv_name = (TextView) itemView.findViewById(R.id.yb_order_details_ablums_tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.yb_order_details_ablums_tv_price);
        tv_num = (TextView) itemView.findViewById(R.id.yb_order_details_ablums_tv_num);
    }

    public void initView(final Context context, final OrderDetailsResponse.Data.DataEntity dataEntity) {
        // Prefixes the yuan sign to the raw price text, e.g. a price of "12.5" shows as "¥12.5".
        tv_price.setText(String.format("%s%s", "¥", dataEntity.price));
        // Shows the quantity with a leading X, e.g. number 2 shows as "X2".
        tv_num.setText(String.format("X%s", dataEntity.number));
        tv_name.setText(dataEntity.name);
        ImageLoader.getInstance().displayImage(dataEntity.url, iv_content);
        // The listener keeps the final context and dataEntity, so each row opens the album of its
        // own item.
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SceneChangeUtils needs an Activity, so a tap is ignored when the row was bound
                // with any other kind of Context.
                if (context instanceof Activity) {
                    // Only the album id is set on the Album2 passed to PreviewActivity.newIntent;
                    // no other field is filled from the order data.
                    Album2 album2 = new Album2();
                    album2.setAlbum_id(dataEntity.album_id);
                    SceneChangeUtils.viewClick((Activity) context, v, PreviewActivity.newIntent(context, album2));
                }
            }
        });
    }
}
