/*
 * Drives one photo slot on a paper-style album page: the ImageView tagged "img" inside rectLayout,
 * the slot's Picture at Datastore.pictures[micIndex], and its frame Data from getData(micIndex +
 * 1). initValue lays out a fresh crop that fills the frame and records offsets and scales in the
 * Picture, and initKeepData rebuilds the same layout from the stored zoomScale and x/y fractions.
 * Touch events drag or pinch the image by editing its FrameLayout margins and size. On release,
 * scaleEdges snaps the image into the rect and getNums writes the final geometry back into the
 * Picture. Viewstore.isCanFlip is cleared on touch down and set again on release, so page flipping
 * waits for the gesture. Instances come from the static attach, which looks up the ImageView; the
 * other methods need it set.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;

public class RectHelper {

    /**
     * Arguments for scaleCenter: min fits the whole photo inside the rect, and max fills the rect
     * and lets the photo overflow on one axis.
     */
    public static int scaleType_min = 1;
    public static int scaleType_max = 2;

    /**
     * Last pointer position. It is reset after every drag move, so each move applies only the
     * distance since the previous event.
     */
    private float downX;
    private float downY;
    /**
     * The ImageView's own LayoutParams object, taken on ACTION_DOWN. Later events change its
     * margins and size in place, and then request a layout.
     */
    private FrameLayout.LayoutParams params;
    private int centerX, centerY;
    private float dis = 0;
    private String tag = "zjjzoom";
    private Picture picture;
    private int micIndex;
    private View rectLayout;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * DRAG is set by the first finger and ZOOM by a second one. Lifting any finger other than the
     * last sets NONE, so the finger left on screen no longer drags.
     */
    private int mode = NONE;
    /**
     * Finger spacing at the previous zoom event. Each ZOOM move applies only the change since
     * then.
     */
    private double oriDis = 1;
    private float newDis;
    private ImageView ivImage;

    public RectHelper(View rectLayout, int micIndex) {
        this.rectLayout = rectLayout;
        this.micIndex = micIndex;
    }

    private void attach() {
        ivImage = (ImageView) rectLayout.findViewWithTag("img");
    }

    private void findPicture() {
        picture = Datastore.instance.pictures.get(micIndex);
    }

    public void invalidate() {
        rectLayout.postInvalidate();
    }

    /**
     * Sizes the image from its original pixel size times one uniform scale, then centers it with
     * margins. For example, a 1200x600 photo with widthScale 0.5 and heightScale 0.75 becomes
     * 600x300 under min and 900x450 under max.
     */
    public void scaleCenter(int scaleType) {
        findPicture();
        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();

        float widthScale = rectLayout.getWidth() / picture.oriWidth;
        float heightScale = rectLayout.getHeight() / picture.oriHeight;
        float scale;
        if (scaleType == scaleType_min)
            scale = Math.min(widthScale, heightScale);
        else
            scale = Math.max(widthScale, heightScale);
        params.width = (int) (picture.oriWidth * scale);
        params.height = (int) (picture.oriHeight * scale);
        params.leftMargin = (rectLayout.getWidth() - params.width) / 2;

        Data data = Datastore.instance.getData(micIndex + 1);
        // For a landscape image in a portrait slot whose Data has x and y at or below zero and a
        // height over 490, viewSizeScale_full*18 is taken off before halving. The image then sits
        // 9 scaled units above center.
        if (params.width > params.height && data.x <= 0 && data.y <= 0 && data.width < data.height && data.height > 490) {
            params.topMargin = (int) ((rectLayout.getHeight() - params.height - Viewstore.viewSizeScale_full * 18) / 2);
        } else {
            params.topMargin = (rectLayout.getHeight() - params.height) / 2;
        }

        //照片属性
        picture.width_1_0 = Math.round(params.width / Viewstore.viewSizeScale_full);
        picture.height_1_0 = Math.round(params.height / Viewstore.viewSizeScale_full);
        // scaleType is only recorded in max mode: 1 when the width scale won, 2 otherwise. On a
        // tie it is 1, because the chosen scale equals widthScale. In min mode the stored value is
        // left unchanged.
        if (scaleType == scaleType_max) {
            if (scale == widthScale)
                picture.scaleType = 1;
            else
                picture.scaleType = 2;
        }
        ivImage.setLayoutParams(params);
    }

    /**
     * If the image is smaller than the rect on either axis, it is refitted inside the rect and
     * centered. Otherwise each margin is clamped so the image still covers the rect. For example,
     * a 900 px image in a 600 px rect keeps leftMargin in [-300, 0], so 200 becomes 0 and -450
     * becomes -300.
     */
    public void scaleEdges() {
        findPicture();
        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        if (params.width < rectLayout.getWidth() || params.height < rectLayout.getHeight()) {
            scaleCenter(scaleType_min);
        } else {
            params.topMargin = (int) clamp(params.topMargin, -(params.height - rectLayout.getHeight()), 0);
            params.leftMargin = (int) clamp(params.leftMargin, -(params.width - rectLayout.getWidth()), 0);
            ivImage.requestLayout();
        }
        // Releases the page-flip lock taken on ACTION_DOWN. A gesture that reaches neither
        // ACTION_UP nor ACTION_CANCEL leaves flipping blocked.
        Viewstore.isCanFlip = true;//在手指拖拽结束后才能翻页
        // Runs after the margins are corrected, so the Picture stores the final geometry and not
        // the position the finger left.
        getNums();//重新计算变量值
    }

    /**
     * Besides installing the listener, this caches the Picture that the ZOOM branch reads for its
     * original aspect ratio.
     */
    public void setUpRectCoverImageTouchEvents() {
        findPicture();

        rectLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onClickTouch(v, event);
            }
        });
    }

    /**
     * Returns false, so the event is reported as not consumed, when Viewstore.handleRectTouch is
     * off or the flip lock is already held on ACTION_DOWN. Otherwise it returns true.
     */
    private boolean onClickTouch(View v, MotionEvent event) {
        boolean isZoomable = true;
        if (!Viewstore.handleRectTouch)
            isZoomable = false;
        else {
            float disX, disY;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Another gesture still holds the lock, so this touch down is ignored. params
                    // and mode keep their earlier values.
                    if (!Viewstore.isCanFlip) {
                        isZoomable = false;
                    } else {
                        // Takes the page-flip lock for the whole gesture. Only scaleEdges, on
                        // ACTION_UP or ACTION_CANCEL, releases it.
                        Viewstore.isCanFlip = false;
                        downX = event.getX();
                        downY = event.getY();

                        mode = DRAG;

                        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
                        centerX = params.leftMargin + params.width / 2;
                        centerY = params.topMargin + params.height / 2;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        disX = event.getX() - downX;
                        disY = event.getY() - downY;

                        // Each event moves the photo along one axis only. A drag right or down is
                        // allowed while the margin is at most a third of the rect. A drag left or
                        // up is allowed from a positive margin, and from zero or below while the
                        // margin's magnitude is at most the photo size minus two thirds of the
                        // rect. For example, with a 600 px rect and a 900 px photo, the range is
                        // leftMargin in [-500, 200]. scaleEdges corrects any overshoot on release.
                        if (params.width == rectLayout.getWidth() || params.height == rectLayout.getHeight()) {
                            // The image matches the rect on one axis, so it moves only along the
                            // other. If it matches on both axes, it does not move.
                            if (params.width != rectLayout.getWidth()) {
                                if (disX > 0) {
                                    if (params.leftMargin <= rectLayout.getWidth() / 3) {
                                        params.leftMargin += disX;
                                    }
                                } else {
                                    if (params.leftMargin <= 0) {
                                        if (Math.abs(params.leftMargin) <= Math.abs((params.width - rectLayout.getWidth() / 3 * 2))) {
                                            params.leftMargin += disX;
                                        }
                                    } else {
                                        params.leftMargin += disX;
                                    }
                                }
                            } else if (params.height != rectLayout.getHeight()) {
                                if (disY > 0) {
                                    if (params.topMargin <= rectLayout.getHeight() / 3) {
                                        params.topMargin += disY;
                                    }
                                } else {
                                    if (params.topMargin <= 0) {
                                        if (Math.abs(params.topMargin) <= Math.abs((params.height - rectLayout.getHeight() / 3 * 2))) {
                                            params.topMargin += disY;
                                        }
                                    } else {
                                        params.topMargin += disY;
                                    }
                                }
                            }
                        } else {
                            // Neither side matches the rect, so the image moves along its longer
                            // side. A square image does not move.
                            if (params.width > params.height) {
                                if (disX > 0) {
                                    if (params.leftMargin <= rectLayout.getWidth() / 3) {
                                        params.leftMargin += disX;
                                    }
                                } else {
                                    if (params.leftMargin <= 0) {
                                        if (Math.abs(params.leftMargin) <= Math.abs((params.width - rectLayout.getWidth() / 3 * 2))) {
                                            params.leftMargin += disX;
                                        }
                                    } else {
                                        params.leftMargin += disX;
                                    }
                                }
                            } else if (params.height > params.width) {
                                if (disY > 0) {
                                    if (params.topMargin <= rectLayout.getHeight() / 3) {
                                        params.topMargin += disY;
                                    }
                                } else {
                                    if (params.topMargin <= 0) {
                                        if (Math.abs(params.topMargin) <= Math.abs((params.height - rectLayout.getHeight() / 3 * 2))) {
                                            params.topMargin += disY;
                                        }
                                    } else {
                                        params.topMargin += disY;
                                    }
                                }
                            }
                        }
                        ivImage.requestLayout();
                        // Resets the reference point so the next disX and disY are deltas since
                        // this event, not since touch down.
                        downX = event.getX();
                        downY = event.getY();
                    } else if (mode == ZOOM) {
                        // Adds the change in finger spacing, in pixels, to the shorter side and
                        // clamps that side to [rect/1.5, rect]. The other side follows from the
                        // photo's original aspect ratio. For example, in a 600 px wide rect, a 400
                        // px width with fingers spread 50 px becomes 450, and each margin shifts
                        // by (400 - 450) / 2 = -25, so the center stays put.
                        double newDist = distance(event);
                        double applyDist = newDist - oriDis;
                        int oldWidth = params.width;
                        int oldHeight = params.height;

                        if (params.width <= params.height) {
                            double newWidth = params.width + applyDist;
                            double scaleWidth = newWidth / params.width;
                            params.width = (int) clamp((float) (params.width * scaleWidth), rectLayout.getWidth() / 1.5f, rectLayout.getWidth() * 1f);
                            params.height = (int) (picture.oriHeight * (params.width / picture.oriWidth));
                            params.leftMargin += (oldWidth - params.width) / 2;
                            params.topMargin += (oldHeight - params.height) / 2;
                        } else {
                            double newheight = params.height + applyDist;
                            double scaleheight = newheight / params.height;
                            params.height = (int) clamp((float) (params.height * scaleheight), rectLayout.getHeight() / 1.5f, rectLayout.getHeight() * 1f);
                            params.width = (int) (picture.oriWidth * (params.height / picture.oriHeight));
                            params.leftMargin += (oldWidth - params.width) / 2;
                            params.topMargin += (oldHeight - params.height) / 2;
                        }

                        ivImage.requestLayout();
                        //更新之前的距离
                        oriDis = newDist;
                    }
                    break;
                // A second finger switches to ZOOM. Because mode returns to NONE on
                // ACTION_POINTER_UP, distance is only called while at least two pointers are down.
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = ZOOM;
                    oriDis = distance(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                // Both cancel and lift run scaleEdges, so the flip lock is released and the
                // Picture is updated however the gesture ends.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scaleEdges();
                    mode = NONE;
                    break;
            }
        }
        return isZoomable;
    }

    /**
     * Fetches the frame Data for this slot and shifts or grows it by fixed amounts, based on the
     * template id and the frame's position and shape. For odd micIndex, the first two default
     * cases also shift x. A frame that matches no branch is returned as it is. The template id
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private Data initRectData() {
        Data data;
        String tid = Datastore.instance.templateId();
        data = Datastore.instance.getData(micIndex + 1);

        switch (tid) {
            case "25":   //镜框
                data.y -= 9;
                break;

            default:
                if (data.x > 0 && data.y > 0 && data.width == data.height) {//处理没组边框的正方形的图片
                    data.y -= 9;
                    if (micIndex % 2 == 1) {
                        data.x -= 9;
                    }
                } else if (data.x > 0 && data.y > 0 && data.width > data.height) { //处理没组边框的长方形的图片
                    data.y -= 9;
                    data.height += 2;
                    if (micIndex % 2 == 1) {
                        data.x -= 9;
                    }
                } else if (data.x <= 0 && data.y <= 0 && data.width < data.height) {
                    //不做调整
                } else if (data.x <= 0 && data.y <= 0 && data.width > data.height) {
                    //不做调整
                } else if (data.x <= 0 && data.y > 0 && data.width > data.height && data.height < 380) {
                    //不做调整
                } else if (data.x <= 0 && data.y > 0 && data.width > data.height && data.height > 390) {
                    data.y -= 9;
                }
                break;

        }
        return data;
    }

    /**
     * 初始化默认数据
     */
    public void initValue() {
        // Builds the initial crop. The photo keeps its aspect ratio, matches the frame on one
        // axis, and overflows evenly on the other. For example, with pscale 1.5 and a 300x300
        // frame, w is 450 and dx is 75, so picture.x is 75/450 and leftMargin is
        // -75*viewSizeScale_full. zoomScale is reset to 1.
        findPicture();
        Data data = initRectData();
        float pscale = picture.oriWidth / picture.oriHeight;//图片的宽高比
        float rscale = data.width / data.height;//框的宽高比
        picture.zoomScale = 1f;//初始化照片比例
        float w = data.height * pscale;//image宽度
        float h = data.width / pscale; //image高度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        // A photo at least as wide as the frame, relative to height, keeps the frame height and
        // overflows horizontally. A taller photo keeps the frame width and overflows vertically.
        if (pscale >= rscale) {
            float dx = (w - data.width) / 2;
            picture.x = dx / w;
            picture.y = 0;
            picture.w_zoomScale = Datastore.getTypeScale() * w / picture.oriWidth;//[image宽度*参数比例] / 图片实际宽度--得到比例
            picture.h_zoomScale = data.height * Datastore.getTypeScale() / picture.oriHeight;

            params.height = Math.round(data.height * Viewstore.viewSizeScale_full);
            params.width = Math.round(w * Viewstore.viewSizeScale_full);
            params.topMargin = 0;
            params.leftMargin = -(int) (dx * Viewstore.viewSizeScale_full);
        } else {
            float dy = (h - data.height) / 2;
            picture.y = dy / h;
            picture.x = 0;
            picture.w_zoomScale = data.width * Datastore.getTypeScale() / picture.oriWidth;
            picture.h_zoomScale = h * Datastore.getTypeScale() / picture.oriHeight;

            params.height = Math.round(h * Viewstore.viewSizeScale_full);
            params.width = Math.round(data.width * Viewstore.viewSizeScale_full);
            params.topMargin = -(int) (dy * Viewstore.viewSizeScale_full);
            params.leftMargin = 0;
        }
        // Positions the rect layout itself at the adjusted frame Data, in view pixels, before the
        // image's params are applied inside it.
        ScreenHelper.format(rectLayout, data, Viewstore.viewSizeScale_full);
        ivImage.setLayoutParams(params);
    }

    private Data initData(Data data) {//对图片框数据处理,修改数据[宽度高度],用于图片居中显示
        if (data.x <= 0 && data.y <= 0 && data.width < data.height) //处理组边框且边框竖向两张相同的照片,并且是竖向的topic
        {
            data.width -= 9;
            data.height -= 18;
        } else if (data.x <= 0 && data.y <= 0 && data.width > data.height) {
            data.width -= 9;
            data.height -= 9;
        } else if (data.x <= 0 && data.y > 0 && data.width > data.height && data.height < 380) {
            data.width -= 9;
            data.height -= 9;
        }
        return data;
    }

    /**
     * 初始化记录数值
     */
    public void initKeepData() {
        // Does the same fit as initValue, but multiplies the size by the stored zoomScale and
        // restores the offset from the stored fractions. For example, zoomScale 1.2, w 450 and
        // viewSizeScale_full 2 give width round(1080). With picture.x at 0.1, leftMargin becomes
        // -108.
        findPicture();
        Data data = initRectData();
        float pscale = picture.oriWidth / picture.oriHeight;
        float rscale = data.width / data.height;
        float w = data.height * pscale;
        float h = data.width / pscale;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        if (pscale >= rscale) {
            // h不变
            params.height = Math.round(data.height * picture.zoomScale * Viewstore.viewSizeScale_full);//参数高度*比例==新的高度
            params.width = Math.round(picture.zoomScale * w * Viewstore.viewSizeScale_full);
            params.topMargin = -(int) (params.height * picture.y);
            params.leftMargin = -(int) (params.width * picture.x);
        } else {
            //w不变
            params.height = Math.round(h * picture.zoomScale * Viewstore.viewSizeScale_full);
            params.width = Math.round(data.width * picture.zoomScale * Viewstore.viewSizeScale_full);
            params.topMargin = -(int) (params.height * picture.y);
            params.leftMargin = -(int) (params.width * picture.x);
        }

        ScreenHelper.format(rectLayout, data, Viewstore.viewSizeScale_full);
        ivImage.setLayoutParams(params);
    }

    /**
     * Limits val to [min, max]. If min exceeds max, the result is min.
     */
    private static float clamp(float val, float min, float max) {
        return Math.max(min, Math.min(val, max));
    }

    /**
     * 触碰两点间距离
     */
    private double distance(MotionEvent event) {
        // Measures only the first two pointers, so the event needs at least two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 绑定ImageView
     */
    public static RectHelper attach(View rectLayout, int micIndex) {
        // Looks up the ImageView before returning. An instance built with the constructor alone
        // has no ImageView, and its layout methods cannot run.
        RectHelper instance = new RectHelper(rectLayout, micIndex);
        instance.attach();
        return instance;
    }

    /**
     * 重新计算变量值
     */
    public void getNums() {
        // Converts the ImageView's params from view pixels back to frame units by dividing by
        // viewSizeScale_full. The margins are negated, so an image shifted left gives a positive
        // x_px, and x and y become offsets relative to the image size. zoomScale is the size
        // compared with the base fit. For example, width 1080 at scale 2 is 540, and 540 / 450
        // gives 1.2.
        findPicture();
        Data data = initRectData();
        float pscale = picture.oriWidth / picture.oriHeight;//原图像宽高比例
        float rscale = data.width / data.height;

        float w = data.height * pscale;
        float h = data.width / pscale;
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();

        picture.width = Math.round(flParams.width / Viewstore.viewSizeScale_full);
        picture.height = Math.round(flParams.height / Viewstore.viewSizeScale_full);
        picture.x_px = -Math.round(flParams.leftMargin / Viewstore.viewSizeScale_full);
        picture.y_px = -Math.round(flParams.topMargin / Viewstore.viewSizeScale_full);
        picture.x = picture.x_px / picture.width;
        picture.y = picture.y_px / picture.height;


        if (pscale >= rscale) {
            picture.zoomScale = picture.width / w;
        } else {
            picture.zoomScale = picture.height / h;
        }
        Logger.d("-数据重新计算-->" + picture.toString());
    }
}
