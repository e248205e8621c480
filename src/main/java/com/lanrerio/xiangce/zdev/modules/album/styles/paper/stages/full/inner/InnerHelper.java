/*
 * Builds one inner page for the full-size album stage. It picks a layout by the parity of the page
 * position and attaches a RectHelper, with cover-image touch handling, to the view tagged
 * "rectLayout". It then sizes the page and its "bgview" background from
 * Viewstore.viewSizeScale_full, which must already be set, or both sizes come out as 0.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.inner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.RectHelper;
import com.yibenshiguang.app.R;

public class InnerHelper {

    public static View create(Context context, int position) {

        RelativeLayout inner;

        // Even positions use the page2 layout and odd positions use page21; for example, position
        // 3 gets page21.
        if(position %2 ==0) {
             inner = (RelativeLayout) View.inflate(context, R.layout.zhaojunjie_album_page2, null);
        } else {
             inner = (RelativeLayout) View.inflate(context, R.layout.zhaojunjie_album_page21, null);
        }


        View mRectLayout = inner.findViewWithTag("rectLayout");
        View viewbg = inner.findViewWithTag("bgview");

        // 构造相册
        final RectHelper rectHelper = RectHelper.attach(mRectLayout, position);
        rectHelper.setUpRectCoverImageTouchEvents();


        // The page frame is 482 by 491 design units times the full scale. At a scale of 2.0 that
        // gives 964 by 982 px.
        FrameLayout.LayoutParams  params = new  FrameLayout.LayoutParams ((int)(482* Viewstore.viewSizeScale_full)
                , (int)(491 * Viewstore.viewSizeScale_full));
        inner.setLayoutParams(params);

        // The cast needs "bgview" to sit in a RelativeLayout. It is sized as a 473-unit square,
        // slightly smaller than the page frame.
        RelativeLayout.LayoutParams ivparams = (RelativeLayout.LayoutParams ) viewbg.getLayoutParams();
        ivparams.height = (int)(473 * Viewstore.viewSizeScale_full);
        ivparams.width = (int)(473 * Viewstore.viewSizeScale_full);
        viewbg.setLayoutParams(ivparams);

        return inner;
    }

}
