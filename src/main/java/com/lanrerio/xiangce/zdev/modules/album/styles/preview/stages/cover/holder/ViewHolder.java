/*
 * Builds the cover preview once layout is known: child views are looked up as fields, createViews
 * defers onCreateViews with post, and onCreateViews scales the expand image and text blocks from
 * the expand image's height. It then subscribes three sticky EventBus listeners that reload the
 * background, the cover picture and the title and time texts from Datastore, and drops all three
 * when the root view detaches.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.StyleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.events.TitleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.utils.ScreenHelper;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class ViewHolder extends BaseViewHolder {


    /**
     * Field initializers run after the super constructor, so getView already returns the root view
     * here.
     */
    private ImageView ivExpand = (ImageView) getView().findViewById(R.id.ivExpand);
    private FrameLayout rectLayout = (FrameLayout) getView().findViewById(R.id.rectLayout);
    private ImageView ivCover = (ImageView) getView().findViewById(R.id.ivCover);
    private TextView tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
    private TextView tvTime = (TextView) getView().findViewById(R.id.tvTime);
    private TextView tvTime2 = (TextView) getView().findViewById(R.id.tvTime2);
    private TextView tvTitle2 = (TextView) getView().findViewById(R.id.tvTitle2);

    private float viewSizeScale;

    public ViewHolder(final View contentView) {
        super(contentView);
    }

    public void createViews() {
        // post runs after the pending layout pass, so ivExpand has a height; before that getHeight
        // is 0 and the width would collapse to 0.
        this.ivExpand.post(new Runnable() {
            @Override
            public void run() {
                onCreateViews();
            }
        });
    }

    final void onCreateViews() {
        // scale relative to the 513 px design height of the expanded cover
        viewSizeScale = this.ivExpand.getHeight() / 513.0f;

        final ViewGroup.LayoutParams layoutParams = this.ivExpand.getLayoutParams();
        // Keeps the 1057:513 design ratio; a height of 1026 px gives scale 2.0 and a width of 2114
        // px.
        layoutParams.width = (int) (1057.0f * viewSizeScale);
        this.ivExpand.requestLayout();


        final Object styleSubscriber = new Object() {
            // onEventMainThread makes EventBus call this on the UI thread, which touching views
            // requires.
            public void onEventMainThread(StyleChangedEvent event) {
                ImageLoader.getInstance().displayImage(Datastore.instance.findRes("cover/bk.png", "assets://"), ivExpand);
            }
        };
        // registerSticky delivers the most recent StyleChangedEvent at once, so a style posted
        // before this holder existed still shows.
        EventBus.getDefault().registerSticky(styleSubscriber);

        // Each text view gets its own Datastore data, applied by ScreenHelper with the same scale
        // as the expand image.
        ScreenHelper.format(tvTitle, Datastore.instance.expandTitleData(), viewSizeScale);
        ScreenHelper.format(tvTitle2, Datastore.instance.titleUpData(), viewSizeScale);
        ScreenHelper.format(tvTime, Datastore.instance.timeExpandData(), viewSizeScale);
        ScreenHelper.format(tvTime2, Datastore.instance.timeDownData(), viewSizeScale);

        final Object coverSubscriber = new Object() {
            public void onEventMainThread(CoverChangedEvent event) {
                ImageLoader.getInstance().displayImage("file://" + Datastore.instance.coverPicture().path, ivCover);
            }
        };
        EventBus.getDefault().registerSticky(coverSubscriber);
        // Local lookup of the same id that the rectLayout field already holds.
        View rectLayout = getView().findViewById(R.id.rectLayout);
        ScreenHelper.format(rectLayout,Datastore.instance.rectExpandData(), viewSizeScale);


        final Object titleSubscriber = new Object() {
            public void onEventMainThread(TitleChangedEvent event) {
                // The event carries nothing, so the texts are read from Datastore when it arrives;
                // both title views and both time views show the same values.
                String title = Datastore.instance.title;
                String time = Datastore.instance.time;

                ViewHolder.this.tvTitle.setText(title);
                ViewHolder.this.tvTime.setText(time);

                ViewHolder.this.tvTitle2.setText(title);
                ViewHolder.this.tvTime2.setText(time);
            }
        };
        EventBus.getDefault().registerSticky(titleSubscriber);
        // The views go with the fragment's view, so the subscribers go when it leaves the window.
        getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // These anonymous subscribers are referenced only here, so this is the one place
                // they leave the bus; otherwise it keeps them and this holder alive, updating
                // detached views.
                EventBus.getDefault().unregister(styleSubscriber);
                EventBus.getDefault().unregister(coverSubscriber);
                EventBus.getDefault().unregister(titleSubscriber);
            }
        });
    }

}
