/*
 * Static state shared by the paper album stages: the page view lists, the spine, title and
 * fly-leaf views, the touch flags, the image positions and the scale factors. clear resets the
 * state for a new album, while clearViews drops the view references and unregisters fullStage from
 * EventBus. organizeThumbNeededViews hides the shadow views and collects wrappers, including two
 * spine-plus-cover bitmaps. It records in showtype which spine shadow was visible, and reLineview
 * later reads showtype to show those shadows again. reLineFengge sets shadow visibility from
 * leftsize, and onChangedStyle reloads every background image for the current style.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.cover.CoverStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.FullStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder.flip.FlipListener;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.ScreenHelper;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

/**
 * <h3/>
 * Store the views for repeated use.
 */
public class Viewstore {
    /**
     * A value of -1 means no page is selected. clear restores this value.
     */
    public static int pagePosition = -1;
    public static int pagenum;

    /**
     * Set by organizeThumbNeededViews: 0 means neither spine shadow was visible, 1 means the front
     * spine shadow was visible, and 2 means the back spine shadow was visible. reLineview reads
     * it.
     */
    public static int showtype= 0;
    /**
     * Holds the size leftViews had when clearViews last ran, so reLineFengge can still tell after
     * the list is emptied.
     */
    public static int leftsize = 0;
    /**
     * Unlike clearViews, this leaves the container, spine, title and fly-leaf fields untouched,
     * along with leftsize and pagenum, and it makes no EventBus call.
     */
    public static void clear() {
        pagePosition = -1;
        rightImgPos = 0;
        leftImgPos = 0;
        views.clear();
        leftViews.clear();
        handleRectTouch = false;
        handleFlipTouch = true;
        fullStage = null;
        coverStage = null;
        coverRectLayout = null;


    }

    /**
     * leftsize must be read before leftViews is cleared. fullStage is unregistered before it is
     * nulled, because after that the reference to unregister is lost.
     */
    public static void clearViews() {
        leftsize = leftViews.size();
        views.clear();
        leftViews.clear();
        EventBus.getDefault().unregister(fullStage);
        fullStage = null;

        container = null;

        middleLine = null;


        backSpineLayout = null;

        backSpine = null;

        backSpineShaddow1 = null;

        backSpineRect = null;

        frontSpineLayout = null;

        frontSpine = null;

        frontSpineShaddow1 = null;

        ivfrontArea = null;

        frontSpineRect = null;

        ivTitleArea = null;

        shaddow0 = null;

        tvTitle = null;

        tvTime = null;

        tvFly = null;

        ivRectBack = null;

        flipListener = null;
    }

    /**
     * Page order as the other methods use it: index 0 is the front cover, 1 is the first inner
     * page, size-2 is the last inner page and size-1 is the back cover. Methods that index 1 and
     * size-2 need at least two pages.
     */
    public static LinkedList<View> views = new LinkedList<>();
    public static LinkedList<View> leftViews = new LinkedList<>();

    public static boolean handleRectTouch = false;
    public static boolean handleFlipTouch = true;

    public static int rightImgPos = 0;
    public static int leftImgPos = 0;

    public static CoverStage coverStage;
    public static FullStage fullStage;
    public static View coverRectLayout;
    public static View rectLayout;
    public static FlipListener flipListener;

    public static RelativeLayout container;

    public static ImageView backSpine;

    public static ImageView backSpineRect;

    public static ImageView backSpineShaddow1;

    public static View backSpineLayout;

    public static ImageView frontSpine;

    public static ImageView frontSpineRect;

    public static ImageView frontSpineShaddow1;

    public static View frontSpineLayout;

    public static ImageView ivfrontArea;

    public static ImageView ivRectBack;

    public static ImageView ivTitleArea;

    public static View middleLine;

    public static View shaddow0;

    public static TextView tvTitle;

    public static TextView tvTime;

    public static TextView tvFly;

    public static boolean isChoosePhoto = true;

    /**
     * Factors that multiply design units, such as the 482 by 491 page, into pixels. InnerHelper
     * uses viewSizeScale_full for full-stage pages.
     */
    public static float viewSizeScale;

    public static float viewSizeScale_full;

    public static boolean isCanFlip = true;

    /**
     * With leftsize > 0, this shows the first inner page's "shaddow1" and the last inner page's
     * "endshaddow99", and hides the front spine and back cover shadows. Otherwise "shaddow1"
     * becomes GONE and the front spine shadow is left as it is.
     */
    public static void reLineFengge(){
        if(leftsize >0){
            View startshaddow = views.get(1).findViewWithTag("shaddow1");
            if(startshaddow!=null) {
                startshaddow.setVisibility(View.VISIBLE);
            }
            View frontshaddow = frontSpineLayout.findViewWithTag("frontshaddow");
            if(frontshaddow!=null) {
                frontshaddow.setVisibility(View.INVISIBLE);
            }
            View endshaddow = views.get(views.size()-1).findViewWithTag("endshaddow");
            if(endshaddow!=null) {
                endshaddow.setVisibility(View.INVISIBLE);
            }
            View endshaddow99 = views.get(views.size()-2).findViewWithTag("endshaddow99");
            if(endshaddow99!=null) {
                endshaddow99.setVisibility(View.VISIBLE);
            }
        }else{
            View startshaddow = views.get(1).findViewWithTag("shaddow1");
            if(startshaddow!=null) {
                startshaddow.setVisibility(View.GONE);
            }
            View endshaddow = views.get(views.size()-1).findViewWithTag("endshaddow");
            if(endshaddow!=null) {
                endshaddow.setVisibility(View.INVISIBLE);
            }
            View endshaddow99 = views.get(views.size()-2).findViewWithTag("endshaddow99");
            if(endshaddow99!=null) {
                endshaddow99.setVisibility(View.VISIBLE);
            }
        }

    }


    public static boolean isChangedBanshi = false;
    /**
     * Shows again the shadows that organizeThumbNeededViews hid, choosing by showtype. For
     * example, showtype 2 shows the back spine shadow and "shaddow1". tvFly is made visible here
     * even if it was hidden because the fly-leaf text was empty.
     */
    public static void reLineview(){
        tvFly.setVisibility(View.VISIBLE);
        switch (showtype){
            case 0:
                View startshaddow = views.get(1).findViewWithTag("shaddow1");
                if(startshaddow!=null) {
                    startshaddow.setVisibility(View.VISIBLE);
                }
                View endshaddow = views.get(views.size()-2).findViewWithTag("endshaddow99");
                if(endshaddow!=null) {
                    endshaddow.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                View frontshaddow = frontSpineLayout.findViewWithTag("frontshaddow");
                if(frontshaddow!=null) {
                    frontshaddow.setVisibility(View.VISIBLE);
                }
                View endshaddow1 = views.get(views.size()-2).findViewWithTag("endshaddow99");
                if(endshaddow1!=null) {
                    endshaddow1.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                View backshaddow = backSpineLayout.findViewWithTag("backshaddow");
                if(backshaddow!=null) {
                    backshaddow.setVisibility(View.VISIBLE);
                }
                View startshaddow2 = views.get(1).findViewWithTag("shaddow1");
                if(startshaddow2!=null) {
                    startshaddow2.setVisibility(View.VISIBLE);
                }
                break;


        }

    }
    /**
     * Returns wrappers in a fixed order: every page in turn, then the front spine, back spine and
     * rectLayout, then the front and back composite bitmaps. The title and fly-leaf views are
     * hidden first when their text is empty, so the captures leave them out. Each page's shadow is
     * cleared through its wrapper.
     */
    public static LinkedList<ViewWrapper> organizeThumbNeededViews(Context context) {

        LinkedList<ViewWrapper> views = new LinkedList<>();

        if (TextUtils.isEmpty(Datastore.instance.title)) {
            tvTime.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            ivTitleArea.setVisibility(View.GONE);
            ivfrontArea.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Datastore.instance.flyLeaf)) {
            tvFly.setVisibility(View.GONE);

        }


        for (int i = 0; i < Viewstore.views.size(); i++) {
            View view = Viewstore.views.get(i);
            ViewWrapper viewWrapper;

            // Only the two pages at each end get the 482 by 491 size, and the rest get 473 by 473.
            // With 6 pages, only indices 2 and 3 count as middle pages.
            if(i!=0&&i!=1&&i!=Viewstore.views.size()-1&&i!=Viewstore.views.size()-2){
            //中间
                viewWrapper = new ViewWrapper(view, null, new ViewWrapper.Size(473, 473));

            }else{
            //两边
                viewWrapper = new ViewWrapper(view, null, new ViewWrapper.Size(482, 491));

            }
            viewWrapper.clearShoddow();
            views.add(viewWrapper);
        }



        // The back spine check runs after the front spine check, so if both shadows were visible
        // showtype ends as 2. Both shadows are hidden afterward, which keeps them out of the
        // captured bitmaps.
        showtype = 0;


        views.add(new ViewWrapper(frontSpineLayout, null, new ViewWrapper.Size(23, 491)));
        View frontshaddow = frontSpineLayout.findViewWithTag("frontshaddow");
        if(frontshaddow!=null) {
            if(frontshaddow.getVisibility() == View.VISIBLE){
                showtype = 1;
            }
            frontshaddow.setVisibility(View.INVISIBLE);
        }

        views.add(new ViewWrapper(backSpineLayout, null, new ViewWrapper.Size(23, 491)));
        View backshaddow = backSpineLayout.findViewWithTag("backshaddow");
        if(backshaddow!=null) {
            if(backshaddow.getVisibility() == View.VISIBLE){
                showtype = 2;
            }
            backshaddow.setVisibility(View.INVISIBLE);
        }

        // rectLayout is wrapped without a size.
        views.add(new ViewWrapper(rectLayout, null, null));

        // The drawing caches are built and copied into bitmaps, then disabled and destroyed, so no
        // cache stays attached to the views.
        frontSpineLayout.setDrawingCacheEnabled(true);
        frontSpineLayout.buildDrawingCache();

        Viewstore.views.get(0).setDrawingCacheEnabled(true);
        Viewstore.views.get(0).buildDrawingCache();

        Bitmap bitmapFrontSpine = Bitmap.createBitmap(frontSpineLayout.getDrawingCache());
        Bitmap bitmapCover = Bitmap.createBitmap(Viewstore.views.get(0).getDrawingCache());

        frontSpineLayout.setDrawingCacheEnabled(false);
        Viewstore.views.get(0).setDrawingCacheEnabled(false);

        frontSpineLayout.destroyDrawingCache();
        Viewstore.views.get(0).destroyDrawingCache();

        // Front composite: the spine is drawn at x 0 and the cover to its right. The width is the
        // sum of the two widths and the height is the spine's height. In design units that is 23 +
        // 482 = 505 wide.
        Bitmap bitmap = Bitmap.createBitmap(bitmapFrontSpine.getWidth() + bitmapCover.getWidth(), bitmapFrontSpine.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Logger.d("-bitmapCover->" + bitmapCover.isRecycled() + "-bitmapFrontSpine->" + bitmapFrontSpine.isRecycled());
        canvas.drawBitmap(bitmapFrontSpine, 0, 0, new Paint());
        canvas.drawBitmap(bitmapCover, bitmapFrontSpine.getWidth(), 0, new Paint());

        views.add(new ViewWrapper(null, bitmap, new ViewWrapper.Size(482, 491)));

        backSpineLayout.setDrawingCacheEnabled(true);
        backSpineLayout.buildDrawingCache();

        Viewstore.views.getLast().setDrawingCacheEnabled(true);
        Viewstore.views.getLast().buildDrawingCache();

        Bitmap bitmapBackSpine = Bitmap.createBitmap(backSpineLayout.getDrawingCache());
        Bitmap bitmapBackCover = Bitmap.createBitmap(Viewstore.views.getLast().getDrawingCache());

        backSpineLayout.setDrawingCacheEnabled(false);
        Viewstore.views.getLast().setDrawingCacheEnabled(false);

        backSpineLayout.destroyDrawingCache();
        Viewstore.views.getLast().destroyDrawingCache();

        // Back composite mirrors the front one: the back cover is drawn at x 0 and the back spine
        // to its right, so the spine again sits between the two covers.
        bitmap = Bitmap.createBitmap(bitmapBackSpine.getWidth() + bitmapBackCover.getWidth(), bitmapBackSpine.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        Logger.d("-bitmapBackCover->" + bitmapBackCover.isRecycled() + "-bitmapBackSpine->" + bitmapBackSpine.isRecycled());
        canvas1.drawBitmap(bitmapBackCover, 0, 0, new Paint());
        canvas1.drawBitmap(bitmapBackSpine, bitmapBackCover.getWidth(), 0, new Paint());

        views.add(new ViewWrapper(null, bitmap, new ViewWrapper.Size(482, 491)));

        return views;
    }


    // 按当前样式重新加载书脊、封面和内页背景
    public static void onChangedStyle(Context context) {
        // Images load asynchronously through ImageLoader. If the inner background list is shorter
        // than the pages need, the IndexOutOfBoundsException is caught here, and the remaining
        // pages keep their old backgrounds.
        try {
            ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(3), "assets://"), backSpine);
            ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(2), "assets://"), frontSpine);
            Data data = Datastore.instance.flyLeafData();
            data.height += 10;
            ScreenHelper.format(tvFly, data, viewSizeScale_full);
            for (int i = 0; i < views.size(); i++) {
                // This needs the "bg" tag on each page to be an ImageView, or the cast throws
                // ClassCastException.
                ImageView bg = (ImageView) views.get(i).findViewWithTag("bg");
                if(i==0) {
                    //封面背景
                    ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(0), "assets://"), bg,
                            new ImageSize(482, 491));
                }else if(i==1) {
                    // When there are only three pages, index 1 is also size-2, and this branch
                    // wins, so that page gets the first inner background.
                    ImageLoader.getInstance().displayImage(Datastore.instance.findRes("inner/" + Datastore.getInnerBgList().getFirst(), "assets://"), bg,
                            new ImageSize(482, 491));

                }else if(i ==views.size()-2){
                    ImageLoader.getInstance().displayImage(Datastore.instance.findRes("inner/" + Datastore.getInnerBgList().getLast(), "assets://"), bg,
                            new ImageSize(482, 491));

                }else if(i==views.size()-1){
                    ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(1), "assets://"), bg,
                            new ImageSize(482, 491));

                }else{
                    // A middle page at index i uses inner background i-1, so page 2 uses entry 1.
                    // Entry 0 is also used by page 1.
                    ImageLoader.getInstance().displayImage(Datastore.instance.findRes("inner/" + Datastore.getInnerBgList().get(i-1), "assets://"), bg,
                            new ImageSize(473, 473));

                }


            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


    }

}
