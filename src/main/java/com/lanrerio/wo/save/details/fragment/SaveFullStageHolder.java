/*
 * Builds the on-screen preview of a bound album as a stack of flippable two-sided pages. The
 * constructor stores middleLine in the shared SaveViewstore, and createViews must be called
 * afterwards. It defers the work to onCreateViews until the container has been laid out.
 * onCreateViews scales every size from middleLine's height and loads the spine images and page
 * pictures from SaveViewstore.pictures. It pairs the page views into double-sided pages in the
 * container, then hands touch handling to a SaveFilpListener, which it also publishes in
 * SaveViewstore.flipListener.
 */
package com.lanrerio.wo.save.details.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.wo.framework.BaseViewItemFinder;
import com.lanrerio.wo.save.details.SaveViewstore;
import com.nineoldandroids.view.ViewHelper;
import com.yibenshiguang.app.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SaveFullStageHolder extends BaseViewItemFinder{
    /**
     * Inflated page views in picture order; consecutive pairs become the two faces of one page.
     */
    public List<View> views = new ArrayList<>();
    public LinkedList<View> leftViews = new LinkedList<>();
    public Context context;

    public RelativeLayout  container;
    public View frontSpineLayout;
    public ImageView frontSpine;
    public View backSpineLayout;
    public ImageView backSpine;
    public SaveFullStageHolder(View view) {
        super(view);
        context = view.getContext();
        container = (RelativeLayout) view.findViewById(R.id.container);
        // Stored in the shared SaveViewstore because its height sets the scale and its edges
        // anchor every page added in onCreateViews.
        SaveViewstore.middleLine = view.findViewById(R.id.middleLine);
        backSpineLayout = view.findViewById(R.id.backSpineLayout);
        backSpine = (ImageView) view.findViewById(R.id.backSpine);
        frontSpineLayout = view.findViewById(R.id.frontSpineLayout);
        frontSpine = (ImageView) view.findViewById(R.id.frontSpine);
    }

    public void createViews() {
        // Posting runs onCreateViews after the pending layout pass, so the middleLine height it
        // reads comes from a measured view.
        container.post(() -> onCreateViews());
    }

    final void onCreateViews() {
        // the last five pictures are not page pictures
        int cp = 5;
        // Pictures 0 to mc-6 are pages, and the spines use mc-5 and mc-4; with mc = 13 there are 8
        // pages, the front spine is picture 8 and the back spine is picture 9.
        int mc = SaveViewstore.pictures.size();
        // The layouts are designed for a height of 509 units, so a 1018 px middleLine gives scaleX
        // 2.0, p = 18 and spine widths of 64.
        float scaleX = SaveViewstore.middleLine.getHeight() / 509.f;

        int p = (int)(scaleX * 9);

        // do back spine
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backSpineLayout.getLayoutParams();
            layoutParams.width = (int) (scaleX * 32.f);
            backSpineLayout.requestLayout();

            ImageLoader.getInstance().displayImage("file://" + SaveViewstore.pictures.get(mc - 4), backSpine);
            // The back spine gets no left padding and the front spine gets no right padding, so
            // each spine image sits flush against the page edge next to it.
            backSpine.setPadding(0, p, p, p);
        }
        // do front spine
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frontSpineLayout.getLayoutParams();
            layoutParams.width = (int) (scaleX * 32.f);
            frontSpineLayout.requestLayout();
            ImageLoader.getInstance().displayImage("file://" + SaveViewstore.pictures.get(mc - 5), frontSpine);
            frontSpine.setPadding(p, p, 0, p);
        }



        // The first two and last two pages use their own layouts at 492/491 by 509 units, and
        // inner pages alternate between two layouts at 482 by 491. With only two pages, i = 0 and
        // i = 1 match the first two branches before the last-page checks.
        for (int i = 0; i < (mc - cp); ++i) {
            View v;
            if (i == 0) {
                v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x1, null);
                v.setLayoutParams(new FrameLayout.LayoutParams((int) (492.f * scaleX), (int) (509.f * scaleX)));
            } else if (i == 1) {
                v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x2, null);
                v.setLayoutParams(new FrameLayout.LayoutParams((int) (491.f * scaleX), (int) (509.f * scaleX)));
            } else if (i == mc - cp - 2) {
                v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x99, null);
                v.setLayoutParams(new FrameLayout.LayoutParams((int) (491.f * scaleX), (int) (509.f * scaleX)));
            } else if (i == mc - cp - 1) {
                v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x100, null);
                v.setLayoutParams(new FrameLayout.LayoutParams((int) (492.f * scaleX), (int) (509.f * scaleX)));
            } else {
                if (i % 2 == 0) {
                    v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x, null);
                } else {
                    v = View.inflate(context, R.layout.zhaojunjie_album_preview_page_x21, null);
                }

                v.setLayoutParams(new FrameLayout.LayoutParams((int) (482.f * scaleX), (int) (491.f * scaleX)));

            }

            // Each page layout must contain an ImageView tagged "img". Even pages leave out the
            // left margin and odd pages leave out the right one, the same mirroring the spines
            // use.
            ImageView o = (ImageView) v.findViewWithTag("img");
            o.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) o.getLayoutParams();
            if (i % 2 == 0) {
                lp0.setMargins(0, p, p, p);
            } else {
                lp0.setMargins(p, p, 0, p);
            }
            o.setLayoutParams(lp0);
            ImageLoader.getInstance().displayImage("file://" + SaveViewstore.pictures.get(i), o);

            views.add(v);
        }


        // Views i and i+1 become the front and back of one page, so 8 page views give 4 pages. The
        // back face is turned -180 degrees about Y so it reads correctly once the page is flipped
        // over.
        for (int i = 0; i < views.size(); i += 2) {
            View wr = views.get(i);
            View ir = views.get(i + 1);
            ViewHelper.setRotationY(ir, -180);

            ViewGroup snapPage = (ViewGroup) View.inflate(context, R.layout.zhaojunjie_album_page, null);
            ViewGroup vwr = (ViewGroup) snapPage.findViewWithTag("front");
            ViewGroup vir = (ViewGroup) snapPage.findViewWithTag("back");

            vwr.addView(wr, 0);
            vir.addView(ir, 0);

            RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Each page starts at middleLine's left edge and spans its full height.
            lp0.addRule(RelativeLayout.ALIGN_LEFT, R.id.middleLine);
            lp0.addRule(RelativeLayout.ALIGN_TOP, R.id.middleLine);
            lp0.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.middleLine);

            // Every page goes in at child index 3, which pushes the earlier pages to higher
            // indexes, so the first page added is drawn on top.
            container.addView(snapPage, 3, lp0);
        }

        SaveFilpListener saveFilpListener = new SaveFilpListener(this);
        container.setOnTouchListener(saveFilpListener);
        SaveViewstore.flipListener = saveFilpListener;
    }

    /**
     * Returns the holder's own list object, not a copy.
     */
    public LinkedList<View> getLeftViews() {
        return leftViews;
    }
}
