/*
 * Builds the expanded album-cover view and keeps it in step with the album data. The constructor
 * looks up the child views and listens for title and date visibility changes. createViews defers
 * sizing until the root has a measured height. From then on, the sizes set here come from one
 * scale factor stored in Viewstore, and three more sticky EventBus listeners redraw the cover
 * picture, the template artwork and positions, and the title and date text from AlbumDataStore.
 * Each listener is recorded so that release can unregister all of them.
 */
package com.lanrerio.albummain.stages;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.albummain.albumentity.AlbumDataStore;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.CoverRectHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.ScreenHelper;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CoverStageHolder extends BaseViewItemFinder {
    private View expandLayout;

    private ImageView ivExpand;
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvTime;

    private TextView tvTime2;

    private TextView tvTitle2;
    private ImageView ivExpandTitleArea;
    private ImageView ivExpandTitleArea2;
    private ImageView ivExpandSpine;
    private View jLayout;
    private ImageView ivJz;
    private ImageView ivJy;

    /**
     * Context of the root view, used to open template assets and to fetch layout Data from
     * AlbumDataStore.
     */
    private Context context;

    // The sticky listeners registered by this holder, so that release() can unregister them.
    private final List<Object> listeners = new ArrayList<>();

    protected CoverStageHolder(View view) {
        super(view);
        context = view.getContext();
        expandLayout = view.findViewById(R.id.expandLayout);
        ivExpand = (ImageView) view.findViewById(R.id.ivExpand);
        ivCover = (ImageView) view.findViewById(R.id.ivCover);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTime = (TextView) view.findViewById(R.id.tvTime);

        tvTime2 = (TextView) view.findViewById(R.id.tvTime2);
        tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
        ivExpandTitleArea = (ImageView) view.findViewById(R.id.ivExpandTitleArea);
        ivExpandTitleArea2 = (ImageView) view.findViewById(R.id.ivExpandTitleArea2);
        ivExpandSpine = (ImageView) view.findViewById(R.id.ivExpandSpine);
        jLayout = view.findViewById(R.id.jLayout);
        ivJz = (ImageView) view.findViewById(R.id.ivJz);
        ivJy = (ImageView) view.findViewById(R.id.ivJy);

        // registerSticky hands this listener the most recent TextVisiblityEvent straight away, if
        // one was posted, and onEventMainThread runs it on the UI thread. The handler ignores the
        // event's contents and reads the shared Datastore flag. It then hides or shows both
        // titles, both dates and both title backgrounds together; GONE also frees their layout
        // space.
        EventBus.getDefault().registerSticky(keep(new Object(){
            public void onEventMainThread(TextVisiblityEvent event) {
                int visibility = Datastore.instance.isShowTitleAndTime ? View.VISIBLE : View.GONE;
                tvTitle.setVisibility(visibility);
                tvTitle2.setVisibility(visibility);
                tvTime.setVisibility(visibility);
                tvTime2.setVisibility(visibility);
                ivExpandTitleArea.setVisibility(visibility);
                ivExpandTitleArea2.setVisibility(visibility);
            }
        }));
    }

    public void createViews() {
        // Posting defers the sizing until the pending layout pass is done and expandLayout has a
        // real height. Called directly here, getHeight could still be 0, and every scaled size
        // would then collapse to 0.
        expandLayout.post(this::onCreateViews);
    }

    /**
     * Derives one scale from the measured height against a 513-unit design height and applies it
     * to each fixed dimension. For example, a 1026 px tall layout gives a scale of 2.0, so the
     * width becomes 2112, the top margin -22, the side paddings 22, ivJz and ivJy 296 wide and the
     * spine 240 wide. The scale is stored before the listeners below are registered, because
     * sticky registration can run their handlers at once and those handlers use it.
     */
    final void onCreateViews() {
        //计算比例系数scale
        Viewstore.viewSizeScale = expandLayout.getHeight() / 513.0f;
        //得到宽
        expandLayout.getLayoutParams().width = (int) (1056 * Viewstore.viewSizeScale);
        // Changing a LayoutParams field takes effect only when a new layout is requested, hence
        // requestLayout after each resize.
        expandLayout.requestLayout();


        RelativeLayout.LayoutParams l2Params = (RelativeLayout.LayoutParams) jLayout.getLayoutParams();
        l2Params.topMargin = (int) (-11 * Viewstore.viewSizeScale);
        jLayout.requestLayout();

        jLayout.setPadding((int) (11 * Viewstore.viewSizeScale), 0, (int) (11 * Viewstore.viewSizeScale), 0);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivJz.getLayoutParams();
        llParams.width = (int) (148 * Viewstore.viewSizeScale);
        ivJz.requestLayout();

        LinearLayout.LayoutParams llParams1 = (LinearLayout.LayoutParams) ivJy.getLayoutParams();
        llParams1.width = (int) (148 * Viewstore.viewSizeScale);
        ivJy.requestLayout();

        // Albums of type "1" hide ivJz and ivJy. Any other type, including a null type, shows
        // them, since equals is called on the literal.
        int visibility = "1".equals(AlbumDataStore.getAlbumData().type)? View.GONE : View.VISIBLE;
        ivJz.setVisibility(visibility);
        ivJy.setVisibility(visibility);


        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) ivExpandSpine.getLayoutParams();
        flParams.width = (int) (120 * Viewstore.viewSizeScale);
        ivExpandSpine.requestLayout();


        //展开页矩形区域的纠正
        Viewstore.coverRectLayout = view.findViewById(R.id.rectLayout);
        // The rect layout is shared through Viewstore, and its helper runs countValue before the
        // listeners that call scaleCenter and scaleFirst on it are registered.
        final CoverRectHelper rectHelper = CoverRectHelper.attach(Viewstore.coverRectLayout);
        rectHelper.countValue();

        //封面图片的事件监听
        EventBus.getDefault().registerSticky(keep(new Object(){
            // Re-centres the rect, then loads the cover's small local file through Universal Image
            // Loader, decoded for a 500x500 target size.
            public void onEventMainThread(CoverChangedEvent event) {
                rectHelper.scaleCenter();
                ImageLoader.getInstance().displayImage("file://" + AlbumDataStore.getCoverPicture().path_small, ivCover,new ImageSize(500,500));
            }
        }));

        //封面模板切换的事件监听
        EventBus.getDefault().registerSticky(keep(new Object() {
            // Loads the expanded cover background from the template assets, and try-with-resources
            // closes the stream. An asset that cannot be opened clears the image rather than
            // leaving the previous template's picture.
            private void resetBg() {
                try (InputStream in = context.getAssets().open(AlbumDataStore.findRes("cover/" + AlbumDataStore.getCoverBg(4), ""))) {
                    ivExpand.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                    ivExpand.setImageDrawable(null);
                }
            }

            public void onEventMainThread(CoverTemplateEvent event) {
                //切换背景图
                resetBg();

                //设置矩形框的位置
                Data rectExpandData = AlbumDataStore.rectExpandData(context);
                rectHelper.scaleFirst();
                // Type "2" adds 9 to x. Every other type narrows the rect vertically: for example,
                // y 40 and height 500 become 51.5 and 478, so it loses 11.5 at the top and 10.5 at
                // the bottom.
                if (TextUtils.equals(AlbumDataStore.getAlbumData().type, "2")) {
                    rectExpandData.x += 9.0f;
                } else {
                    rectExpandData.y += 11.5;
                    rectExpandData.height -= 22;
                }
                ScreenHelper.format(Viewstore.coverRectLayout, rectExpandData, Viewstore.viewSizeScale);

                //标题的位置
                Data expandTitleData = AlbumDataStore.expandTitleData(context);
                Data titleUpData = AlbumDataStore.titleUpData(context);
                // Only type "1" turns the second title into vertical text, with font_align 2 and
                // 100 extra height. For other types, tvTitle2 takes titleUpData unchanged.
                if (TextUtils.equals(AlbumDataStore.getAlbumData().type, "1")) {
                    titleUpData.font_align = 2;
                    titleUpData.vertical = "v";
                    titleUpData.height += 100;
                }
                ScreenHelper.format(tvTitle, expandTitleData, Viewstore.viewSizeScale);
                ScreenHelper.format(tvTitle2, titleUpData, Viewstore.viewSizeScale);

                //日期的位置
                Data timeExpandData = AlbumDataStore.timeExpandData(context);
                Data timeDownData = AlbumDataStore.timeDownData(context);
                // tvTime2 is formatted only for type "1", with the vertical flag passed as true
                // and y increased by 23. For other types it keeps its previous layout, while
                // tvTime is always formatted with the flag false.
                if (TextUtils.equals(AlbumDataStore.getAlbumData().type, "1")) {
                    timeDownData.font_align = 3;
                    timeDownData.vertical = "v";
                    timeDownData.y += 23;
                    ScreenHelper.formatTimeView(tvTime2, timeDownData, Viewstore.viewSizeScale ,true);
                }
                ScreenHelper.formatTimeView(tvTime, timeExpandData, Viewstore.viewSizeScale ,false);

                //spine的背景图
                try (InputStream in = context.getAssets().open(AlbumDataStore.findRes("cover/" + AlbumDataStore.getCoverBg(8), ""))) {
                    ivExpandSpine.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                    ivExpandSpine.setImageDrawable(null);
                }

                //封面展开页标题的背景和位置
                try {
                    Data data = AlbumDataStore.expandTitleAreaData(context);
                    ScreenHelper.format(ivExpandTitleArea, data, Viewstore.viewSizeScale);
                    try (InputStream in = context.getAssets().open(AlbumDataStore.findRes("cover/" + AlbumDataStore.getCoverBg(7), ""))) {
                        ivExpandTitleArea.setImageBitmap(BitmapFactory.decodeStream(in));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ivExpandTitleArea.setImageDrawable(null);
                }

                //第二个标题区域的背景和位置
                try {
                    // Same pattern for the second title area, using its own Data and the
                    // getCoverBg(9) background.
                    ScreenHelper.format(ivExpandTitleArea2, AlbumDataStore.expandTitleAreaData2(context), Viewstore.viewSizeScale);
                    try (InputStream in = context.getAssets().open(AlbumDataStore.findRes("cover/" + AlbumDataStore.getCoverBg(9), ""))) {
                        ivExpandTitleArea2.setImageBitmap(BitmapFactory.decodeStream(in));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ivExpandTitleArea2.setImageDrawable(null);
                }
            }
        }));

        //封面标题和日期事件监听
        EventBus.getDefault().registerSticky(keep(new Object() {
            // Rebuilds both title and date texts from AlbumDataStore rather than from the event.
            // tvTitle follows the vertical flag of the expanded title Data. tvTitle2 always gets
            // the getVString form, or no text when the title is null or empty.
            public void onEventMainThread(TitleChangedEvent event) {
                String title = AlbumDataStore.getAlbumData().title;
                String time = AlbumDataStore.getAlbumData().time;
                Data expandTitleData = AlbumDataStore.expandTitleData(context);
                if (TextUtils.equals(expandTitleData.vertical, "v"))
                {
                    tvTitle.setText(StringUtils.getVString(title));
                }else{
                    tvTitle.setText(title);
                }
                tvTime.setText(time);
                if (TextUtils.isEmpty(title)) {
                    tvTitle2.setText(null);
                }else{
                    tvTitle2.setText(StringUtils.getVString(title));
                }
                tvTime2.setText(time);
            }
        }));
    }

    /**
     * Records a listener for release and returns it unchanged, so each registration can wrap its
     * creation in one expression.
     */
    private Object keep(Object listener) {
        listeners.add(listener);
        return listener;
    }

    /**
     * Unregisters every listener of this holder. The stage calls it when its view is destroyed, so
     * a recreated view does not leave the old listeners handling events for the old views.
     */
    public void release() {
        for (Object listener : listeners) {
            EventBus.getDefault().unregister(listener);
        }
        listeners.clear();
    }

}
