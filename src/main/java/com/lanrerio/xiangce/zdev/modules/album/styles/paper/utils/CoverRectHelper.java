/*
 * Lets the user drag a cover template image inside a rectangular layout and records its size,
 * offset and zoom into the cover Picture held by Datastore. The static attach factory finds the
 * child tagged "img" and installs the touch listener. scaleCenter sizes and centres that image,
 * the drag handler moves it by editing its FrameLayout margins, and scaleEdges snaps it back
 * within the layout's edges. The listener switched on by countValue, or a call to
 * scaleWidth$heigth, converts the current layout params into Picture fields. The shared params
 * field is re-read from the image at the start of each gesture and each resize.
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

public class CoverRectHelper {

    private String tag = "zjjzoom";

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Gesture state: DRAG is set on the first finger down, ZOOM once a second finger lands, and
     * NONE when any finger lifts; only DRAG moves the image.
     */
    private int mode = NONE;
    private float downX;
    private float downY;
    //是否需要最大最小的位置归原，如果是，则需要重新计算，否则，只重新设置位置
    public static int scaleType_min = 1;
    public static int scaleType_max = 2;
    /**
     * 模板图的布局参数
     */
    private FrameLayout.LayoutParams params;
    /**
     * 全局变量，原始两指间的距离
     */
    private double oriDis = 1f;
    /**
     * 全局变量，原始中点的坐标值
     */
    private int centerX, centerY;

    private float dis = 0;

    private float newDis;


    private View rectLayout;

    /**
     * Only stores the layout; ivImage stays null until attach() runs, so build instances through
     * the static attach factory.
     */
    public CoverRectHelper(View rectLayout) {
        this.rectLayout = rectLayout;

    }

//    模板图
    private ImageView ivImage;


    /**
     * Needs a descendant tagged "img"; the other methods read ivImage, so this must run first.
     */
    private void attach() {
        ivImage = rectLayout.findViewWithTag("img");
        setUpRectCoverImageTouchEvents();
    }

    /**
     * Fetched again on each call, so values are written to whichever cover picture Datastore holds
     * at that moment.
     */
    private void findPicture() {
        picture = Datastore.instance.coverPicture();
    }

    /**
     * 重置属性
     */
    public void scaleFirst() {
        //在获取高宽之前使用
        rectLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a real change of bounds triggers recentring; post defers scaleCenter until the
            // layout pass finishes, so getWidth and getHeight return the new size.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
                rectLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        scaleCenter();
                    }
                });
        });
    }

    /**
     * Snapshots the image's current layout into the Picture, dividing each pixel value by
     * Viewstore.viewSizeScale_full. width_1_0 and width receive the same value here, so zoomScale
     * comes out as 1 whenever that value is nonzero.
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
        Logger.d("-w1.01->" + picture.width_1_0 + "<-h1.01->" + picture.height_1_0);
        //选择照片完成后的宽高，用于判断边缘留白时候的判断。 单位px
        picture.width = Math.round(params.width / Viewstore.viewSizeScale_full);
        picture.height = Math.round(params.height / Viewstore.viewSizeScale_full);

        // Margins are negated so an image shifted left or up gives a positive offset; with
        // leftMargin -50 and a scale of 2, x_px is 25.
        picture.x_px = -Math.round(params.leftMargin / Viewstore.viewSizeScale_full);
        picture.y_px = -Math.round(params.topMargin / Viewstore.viewSizeScale_full);
        //原图 放大与缩小 的 倍数   todo 存疑
        picture.w_zoomScale = picture.width_1_0 * Datastore.getTypeScale() / picture.oriWidth_small;
        picture.h_zoomScale = picture.height_1_0 * Datastore.getTypeScale() / picture.oriHeight_small;
        Logger.d("w_z-1>" + picture.w_zoomScale + "<-h_z-1>" + picture.h_zoomScale);
//        画册左上角为  xy的起点，x、y 为偏移量相对图片宽高的比例

        picture.x = picture.x_px / picture.width;
        picture.y = picture.y_px / picture.height;
        //这里xy为小数，特指/1.0

        Logger.d("-x-1>" + picture.x + "<-y-1>" + picture.y);

        // scaleType, set by scaleCenter, picks the axis the ratio is taken on: 1 uses width, any
        // other value uses height.
        if (picture.scaleType == 1) {
            picture.zoomScale = picture.width / picture.width_1_0;
        } else {
            picture.zoomScale = picture.height / picture.height_1_0;
        }

        Logger.d("zoom-1>" + picture.zoomScale);
//        存疑  x y zoom ，以及计算方式。模板图片的size是固定值。当纸张大小变化时，模板的x y 应该是需要重新计算，要么显示出现留白。如果出现留白，需要重新设置方向是根据最小最大。
    }

    /**
     * Uses the larger of the two ratios, so the image covers the layout on both axes.
     */
    public void scaleCenter() {

       scaleCenter(scaleType_max);
    }

    /**
     * Sizes the image to the picture's original aspect ratio, scaled by the smaller ratio for
     * scaleType_min or the larger one otherwise, then centres it with margins that go negative
     * where it overflows. Must run after layout, since it reads the layout's width and height.
     */
    public void scaleCenter(int scaleType) {
        //获取高宽 需要在UI绘制完成之后
        findPicture();
        //未滑动前的。fit
        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        float min1 = rectLayout.getWidth() / picture.oriWidth;
        float min2 = rectLayout.getHeight() / picture.oriHeight;

        float min = 1;
        if (scaleType == scaleType_min) {
            min = (min1 < min2) ? min1 : min2;
        } else {
            //比较大小，选择max的来展示模板图片，避免出现留白
            min = (min1 > min2) ? min1 : min2;
        }


        params.width = (int) (picture.oriWidth * min);
        params.height = (int) (picture.oriHeight * min);
        // Centring: a 300-wide layout and a 400-wide image give leftMargin (300 - 400) / 2 = -50,
        // hiding 50 on each side.
        params.leftMargin = (rectLayout.getWidth() - params.width) / 2;
        params.topMargin = (rectLayout.getHeight() - params.height) / 2;

        picture.width_1_0 = Math.round(params.width / Viewstore.viewSizeScale_full);
        picture.height_1_0 = Math.round(params.height / Viewstore.viewSizeScale_full);
        // Records which axis the chosen ratio came from; when both ratios are equal, the width
        // case wins.
        if (min == min1) {
            //横着放
            picture.scaleType = 1;
        } else {
            //竖着放
            picture.scaleType = 2;
        }
        ivImage.requestLayout();
    }

    /**
     * 滑动后。不影响其他的操作
     */
    public void reCancelValue() {
        // Stops the recalculation that countValue turned on; pair each countValue with this call.
        ivImage.removeOnLayoutChangeListener(onLayoutChangeListener);
    }

    public void countValue() {
        ivImage.addOnLayoutChangeListener(onLayoutChangeListener);
    }

    /**
     * Runs after each layout of the image while registered. It stores the image's current size and
     * offset into the Picture, resets zoomScale to 1, and derives per-axis zoom from the trimmed
     * rect data of initRectData.
     */
    private View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            //重新计算图片的位置、宽高与缩放信息
            findPicture();
            Data data = initRectData();

            String cid = Datastore.getCover().getC_id();

            float pscale = picture.oriWidth / picture.oriHeight;
            float rscale = data.width / data.height;
//      第一种 当图片的高度为最小值
            float p1_width = data.height * pscale;
//      第二种 当图片的宽度为最小值
            float p2_height = data.width / pscale;
            //选择照片移动/缩放完毕后的宽高，用于判断边缘留白时候的判断。
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) ivImage.getLayoutParams());
            picture.width = Math.round(params.width / Viewstore.viewSizeScale_full);
            picture.height = Math.round(params.height / Viewstore.viewSizeScale_full);
            picture.x_px = -Math.round(params.leftMargin / Viewstore.viewSizeScale_full);
            picture.y_px = -Math.round(params.topMargin / Viewstore.viewSizeScale_full);
            picture.x = picture.x_px / picture.width;
            picture.y = picture.y_px / picture.height;

            picture.zoomScale = 1;
            // When the picture is at least as wide relative to its height as the rect, the rect
            // height is the fitted side and the width follows the aspect ratio: for a 200x100 rect
            // and a 3:1 picture, p1_width is 300 with height 100. Otherwise the rect width is
            // fitted and the height derived.
            if (pscale >= rscale) {
                picture.w_zoomScale = p1_width * Datastore.getTypeScaleCoverw(cid) / picture.oriWidth;
                picture.h_zoomScale = data.height * Datastore.getTypeScaleCoverh(cid) / picture.oriHeight;
            } else {
                picture.w_zoomScale = data.width * Datastore.getTypeScaleCoverw(cid) / picture.oriWidth;
                picture.h_zoomScale = p2_height * Datastore.getTypeScaleCoverh(cid) / picture.oriHeight;
            }
            Logger.d("-数据重新计算-->" + picture.toString());
        }
    };


    public void invalidate() {
        (rectLayout).postInvalidate();
    }


    /**
     * Clamps each margin into [-(image size - layout size), 0] so the image's edges never move
     * inside the layout's: for a 200 layout and a 300 image, topMargin 20 becomes 0 and -150
     * becomes -100. If the image is smaller, clamp returns the lower bound, e.g. 50 for a 150
     * image, aligning its far edge.
     */
    public void scaleEdges() {
        findPicture();

        // 判断边界
        params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();

        params.topMargin = (int) clamp(params.topMargin, -(params.height - rectLayout.getHeight()), 0);
        params.leftMargin = (int) clamp(params.leftMargin, -(params.width - rectLayout.getWidth()), 0);
        ivImage.requestLayout();
        // Marks the photo as placed again; ACTION_DOWN cleared this flag.
        Viewstore.isChoosePhoto = true;
    }

    //    模板的数据层
    private Picture picture;


    /**
     * Euclidean distance between the first two pointers; call only when the event carries at least
     * two.
     */
    private double distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void setUpRectCoverImageTouchEvents() {
        rectLayout.setOnTouchListener((v, event) -> {
            // Returning false while touch handling is switched off lets the event pass to other
            // views.
            if (!Viewstore.handleRectTouch) {
                return false;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Caches the params object and the image centre at gesture start; moves then edit
                // this same object.
                case MotionEvent.ACTION_DOWN:
                    Viewstore.isChoosePhoto = false;
                    // 设置拖动模式
                    downX = event.getX();
                    downY = event.getY();
                    mode = DRAG;
                    this.params = ((FrameLayout.LayoutParams) ivImage.getLayoutParams());
                    centerX = params.leftMargin + params.width / 2;
                    centerY = params.topMargin + params.height / 2;
                    break;
                // Stores the starting finger gap in oriDis; moves in ZOOM mode apply no scaling.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 设置多点触摸模式  双指控制缩放
                    mode = ZOOM;
                    oriDis = distance(event);
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (mode == DRAG) {
                        // 是一个手指拖动
                        float dx = event.getX() - downX;
                        float dy = event.getY() - downY;

//                        左右滑动和上下滑动需要判断哪个是最小值。

                        if (params.width == rectLayout.getWidth()||params.height == rectLayout.getHeight()) {
                            //左右移动
                            if(params.width!=rectLayout.getWidth()){
                                // When the image exactly matches the layout on one axis, it slides
                                // only along the other axis; outside that case, only its longer
                                // side moves.
                                if (dx > 0) {
                                    // Dragging right is allowed while leftMargin is at most a
                                    // third of the layout width. Dragging left is allowed while
                                    // |leftMargin| stays within the image width minus two thirds
                                    // of the layout width: for a 300 layout and a 600 image, up to
                                    // 400. The check runs before the add, so one move can pass the
                                    // limit by its delta.
                                    if (params.leftMargin <= rectLayout.getWidth() / 3)
                                        params.leftMargin += dx;
                                } else {
                                    if (params.leftMargin <= 0) {
                                        if (Math.abs(params.leftMargin) <=
                                                Math.abs(params.width - rectLayout.getWidth() / 3 * 2)) {
                                            params.leftMargin += dx;
                                        }
                                    } else {
                                        params.leftMargin += dx;
                                    }
                                }
                            }
                            if(params.height!=rectLayout.getHeight()){
                                //上下移动
                                if (dy > 0) {
                                    // Same limits as the horizontal case, applied to topMargin and
                                    // the layout height.
                                    if (params.topMargin <= rectLayout.getHeight() / 3) {
                                        params.topMargin += dy;
                                    }
                                } else {
                                    if (params.topMargin <= 0) {
                                        if (Math.abs(params.topMargin) <= Math.abs(params.height - rectLayout.getHeight() / 3 * 2)) {
                                            params.topMargin += dy;
                                        }
                                    } else {
                                        params.topMargin += dy;
                                    }
                                }
                            }

                        }else{
                            //左右移动
                            if (params.width > params.height) {
                                // Same horizontal rules for an image that fits neither axis
                                // exactly and is wider than tall; a square image in this branch
                                // does not move.
                                if (dx > 0) {
                                    if (params.leftMargin <= rectLayout.getWidth() / 3)
                                        params.leftMargin += dx;
                                } else {
                                    if (params.leftMargin <= 0) {
                                        if (Math.abs(params.leftMargin) <=
                                                Math.abs(params.width - rectLayout.getWidth() / 3 * 2)) {
                                            params.leftMargin += dx;
                                        }
                                    } else {
                                        params.leftMargin += dx;
                                    }
                                }
                            } else if (params.height > params.width) {
                                //上下移动

                                if (dy > 0) {
                                    if (params.topMargin <= rectLayout.getHeight() / 3) {
                                        params.topMargin += dy;
                                    }
                                } else {
                                    if (params.topMargin <= 0) {
                                        if (Math.abs(params.topMargin) <= Math.abs(params.height - rectLayout.getHeight() / 3 * 2)) {
                                            params.topMargin += dy;
                                        }
                                    } else {
                                        params.topMargin += dy;
                                    }
                                }
                            }
                        }
                        // The += on an int margin truncates the float delta; requestLayout applies
                        // the edited params.
                        ivImage.requestLayout();
                        downX = event.getX();
                        downY = event.getY();

                    } else if (mode == ZOOM) {
                    }
                    break;
                // Lifting one of two fingers ends the gesture; the remaining finger does not drag
                // until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling snaps the image back within the layout edges.
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    scaleEdges();
                    break;
            }
            // Consumes each event that gets past the handleRectTouch check, so the rest of the
            // gesture keeps arriving here.
            return true;
        });
    }

    // Clamp value between min and max interval.
    private static float clamp(float val, float min, float max) {
        // When min is greater than max, the result is min.
        return Math.max(min, Math.min(val, max));
    }

    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }


    /**
     * Creating through this factory runs attach, which finds the image and installs the touch
     * handler.
     */
    public static CoverRectHelper attach(View rectLayout) {
        CoverRectHelper instance = new CoverRectHelper(rectLayout);
        instance.attach();
        return instance;
    }

    /**
     * Starts from Datastore's rect expand data and trims fixed amounts, which differ per cover id,
     * from its position and size: for id "2" y moves down 11 and height shrinks by 22. Ids not
     * listed are returned unchanged. Edits land on the object that rectExpandData returns.
     */
    private Data initRectData() {
        Data data = Datastore.instance.rectExpandData();
//        原始宽高的问题
        String nowcid = Datastore.getCover().getC_id();
        Logger.d("-当前cid->" + nowcid);
        switch (nowcid) {
            case "9":
            case "7":
                data.x += 9;
                data.width -= 9;
                break;
            case "19":
                data.width -= 9;
                break;
            case "20":
                data.width -= 12;
                break;
            case "2":
            case "5":
                data.y += 11;
                data.width -= 9;
                data.height -= 2 * 11;
                break;
            case "13":
            case "11":
                data.y += 11;
                data.width -= 9;
                data.height -= 1 * 11;
                break;
            case "14":
            case "12":
                data.y += 11;
                data.width -= 1 * 8;
                data.height -= 2 * 11;
                break;
            case "16":
                data.width -= 9;
                break;
            case "17":
                data.width -= 9;
                break;
            default:
        }
        return data;
    }


}
