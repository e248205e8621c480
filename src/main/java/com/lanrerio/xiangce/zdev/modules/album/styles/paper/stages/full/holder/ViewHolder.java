/*
 * Builds a paper-style album view made of turnable sheets, and restyles it. The constructor finds
 * the fixed spine and edge views and stores most of them in static Viewstore fields. createViews
 * then defers onCreateViews, which derives a pixel scale, sizes the spines and inflates the title,
 * fly-leaf, one page per picture and two closing pages into Viewstore.views. It then applies
 * cover, style, picture and text state from Datastore, pairs the pages into sheets and installs a
 * FlipListener. The public event methods re-read Datastore and update those same shared views, so
 * the constructor and onCreateViews must run first.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.MetricsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.orhanobut.logger.Logger;
import com.lanrerio.utils.ImageViewUtils;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.nineoldandroids.view.ViewHelper;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PictureSortEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.holder.flip.FlipListener;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.stages.full.inner.InnerHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.RectHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils.ScreenHelper;
import com.yibenshiguang.app.R;

/**
 * 试图维护者
 *
 */
public class ViewHolder extends BaseViewHolder {

    /**
     * The same instance is also published as Viewstore.container, which is the reference the other
     * methods use.
     */
    public RelativeLayout container;
    /**
     * Scratch reference reused by every sizing step; each step first loads the target view's own
     * params into it, so its value between calls means nothing.
     */
    public FrameLayout.LayoutParams flParams;
    public ImageView ivCover;
    /**
     * Edge images shown only when Datastore.getType() is "2". ivRightBig and ivLeftBig live inside
     * inflated pages, so they stay null until onCreateViews, and ivLeftBig is set only when
     * pictures exist.
     */
    private ImageView ivRightBig, ivLeftBig, ivLeftSmall, ivRightSmall;
    /**
     * Pixels per layout unit, set by onCreateViews; Java leaves it 0 until then, so sizing methods
     * called earlier would produce zero sizes.
     */
    private float viewSizeScale;

    /**
     * Looks up views in the holder's layout and stores most of them in static Viewstore fields
     * that later methods read; constructing a second holder overwrites those fields.
     */
    public ViewHolder(View view) {
        super(view);
        container = (RelativeLayout) getView().findViewById(R.id.container);
        Viewstore.container = container;
        Viewstore.middleLine = getView().findViewById(R.id.middleLine);
        Viewstore.backSpineLayout = getView().findViewById(R.id.backSpineLayout);
        Viewstore.backSpine = (ImageView) getView().findViewById(R.id.backSpine);
        ivLeftSmall = (ImageView) getView().findViewById(R.id.yb_album_left_small);
        Viewstore.frontSpineLayout = getView().findViewById(R.id.frontSpineLayout);
        // The front area image is found by its "fbg" tag, so frontSpineLayout must contain a view
        // with that tag.
        Viewstore.ivfrontArea = (ImageView) Viewstore.frontSpineLayout.findViewWithTag("fbg");
        Viewstore.frontSpine = (ImageView) getView().findViewById(R.id.frontSpine);
        ivRightSmall = (ImageView) getView().findViewById(R.id.yb_album_right_small);
        Viewstore.frontSpineRect = (ImageView) getView().findViewById(R.id.frontSpineRect);
        Viewstore.backSpineRect = (ImageView) getView().findViewById(R.id.backSpineRect);
        Viewstore.frontSpineShaddow1 = (ImageView) getView().findViewById(R.id.frontSpineShaddow1);
        Viewstore.backSpineShaddow1 = (ImageView) getView().findViewById(R.id.backSpineShaddow1);
    }

    public void createViews() {
        // Posting defers the build to a later turn of the UI thread's queue, normally after layout
        // has run, so middleLine has a measured height; a height of 0 would make the scale 0.
        Viewstore.container.post(new Runnable() {
            @Override
            public void run() {
                onCreateViews();
            }
        });

    }

    private void onCreateViews() {
        // 屏幕适配：取屏幕宽、高与中线高度中的最小值
        float width = MetricsUtils.getWidth(getContext());
        float height = MetricsUtils.getHeight(getContext());
        int middleHeight = Viewstore.middleLine.getHeight();
        // Takes the smallest of screen width, screen height and middleLine height as the page
        // side. Example: a 1080x1920 screen with middleLine 900 keeps width 1080 here, then
        // becomes 900 below.
        if (width > height) {
            width = height;
        }
        // True whenever middleHeight is at most width, so width ends as the smaller of the two.
        if (Math.min(width, middleHeight) == middleHeight) {
            width = middleHeight;
        }
        // Sizes below are in units where the page side is 509, and multiplying by this scale gives
        // pixels. With a side of 900 the scale is about 1.768, so 32 becomes 57, 22 becomes 39
        // plus 1 = 40, and 491 becomes 868.
        viewSizeScale = width / 509;
        // Published so that other code can read the same scale.
        Viewstore.viewSizeScale_full = viewSizeScale;
        // 设置书脊宽度
        RelativeLayout.LayoutParams rlp0 = (RelativeLayout.LayoutParams) Viewstore.backSpineLayout.getLayoutParams();
        rlp0.width = Math.round(32 * viewSizeScale);
        Viewstore.backSpineLayout.requestLayout();
        flParams = (FrameLayout.LayoutParams) Viewstore.backSpine.getLayoutParams();
        flParams.width = Math.round(22 * viewSizeScale) + 1;
        Viewstore.backSpine.requestLayout();
        // The left edge strip gets the spine image's width and the 491-unit page image height.
        flParams = (FrameLayout.LayoutParams) ivLeftSmall.getLayoutParams();
        flParams.width = Math.round(22 * viewSizeScale) + 1;
        flParams.height = Math.round(491 * viewSizeScale);
        ivLeftSmall.requestLayout();
        RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) Viewstore.frontSpineLayout.getLayoutParams();
        rlp1.width = Math.round(32 * viewSizeScale);
        Viewstore.frontSpineLayout.requestLayout();
        flParams = (FrameLayout.LayoutParams) Viewstore.frontSpine.getLayoutParams();
        flParams.width = Math.round(22 * viewSizeScale) + 1;
        Viewstore.frontSpine.requestLayout();
        flParams = (FrameLayout.LayoutParams) ivRightSmall.getLayoutParams();
        flParams.width = Math.round(22 * viewSizeScale) + 1;
        flParams.height = Math.round(491 * viewSizeScale);
        ivRightSmall.requestLayout();
        // 标题页
        View v0 = View.inflate(getContext(), R.layout.zhaojunjie_album_page0, null);
        // Page sizes use (int) casts, which truncate, while the spine and edge images use
        // Math.round, so the two can differ by one pixel.
        v0.setLayoutParams(new FrameLayout.LayoutParams((int) (491 * viewSizeScale), (int) (509 * viewSizeScale)));
        // The title page is appended first. onCoverTemplateEvent reads it back with getFirst, and
        // the picture loops treat indices 0 and 1 as the two opening pages.
        Viewstore.views.add(v0);
		Viewstore.ivTitleArea = (ImageView) v0.findViewById(R.id.ivTitleArea);
        // 设置图片宽高
        ivRightBig = (ImageView) v0.findViewById(R.id.yb_album_right_big);
        flParams = (FrameLayout.LayoutParams) ivRightBig.getLayoutParams();
        flParams.width = Math.round(482 * viewSizeScale);
        flParams.height = Math.round(491 * viewSizeScale);
        ivRightBig.requestLayout();
        // rect
        Viewstore.rectLayout = v0.findViewById(R.id.rectLayout);
        Viewstore.shaddow0 = v0.findViewById(R.id.shaddow0);
        Viewstore.tvTitle = (TextView) v0.findViewById(R.id.tvTitle);
        Viewstore.tvTime = (TextView) v0.findViewById(R.id.tvTime);
        // ivCover is found by its "img" tag and receives the cover image in onCoverCroppedEvent.
        ivCover = (ImageView) v0.findViewWithTag("img");

        // 第一页
        View v1 = View.inflate(getContext(), R.layout.zhaojunjie_album_page1, null);
        v1.setLayoutParams(new FrameLayout.LayoutParams((int) (491 * viewSizeScale), (int) (509 * viewSizeScale)));
        Viewstore.views.add(v1);
        ImageView bg_v1 = (ImageView) v1.findViewWithTag("bg");
        FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) bg_v1.getLayoutParams();
        // The fly-leaf background is pinned to the end edge and vertically centred; the
        // second-to-last page pins its background to the start edge instead.
        lp0.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp0.height = (int) (491 * viewSizeScale);
        lp0.width = (int) (482 * viewSizeScale);
        bg_v1.setLayoutParams(lp0);
        Viewstore.tvFly = (TextView) v1.findViewById(R.id.tvFlyLeaf);

        // 预置东西显示完成
        if (Datastore.instance != null && Datastore.instance.pictures != null) {
            // 中间的内容
            int picSize = Datastore.instance.pictures.size();
            for (int i = 0; i < picSize; i++) {
                // Picture i becomes the view at index i + 2, the mapping the picture methods
                // reverse with pos = i - 2.
                Viewstore.views.add(InnerHelper.create(getContext(), i));
            }

            // 倒数第二页
            View v99 = View.inflate(getContext(), R.layout.zhaojunjie_album_page99, null);
            v99.setLayoutParams(new FrameLayout.LayoutParams((int) (491 * viewSizeScale), (int) (509 * viewSizeScale)));
            // These two closing pages become the last entries, which is why the picture loops stop
            // before size - 2.
            Viewstore.views.add(v99);
            ImageView bgv99 = (ImageView) v99.findViewWithTag("bg");
            FrameLayout.LayoutParams lb1 = (FrameLayout.LayoutParams) bgv99.getLayoutParams();
            lb1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            lb1.height = (int) (491 * viewSizeScale);
            lb1.width = (int) (482 * viewSizeScale);
            bgv99.setLayoutParams(lb1);

            // 最后一页
            View v100 = View.inflate(getContext(), R.layout.zhaojunjie_album_page100, null);
            v100.setLayoutParams(new FrameLayout.LayoutParams((int) (492 * viewSizeScale), (int) (509 * viewSizeScale)));
            Viewstore.views.add(v100);

            ivLeftBig = (ImageView) v100.findViewById(R.id.yb_album_left_big);
            flParams = (FrameLayout.LayoutParams) ivLeftBig.getLayoutParams();
            flParams.width = Math.round(482 * viewSizeScale);
            flParams.height = Math.round(491 * viewSizeScale);
            ivLeftBig.requestLayout();
            Viewstore.ivRectBack = (ImageView) v100.findViewById(R.id.ivCoverBack);
            // 仅类型2显示边缘图片
            ivLeftBig.setVisibility(TextUtils.equals(Datastore.getType(), "2") ? View.VISIBLE : View.GONE);
            ivLeftSmall.setVisibility(TextUtils.equals(Datastore.getType(), "2") ? View.VISIBLE : View.GONE);
            ivRightSmall.setVisibility(TextUtils.equals(Datastore.getType(), "2") ? View.VISIBLE : View.GONE);
            ivRightBig.setVisibility(TextUtils.equals(Datastore.getType(), "2") ? View.VISIBLE : View.GONE);

            // 切图
            onCoverCroppedEvent();

            // 更新模板
            onCoverTemplateEvent();

            // 更新样式
            onStyleChangedEvent();

            // 布局图片
            onPictureListCreatedEvent();

            // 显示飞叶文字
            onFlyLeafTextEvent();

            // 设置文字
            onTitleChangedEvent();

            // 是否显示标题和时间
            onTextVisiblityEvent();

            // 每两页组成一张可翻动的纸
            for (int i = 0; i < Viewstore.views.size(); i++) {
                if (i % 2 == 0) {
                    View in1 = Viewstore.views.get(i);
                    View in2 = Viewstore.views.get(i + 1);
                    // The back page is turned 180 degrees ahead of time so it reads the right way
                    // round once the sheet turns 180 degrees.
                    ViewHelper.setRotationY(in2, -180);//设置第二页往左直接翻180°

                    ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.zhaojunjie_album_page, null);
                    ViewGroup left = (ViewGroup) view.findViewWithTag("front");
                    ViewGroup right = (ViewGroup) view.findViewWithTag("back");
                    // Index 0 places each page beneath any other children of the front and back
                    // holders.
                    left.addView(in1, 0);
                    right.addView(in2, 0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The sheet is aligned to middleLine's left, top and bottom, so it starts at
                    // the middle line and spans its height.
                    params.addRule(RelativeLayout.ALIGN_LEFT, R.id.middleLine);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.middleLine);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.middleLine);
                    // Each sheet is inserted at child index 3, which pushes earlier sheets to
                    // higher indices. Later children draw on top, so the title sheet ends
                    // uppermost and the first three children stay beneath every sheet.
                    Viewstore.container.addView(view, 3, params);
                }
            }

            // The listener receives this holder and is also stored in Viewstore; initView takes
            // the shared Viewstore.leftsize value.
            FlipListener flipListener = new FlipListener(this);
            Viewstore.container.setOnTouchListener(flipListener);
            Viewstore.flipListener = flipListener;
            flipListener.initView(Viewstore.leftsize);
        }
    }

    /**
     * Places and loads the title area image when title and time are shown, and otherwise hides it
     * together with the front area. The title area data is shifted 32 units left, and for type "2"
     * also 3 units up, before ScreenHelper.format scales it. Any exception is printed and both
     * images are cleared, leaving their visibility as it was.
     */
    public void tryApplyTitleArea() {
        if (Datastore.instance.isShowTitleAndTime) {
            try {
                Data data = Datastore.instance.titleAreaData();
                data.x -= 32;
				if (TextUtils.equals(Datastore.getType(), "2")) {
	                data.y -= 3;
				}
                switch (Datastore.instance.currentCover().getC_id()) {
                    case "2":
                        break;
                    case "5":
                        break;
                    default:
                        break;
                }
                ScreenHelper.format(Viewstore.ivTitleArea, data, viewSizeScale);
                Viewstore.ivTitleArea.setVisibility(View.VISIBLE);
                Logger.d("-地址->" + Datastore.instance.findRes("cover/" + Datastore.getCoverBg(7), Scheme.ASSETS.wrap("")));
                // ImageLoader loads cover image 7 asynchronously; the Logger line above logs the
                // same resolved path.
                ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(7), Scheme.ASSETS.wrap("")), Viewstore.ivTitleArea);
                switch (Datastore.instance.currentCover().getC_id()) {
                    case "2":
                    case "5":
                        // Covers "2" and "5" also show the same image on the front spine area,
                        // using a separately fetched copy of the title area data narrowed to 23
                        // units.
                        Data fdata = Datastore.instance.titleAreaData();
                        fdata.width = 23;
                        data.x = 9;// 预置
                        ScreenHelper.format(Viewstore.ivfrontArea, fdata, viewSizeScale);
                        Viewstore.ivfrontArea.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(7), Scheme.ASSETS.wrap("")),
                                Viewstore.ivfrontArea);
                        break;
                    default:
                        // Other covers clear and hide the front area, so an image set for a
                        // previous cover does not stay visible.
                        Viewstore.ivfrontArea.setImageDrawable(null);
                        Viewstore.ivfrontArea.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Viewstore.ivTitleArea.setImageDrawable(null);
                Viewstore.ivfrontArea.setImageDrawable(null);
            }
        } else {
            Viewstore.ivTitleArea.setVisibility(View.GONE);
            Viewstore.ivfrontArea.setVisibility(View.GONE);
        }
    }

    /**
     * Shows spine shadows by cover type: SMALL shows none, HALF shows the front only and ACROSS
     * shows both; any other type leaves visibility unchanged. Both shadows are sized to 23 units
     * wide, truncated, and loaded from cover images 5 and 6 even when hidden.
     */
    public void tryApplyShaddow1() {
        switch (Datastore.getCoverType()) {
            case SMALL:
                Viewstore.frontSpineShaddow1.setVisibility(View.GONE);
                Viewstore.backSpineShaddow1.setVisibility(View.GONE);
                break;
            case HALF:
                Viewstore.frontSpineShaddow1.setVisibility(View.VISIBLE);
                Viewstore.backSpineShaddow1.setVisibility(View.GONE);
                break;
            case ACROSS:
                Viewstore.frontSpineShaddow1.setVisibility(View.VISIBLE);
                Viewstore.backSpineShaddow1.setVisibility(View.VISIBLE);
                break;
        }
        Datastore.getRectData();

        flParams = (FrameLayout.LayoutParams) Viewstore.frontSpineShaddow1.getLayoutParams();
        flParams.width = (int) (23 * viewSizeScale);
        Viewstore.frontSpineShaddow1.requestLayout();

        flParams = (FrameLayout.LayoutParams) Viewstore.backSpineShaddow1.getLayoutParams();
        flParams.width = (int) (23 * viewSizeScale);
        Viewstore.backSpineShaddow1.requestLayout();

        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(5), Scheme.ASSETS.wrap("")), Viewstore.frontSpineShaddow1);
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(6), Scheme.ASSETS.wrap("")), Viewstore.backSpineShaddow1);
    }

    /**
     * Lets Viewstore apply the new style, then reapplies the title area and spine shadows, which
     * depend on the cover.
     */
    public void onStyleChangedEvent() {
        // 更新模板
        Viewstore.onChangedStyle(getContext());
        tryApplyTitleArea();
        tryApplyShaddow1();
    }

    /**
     * Loads cover images 0 and 1 into the "bg" images of the first and last pages, and images 3
     * and 2 into the back and front spines. It then colours the title, its hint and the time from
     * the time data's font_color. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse, and this method does not catch it.
     */
    public void onCoverTemplateEvent() {
        ImageView bgv0 = (ImageView) Viewstore.views.getFirst().findViewWithTag("bg");
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(0), Scheme.ASSETS.wrap("")), bgv0);
        ImageView bgv100 = (ImageView) Viewstore.views.getLast().findViewWithTag("bg");
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(1), Scheme.ASSETS.wrap("")), bgv100);

        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(3), Scheme.ASSETS.wrap("")), Viewstore.backSpine);
        ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/" + Datastore.getCoverBg(2), Scheme.ASSETS.wrap("")), Viewstore.frontSpine);
        // 更新标题时间
        Data data = Datastore.instance.timeData();
        Viewstore.tvTitle.setTextColor(Color.parseColor(data.font_color));
        Viewstore.tvTitle.setHintTextColor(Color.parseColor(data.font_color));
        Viewstore.tvTime.setTextColor(Color.parseColor(data.font_color));
    }

    /**
     * Sets the time text and the title; when the title data's vertical field is "v", the title
     * first passes through StringUtils.getVString.
     */
    public void onTitleChangedEvent() {
        Viewstore.tvTime.setText(Datastore.instance.time);
        Data data = Datastore.instance.titleData();
        if (TextUtils.equals(data.vertical, "v")) {
            Viewstore.tvTitle.setText(StringUtils.getVString(Datastore.instance.title));
        } else {
            Viewstore.tvTitle.setText(Datastore.instance.title);
        }
    }

    /**
     * Shows or hides title, time and title area image together; ivfrontArea is changed only by
     * tryApplyTitleArea.
     */
    public void onTextVisiblityEvent() {
        int co = Datastore.instance.isShowTitleAndTime ? View.VISIBLE : View.GONE;
        Viewstore.tvTitle.setVisibility(co);
        Viewstore.tvTime.setVisibility(co);
        Viewstore.ivTitleArea.setVisibility(co);
    }

    /**
     * Copies the stored fly-leaf text onto the fly-leaf page's text view.
     */
    public void onFlyLeafTextEvent() {
        Viewstore.tvFly.setText(Datastore.instance.flyLeaf);
    }

    /**
     * Reattaches a RectHelper to each picture page's "rectLayout" with picture index i - 2 and
     * resets its values, skipping two pages at each end of the list.
     */
    public void onTemplateEvent() {
        for (int i = 2; i < Viewstore.views.size() - 2; i++) {
            View in = Viewstore.views.get(i);
            View l = in.findViewWithTag("rectLayout");
            RectHelper rectHelper = RectHelper.attach(l, i - 2);
            rectHelper.initValue();
        }
    }

    /**
     * Walks the picture pages from index 2 to size - 3 and maps each to picture pos = i - 2; for
     * example, four pictures give eight views and positions 0 to 3. A new album resets the rect
     * values, while an existing one keeps its saved data.
     */
    public void onPictureListCreatedEvent() {
        for (int i = 2; i < Viewstore.views.size() - 2; i++) {
        	View in = Viewstore.views.get(i);
        	int pos = i - 2;
            View l = in.findViewWithTag("rectLayout");
            ImageView img = (ImageView) in.findViewWithTag("img");
            RectHelper rectHelper = RectHelper.attach(l, pos);
            if (Datastore.isNew) {
                rectHelper.initValue();
            } else {
                rectHelper.initKeepData();
            }
            // Loads the small image path as a file URI, with a 473 by 473 target size for
            // decoding.
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(Datastore.instance.pictures.get(pos).path_small), img, new ImageSize(473, 473));
        }
    }

    /**
     * Reattaches a helper to every picture page, but resets and reloads only the two positions
     * named by the event. The reload passes no target size, unlike onPictureListCreatedEvent.
     */
    public void onPictureSortEvent(PictureSortEvent event) {
        for (int i = 2; i < Viewstore.views.size() - 2; i++) {
        	View in = Viewstore.views.get(i);
        	int pos = i - 2;
            View l = in.findViewWithTag("rectLayout");
            ImageView img = (ImageView) in.findViewWithTag("img");
            RectHelper rectHelper = RectHelper.attach(l, i - 2);
            if (event.first == pos || event.second == pos) {
                rectHelper.initValue();
                ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(Datastore.instance.pictures.get(pos).path_small), img);
            }
        }
    }

    /**
     * Positions the cover rectangle, title and time for the current cover and loads the cover
     * images for its type. It first reapplies the title area and shadows, shifts the time 23 units
     * left and widens a vertical time by 4, then applies per-cover-id offsets to the rect and
     * back-rect data.
     */
    public void onCoverCroppedEvent() {
        String nowcid = Datastore.getCover().getC_id();
        Logger.d("-当前cid-》" + nowcid);
        tryApplyTitleArea();
        tryApplyShaddow1();
        Data rect1 = Datastore.instance.titleData();
        Data time = Datastore.instance.timeData();
        if (TextUtils.equals(time.vertical, "v")) {
            time.width += 4;
            time.x -= 23;
        } else {
            time.x -= 23;
        }
        Data rectData = Datastore.instance.rectData();
        Data rectBackData = Datastore.getRectBackData();
        // Cover ids not listed keep their data as it is. Example: cover "2" with rect y 20, width
        // 400 and height 450 becomes y 29, width 391 and height 433.
        switch (nowcid) {
            case "2":
            case "5":
                rectData.y += 9;
                rectData.width -= 9;
                rectData.height -= 17;
                break;
            case "11":
            case "13":
                rectData.y += 9;
                rectData.width -= 9;
                rectData.height -= 9;
                break;
            case "12":
            case "14":
                rectData.y += 9;
                rectData.width -= 8;
                rectData.height -= 17;
                break;
            case "15":
            case "18":
                rectData.x -= 6;
                rectData.width -= 6;
                rectBackData.width -= 30;
                break;
            case "16":
                rectData.width -= 8;
                break;
            case "17":
                rectData.width -= 32;
                break;
            case "19":
                rectData.width -= 8;
                break;
            case "7":
            case "9":
                rectBackData.width -= 30.5;
                rectBackData.height += 0.5;
                rectData.width -= 23;
                rectData.height += 1;

                break;
            case "20":
                rectData.width -= 32;
                rectBackData.width -= 22;
                break;
        }

        // SMALL and HALF shift both the rect and the title 23 units left; ACROSS and any other
        // type shift only the title.
        switch (Datastore.getCoverType()) {
            case SMALL:
                Logger.d("-small-");
                // SMALL loads cover_rect.png from the current type's storage folder and clears
                // both spine rects and the back rect.
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_rect.png")), ivCover);
                rectData.x -= 23;
                rect1.x -= 23;

                ScreenHelper.format(Viewstore.rectLayout, rectData, viewSizeScale);
                ScreenHelper.format(Viewstore.tvTitle, rect1, viewSizeScale);
                ScreenHelper.formatTimeView(Viewstore.tvTime, time, viewSizeScale);

                Viewstore.frontSpineRect.setImageDrawable(null);
                Viewstore.backSpineRect.setImageDrawable(null);
                Viewstore.ivRectBack.setImageDrawable(null);
                break;
            case HALF:
                Logger.d("-half-");
                rectData.x -= 23;
                rect1.x -= 23;
                ScreenHelper.format(Viewstore.rectLayout, rectData, viewSizeScale);
                ScreenHelper.format(Viewstore.tvTitle, rect1, viewSizeScale);
                ScreenHelper.formatTimeView(Viewstore.tvTime, time, viewSizeScale);
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_right.png")), ivCover);
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_spine_front.png")), Viewstore.frontSpineRect);
                Viewstore.backSpineRect.setImageDrawable(null);
                Viewstore.ivRectBack.setImageDrawable(null);
                flParams = (FrameLayout.LayoutParams) Viewstore.frontSpineRect.getLayoutParams();
                // The spine strips take the rect's top and height so they line up with the cover
                // rectangle; (int) truncates, so y 29 at scale 1.768 gives 51.
                flParams.topMargin = (int) (rectData.y * viewSizeScale);
                flParams.width = (int) (23 * viewSizeScale);
                flParams.height = (int) (rectData.height * viewSizeScale);
                Viewstore.frontSpineRect.requestLayout();

                flParams = (FrameLayout.LayoutParams) Viewstore.backSpineRect.getLayoutParams();
                flParams.topMargin = (int) (rectData.y * viewSizeScale);
                flParams.width = (int) (23 * viewSizeScale);
                flParams.height = (int) (rectData.height * viewSizeScale);
                Viewstore.backSpineRect.requestLayout();
                break;
            case ACROSS:
            default:
                Logger.d("-across-");
                rect1.x -= 23;
                ScreenHelper.format(Viewstore.rectLayout, rectData, viewSizeScale);
                ScreenHelper.format(Viewstore.tvTitle, rect1, viewSizeScale);
                ScreenHelper.formatTimeView(Viewstore.tvTime, time, viewSizeScale);
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_right.png")), ivCover);
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_spine_front.png")), Viewstore.frontSpineRect);
                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_spine_back.png")), Viewstore.backSpineRect);

                // The back rectangle on the closing page is placed from rectBackData with its
                // margins and size scaled, and uses RIGHT gravity.
                flParams = (FrameLayout.LayoutParams) Viewstore.ivRectBack.getLayoutParams();
                flParams.leftMargin = (int) (rectBackData.x * viewSizeScale);
                flParams.topMargin = (int) (rectBackData.y * viewSizeScale);
                flParams.width = (int) (rectBackData.width * viewSizeScale);
                flParams.height = (int) (rectBackData.height * viewSizeScale);
                flParams.gravity = Gravity.RIGHT;
                Viewstore.ivRectBack.requestLayout();

                ImageViewUtils.setImageview(getContext(), Scheme.FILE.wrap(Datastore.storagePath(Datastore.getType() + "/cover_left.png")), Viewstore.ivRectBack);

                flParams = (FrameLayout.LayoutParams) Viewstore.frontSpineRect.getLayoutParams();
                flParams.topMargin = (int) (rectData.y * viewSizeScale);
                flParams.width = (int) (23 * viewSizeScale);
                // Here the front strip gets half a unit of extra height, which the back strip and
                // the HALF case do not.
                flParams.height = (int) ((rectData.height + 0.5) * viewSizeScale);
                Viewstore.frontSpineRect.requestLayout();

                flParams = (FrameLayout.LayoutParams) Viewstore.backSpineRect.getLayoutParams();
                flParams.topMargin = (int) (rectData.y * viewSizeScale);
                flParams.width = (int) (23 * viewSizeScale);
                flParams.height = (int) (rectData.height * viewSizeScale);
                Viewstore.backSpineRect.requestLayout();
                break;
        }
    }
}
