/*
 * Builds the two-page book preview inside the container: it sizes and fills the two spine images,
 * inflates one page view per picture, pairs consecutive pages into double-sided page views and
 * installs a FlipListener for touch. Pictures come from Viewstore, as file paths in imgurls when
 * isLocation is set or as bitmaps in pictures. The constructor publishes the middle line to
 * Viewstore, createViews defers the build until layout, and the middle line's height sets every
 * size.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewHelper;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.holder.flip.FlipListener;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewHolder extends BaseViewHolder{

    public View backSpineLayout;

    public ImageView backSpine;

    public View frontSpineLayout;

    public ImageView frontSpine;

    /**
     * Flat list of page views in creation order; after pairing, even indices are fronts and odd
     * indices backs.
     */
    public List<View> views = new ArrayList<>();

    /**
     * Not filled here; getLeftViews hands out this same list.
     */
    public LinkedList<View> leftViews = new LinkedList<>();

    public RelativeLayout container = (RelativeLayout) this.getView().findViewById(R.id.container);

    private ImageView ivImage;

    public ViewHolder(View view) {
        super(view);
        // Stored in static Viewstore; onCreateViews reads its height for the scale, and each page
        // aligns to its id.
        Viewstore.middleLine = this.getView().findViewById(R.id.middleLine);

        this.backSpineLayout = this.getView().findViewById(R.id.backSpineLayout);
        this.backSpine = (ImageView) this.getView().findViewById(R.id.backSpine);

        this.frontSpineLayout = this.getView().findViewById(R.id.frontSpineLayout);
        this.frontSpine = (ImageView) this.getView().findViewById(R.id.frontSpine);

    }

    public void createViews() {
        // Posting waits until the container is laid out, so the middle line's height is known;
        // earlier it reads 0 and every size collapses.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                onCreateViews();
            }
        });
    }

    final void onCreateViews() {

        // Picture count from whichever source isLocation selects; it must be at least 5, since the
        // spines read indices chapterSize - 4 and chapterSize - 5.
        int chapterSize = Viewstore.isLocation ? Viewstore.imgurls.size(): Viewstore.pictures.size();

        // scale relative to the 509 px design height of a page
        float scale = Viewstore.middleLine.getHeight() / 509.0f;

        final float bleed = 9.0f;
        final int intBleed = (int)(bleed * scale);

        //左封面
        RelativeLayout.LayoutParams middleLineParams = (RelativeLayout.LayoutParams) this.backSpineLayout.getLayoutParams();
        middleLineParams.width = (int)(32.0f * scale);
        this.backSpineLayout.requestLayout();
        if (Viewstore.isLocation) {
            ImageLoader.getInstance().displayImage("file://" + Viewstore.imgurls.get(chapterSize - 4), this.backSpine);
        } else {
            this.backSpine.setImageBitmap(Viewstore.pictures.get(chapterSize - 4).bitmap);
        }
        // No left padding on the back spine and no right padding on the front one; the other three
        // sides get the bleed.
        this.backSpine.setPadding(0, intBleed, intBleed, intBleed);

        //右封面
        middleLineParams = (RelativeLayout.LayoutParams) this.frontSpineLayout.getLayoutParams();
        middleLineParams.width = (int)(32.0f * scale);
        this.frontSpineLayout.requestLayout();
        if (Viewstore.isLocation) {
            ImageLoader.getInstance().displayImage("file://" + Viewstore.imgurls.get(chapterSize - 5), this.frontSpine);
        } else {
            this.frontSpine.setImageBitmap(Viewstore.pictures.get(chapterSize - 5).bitmap);
        }
        this.frontSpine.setPadding(intBleed, intBleed, 0, intBleed);

        // One page per picture below the spine indices. For chapterSize 11 there are 6 pages: 0
        // uses x1, 1 x2, 2 x, 3 x21, 4 x99, 5 x100. The first two checks win, so with only 2 pages
        // x1 and x2 appear.
        for (int i = 0; i < chapterSize - 5; i++) {
            View view;
            if (i == 0) {
                view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x1, null);
                view.setLayoutParams(new FrameLayout.LayoutParams((int)(491f * scale), (int)(509f * scale)));
            } else if (i == 1) {
                view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x2, null);
                view.setLayoutParams(new FrameLayout.LayoutParams((int)(491f * scale), (int)(509f * scale)));
            } else if (i == (chapterSize - 5) - 2) {
                view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x99, null);
                view.setLayoutParams(new FrameLayout.LayoutParams((int)(491f * scale), (int)(509f * scale)));
            } else if (i == (chapterSize - 5) - 1) {
                view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x100, null);
                view.setLayoutParams(new FrameLayout.LayoutParams((int)(491f * scale), (int)(509f * scale)));
            }else {
                if (i % 2 == 0) {
                    view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x, null);
                } else {
                    view = View.inflate(this.getContext(), R.layout.zhaojunjie_album_preview_page_x21, null);
                }
                // Inner pages use a 482 by 491 design size, smaller than the 491 by 509 end pages;
                // even and odd inner pages use different layouts.
                view.setLayoutParams(new FrameLayout.LayoutParams((int)(482f * scale), (int)(491f * scale)));
            }

            // Every page layout must hold an ImageView tagged img with FrameLayout params, or the
            // cast or the margin code below fails.
            ImageView ivImage = (ImageView) view.findViewWithTag("img");
            if (Viewstore.isLocation) {
                ImageLoader.getInstance().displayImage("file://" + Viewstore.imgurls.get(i), ivImage);
            } else {
                ivImage.setImageBitmap(Viewstore.pictures.get(i).bitmap);
            }


            FrameLayout.LayoutParams ivImageParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
            // Even pages get no left margin and odd pages no right margin, matching the front and
            // back sides they become.
            if ((i % 2) == 0) {
                ivImageParams.setMargins(0, intBleed, intBleed, intBleed);
            } else {
                ivImageParams.setMargins(intBleed, intBleed, 0, intBleed);
            }
            ivImage.setLayoutParams(ivImageParams);

            this.views.add(view);
        }


        // pair views into two-sided pages; the back side is mirrored
        for (int i = 0; i < views.size(); i = i + 2) {
            View frontView = this.views.get(i);
            View backView = this.views.get(i + 1);

            // ViewHelper from NineOldAndroids applies the rotation even on platform versions
            // without View.setRotationY.
            ViewHelper.setRotationY(backView, -180);

            ViewGroup view = (ViewGroup) View.inflate(this.getContext(), R.layout.zhaojunjie_album_page, null);
            ViewGroup front = (ViewGroup) view.findViewWithTag("front");
            ViewGroup back = (ViewGroup) view.findViewWithTag("back");
            front.addView(frontView, 0);
            back.addView(backView, 0);

            RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligning left, top and bottom to the middle line puts each page's left edge on it
            // and gives it the middle line's height.
            pageParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.middleLine);
            pageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.middleLine);
            pageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.middleLine);
            // Each pair is inserted at child index 3, pushing earlier pairs up; later children
            // draw on top, so the first pair ends topmost. The container must already hold at
            // least three children.
            this.container.addView(view, 3, pageParams);
        }

        FlipListener flipListener = new FlipListener(this);
        // The listener is handed this holder, and the static Viewstore copy lets code outside this
        // class reach it.
        this.container.setOnTouchListener(flipListener);

        Viewstore.flipListener = flipListener;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show here.
     */
    public LinkedList<View> getLeftViews() {
        return this.leftViews;
    }

}
