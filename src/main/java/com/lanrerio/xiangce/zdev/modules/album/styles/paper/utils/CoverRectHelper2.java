/*
 * Holds the image of a rect layout and records its current size, offset and zoom into the
 * Datastore cover picture, the same snapshot as CoverRectHelper.scaleWidth$heigth but with extra
 * logging and no touch handling.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;

public class CoverRectHelper2 {

    private FrameLayout.LayoutParams params;


    private View rectLayout;

    public CoverRectHelper2(View rectLayout) {
        this.rectLayout = rectLayout;

    }

//    模板图
    private ImageView ivImage;


    /**
     * Finds the descendant tagged "img"; scaleWidth$heigth reads it, so build instances through
     * the static attach factory.
     */
    private void attach() {
        ivImage = rectLayout.findViewWithTag("img");
    }

    private void findPicture() {
        picture = Datastore.instance.coverPicture();
    }


    /**
     * Divides each pixel value by Viewstore.viewSizeScale_full; width_1_0 and width get the same
     * value, so zoomScale is 1 whenever that value is nonzero.
     */
    public void scaleWidth$heigth() {
        findPicture();
        //未滑动前的。fit
        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        //单位与px无关
        //原 fit状态下的模板宽高，用于计算 放大缩小的倍数。
        //直接获取出的width，height 是未经过放缩的，需要除以 规定的放缩倍数。
        picture.width_1_0 = Math.round(params.width / Viewstore.viewSizeScale_full);
        picture.height_1_0 = Math.round(params.height / Viewstore.viewSizeScale_full);
        Logger.d("-w1.02->" + picture.width_1_0 + "<-h1.02->" + picture.height_1_0);
        //选择照片完成后的宽高，用于判断边缘留白时候的判断。 单位px
        picture.width = Math.round(params.width / Viewstore.viewSizeScale_full);
        picture.height = Math.round(params.height / Viewstore.viewSizeScale_full);
        Logger.d("-w2->" + picture.width+"-h2->"+picture.height);
        // Negated margins: an image shifted left by 50 with a scale of 2 gives x_px 25.
        picture.x_px = -Math.round(params.leftMargin / Viewstore.viewSizeScale_full);
        picture.y_px = -Math.round(params.topMargin / Viewstore.viewSizeScale_full);
        Logger.d("-x_px2->" + picture.x_px+"-y_px->"+picture.y_px);
        //原图 放大与缩小 的 倍数   todo 存疑
        picture.w_zoomScale = picture.width_1_0 * Datastore.getTypeScale() / picture.oriWidth_small;
        picture.h_zoomScale = picture.height_1_0 * Datastore.getTypeScale() / picture.oriHeight_small;
        Logger.d("w_z-2>" + picture.w_zoomScale + "<-h_z-2>" + picture.h_zoomScale);
//        画册左上角为  xy的起点，x、y 为偏移量相对图片宽高的比例

        picture.x = picture.x_px / picture.width;
        picture.y = picture.y_px / picture.height;
        //这里xy为小数，特指/1.0

        Logger.d("-x-2>" + picture.x + "<-y-2>" + picture.y);

        // scaleType picks the axis for the ratio: 1 uses width, any other value uses height.
        if (picture.scaleType == 1) {
            picture.zoomScale = picture.width / picture.width_1_0;
        } else {
            picture.zoomScale = picture.height / picture.height_1_0;
        }

        Logger.d("zoom-2>" + picture.zoomScale);
//        存疑  x y zoom ，以及计算方式。模板图片的size是固定值。当纸张大小变化时，模板的x y 应该是需要重新计算，要么显示出现留白。如果出现留白，需要重新设置方向是根据最小最大。
    }
    private Picture picture;


    /**
     * Constructs and immediately runs attach, so ivImage is set before use.
     */
    public static CoverRectHelper2 attach(View rectLayout) {
        CoverRectHelper2 instance = new CoverRectHelper2(rectLayout);
        instance.attach();
        return instance;
    }


}
