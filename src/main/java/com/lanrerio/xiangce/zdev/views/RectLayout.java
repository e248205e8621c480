/*
 * Fits a cover image, the first child, inside this layout, and lets the user pan it with one
 * finger and pinch-zoom it with two. The image path comes from an InnerLayout: updateViews reads
 * the bitmap's pixel size and scaleCoverImage posts a task that sizes and centres the child
 * through its layout params. The image is loaded through ImageLoader only when the path changes.
 * Touch gestures change the child's margins and size, and releasing the finger either refits the
 * image or clamps it so it covers the layout's edges. onFinishInflate must have captured the
 * child, and setInnerLayout must have run, before a size change calls updateViews.
 */
package com.lanrerio.xiangce.zdev.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.xiangce.zdev.utils.PhotoUtils;
import com.lanrerio.xiangce.zdev.views.album.InnerLayout;

public class RectLayout extends FrameLayout {
    private ImageView ivCoverImage;
    private FrameLayout.LayoutParams ivCoverImageParams;
    private float imgWidth;
    private float imgHeight;
    private String usingPath;
    private InnerLayout mInnerLayout;
    private float downX;
    private float downY;
    private float dis = 0;
    /**
     * Static, so one flag turns touch handling on or off for every RectLayout at once.
     */
    public  static boolean handleTouch = false;
    private String tag = "devzoom";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Holds the gesture state (NONE, DRAG or ZOOM) across separate touch events.
     */
    private int mode = NONE;
    /**
     * Finger distance at the previous zoom step; each move compares against it.
     */
    private double oriDis = 1;
    private int centerX;
    private int centerY;
    private float newDis;

    public RectLayout(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public void setInnerLayout(InnerLayout innerLayout){
        mInnerLayout = innerLayout;
        updateViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("devAlbum_style", "onSizeChanged:" + usingPath + " - " + h);
        updateViews();
    }

    public void updateViews(){
        // Only outWidth and outHeight of the returned options are used; they are the source pixel
        // size that all scaling works from.
        BitmapFactory.Options options = PhotoUtils.readBitmapInfo(mInnerLayout.getImagePath());
        imgWidth = options.outWidth;
        imgHeight = options.outHeight;

        scaleCoverImage();
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        return super.onSetAlpha(alpha);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken to be the ImageView; the cast fails if it is not.
        ivCoverImage = (ImageView)getChildAt(0);
        setUpRectCoverImageTouchEvents();
    }

    //缩放封面图片(适应RectLayout并居中)
    private void scaleCoverImage(){

        // Posting defers the sizing until the view's message queue runs, so getWidth and getHeight
        // give the current layout size.
        ivCoverImage.post(new Runnable() {
            public void run() {
                float scaleX = (float) getWidth() / imgWidth;
                float scaleY = (float) getHeight() / imgHeight;
                // The smaller ratio makes the image fit inside. Example: layout 1000x800 and image
                // 2000x1000 give scaleX 0.5 and scaleY 0.8, so the scale is 0.5, the size
                // 1000x500, topMargin 150 and leftMargin 0.
                float scale = Math.min(scaleX, scaleY);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivCoverImage.getLayoutParams();
                params.width = (int) (imgWidth * scale);
                params.height = (int) (imgHeight * scale);
                params.topMargin = (getHeight() - params.height) / 2;
                params.leftMargin = (getWidth() - params.width) / 2;
                ivCoverImage.requestLayout();

                //新图片（换成新图片）
                if (!mInnerLayout.getImagePath().equals(usingPath)) {
                    usingPath = mInnerLayout.getImagePath();
                    ImageLoader.getInstance().displayImage("file://" + usingPath, ivCoverImage);
                }
            }
        });
    }

    private void setUpRectCoverImageTouchEvents() {

        this.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the event unconsumed while handling is off.
                if (!handleTouch) return false;
                // Masking drops the pointer index, so second-finger down and up events match their
                // cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        mode = DRAG;
                        // 设置触摸起点
                        ivCoverImageParams = (FrameLayout.LayoutParams) ivCoverImage.getLayoutParams();
                        //缩放中点
                        centerX = ivCoverImageParams.leftMargin + ivCoverImageParams.width / 2;
                        centerY = ivCoverImageParams.topMargin + ivCoverImageParams.height / 2;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            float dx = event.getX() - downX;
                            float dy = event.getY() - downY;

                            ivCoverImageParams = (FrameLayout.LayoutParams) ivCoverImage.getLayoutParams();

                            // An axis where the image exactly matches the layout size is not
                            // panned. After a width fit, for example, only vertical drags move it.
                            if (ivCoverImageParams.width != getWidth()) {
                                // The margin is an int, so the compound += truncates the float
                                // sum: 10 + 3.7 becomes 13.
                                ivCoverImageParams.leftMargin += dx;
                            }
                            if (ivCoverImageParams.height != getHeight()) {
                                ivCoverImageParams.topMargin += dy;
                            }

                            ivCoverImage.requestLayout();

                            // Resetting the anchor makes each move apply only the change since the
                            // previous event.
                            downX = event.getX();
                            downY = event.getY();

                        } else if (mode == ZOOM) {
                            double newDist = distance(event);
                            // The change in finger spread, in pixels, is added directly to the
                            // image width.
                            double k = newDist - oriDis;

                            ivCoverImageParams = (FrameLayout.LayoutParams) ivCoverImage.getLayoutParams();

                            int oW = ivCoverImageParams.width;
                            int oH = ivCoverImageParams.height;

                            double newW = ivCoverImageParams.width + k;
                            double d = newW / ivCoverImageParams.width;

                            // width * d equals the new width, held between half and twice the
                            // layout width. Example: layout width 600 and image width 1150 with k
                            // 100 gives 1250, which is capped at 1200.
                            ivCoverImageParams.width = (int)clamp((float)(ivCoverImageParams.width * d),getWidth()/2.0F,getWidth()*2.0F);
                            // Height follows the source aspect ratio, so zooming never distorts
                            // the image.
                            ivCoverImageParams.height = (int)(imgHeight * (ivCoverImageParams.width/imgWidth));

                            // Shifting each margin by half the size change keeps the image centre
                            // fixed. Width 500 to 540 lowers leftMargin by 20.
                            ivCoverImageParams.leftMargin += (oW - ivCoverImageParams.width) / 2;
                            ivCoverImageParams.topMargin += (oH - ivCoverImageParams.height) / 2;

                            Log.d(tag, d + ":" + ivCoverImageParams.width + "," + ivCoverImageParams.height);

                            ivCoverImage.requestLayout();
                            // Storing the new distance makes the next move measure from here, not
                            // from the first spread.
                            oriDis = newDist;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = NONE;
                        ivCoverImageParams = (FrameLayout.LayoutParams) ivCoverImage.getLayoutParams();

                        // If the image is smaller than the layout on either axis it is refitted.
                        // Otherwise the margins are clamped so no gap shows: height 1200 in a
                        // layout of 800 keeps topMargin within [-400, 0].
                        if (ivCoverImageParams.width < getWidth() || ivCoverImageParams.height < getHeight()) {
                            scaleCoverImage();
                        } else {
                            ivCoverImageParams.topMargin = (int) clamp(ivCoverImageParams.topMargin,
                                    -(ivCoverImageParams.height - getHeight()), 0);
                            ivCoverImageParams.leftMargin = (int) clamp(ivCoverImageParams.leftMargin,
                                    -(ivCoverImageParams.width - getWidth()), 0);
                        }
                        ivCoverImage.requestLayout();

                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:

                        // The baseline spread is taken when the second finger lands; ZOOM then
                        // applies until a pointer lifts.
                        mode = ZOOM;
                        oriDis = distance(event);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends the gesture. Moves by the remaining finger do
                        // nothing until a new ACTION_DOWN.
                        mode = NONE;
                        break;

                }

                // Every event is consumed while handling is on, so the parent does not get it.
                return true;
            }
        });


    }

    /**
     * When min exceeds max, min wins; clamp(5, 0, 3) returns 3.
     */
    public static float clamp(float val, float min, float max) {
        return Math.max(min, Math.min(val, max));
    }

    /** 两点的距离 */
    private double distance(MotionEvent event) {
        // Uses pointers 0 and 1, so the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
    /** 两点的距离 */
    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
}
