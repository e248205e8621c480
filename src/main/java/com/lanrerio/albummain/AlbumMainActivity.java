/*
 * Hosts the album editing screen. It inflates the layout and finds the blurred-background,
 * gray-overlay and progress views, then resets the default event bus to a fresh set of sticky
 * album events. It then loads a blurred copy of the cover picture as the backdrop and shows the
 * cover stage. Other callers drive the screen through the public setters, which place fragments in
 * the controller and stage containers or toggle the progress and gray overlays. AlbumDataStore
 * must already hold album data with a cover picture before onCreate runs, since the backdrop reads
 * it.
 */
package com.lanrerio.albummain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanrerio.albummain.albumentity.AlbumDataStore;
import com.lanrerio.albummain.stages.CoverStage;
import com.lanrerio.wo.BaseWoActivity;
import com.lanrerio.wo.holder.LoadHolder;
import com.lanrerio.xiangce.view.FastBlur;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverCroppedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.CoverTemplateEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.FlyLeafTextEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PagePositionChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.PictureListCreatedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.StyleChangedEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TextVisiblityEvent;
import com.lanrerio.xiangce.zdev.modules.album.styles.paper.events.TitleChangedEvent;
import com.yibenshiguang.app.R;

import de.greenrobot.event.EventBus;

public class AlbumMainActivity extends BaseWoActivity {

    private ImageView iv_blurbg;
    private View graybg;
    private TextView pb_text;
    private View pb_view;
    private LoadHolder loadHolder;


    /**
     * Builds the explicit intent that starts this screen; it carries no extras, so album state has
     * to be placed in AlbumDataStore beforehand.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AlbumMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yb_reone_album_main_activity);

        loadHolder = new LoadHolder(this);
        loadHolder.ininView();

        iv_blurbg = (ImageView) findViewById(R.id.blurBg);
        graybg = findViewById(R.id.grayBg);
        pb_text = (TextView) findViewById(R.id.yb_album_details_pb_text);
        pb_view = findViewById(R.id.lanrerio_album_details_pb_view);

        // Events are seeded before the cover stage is shown, so sticky subscribers in the stage
        // find a value for each of these event types when they register.
        initEvents();
        applyBlurBg();
        showCoverStage();
    }

    private void initEvents() {
        // Dropping all sticky events first keeps values left from an earlier editing session from
        // reaching new subscribers; each type is then re-posted as a fresh default instance.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(new CoverTemplateEvent());//封面模板
        EventBus.getDefault().postSticky(new CoverChangedEvent());//封面
        EventBus.getDefault().postSticky(new StyleChangedEvent());//版式更改
        EventBus.getDefault().postSticky(new PictureListCreatedEvent());//图片列表
        EventBus.getDefault().postSticky(new FlyLeafTextEvent());//衬页输入的文字
        EventBus.getDefault().postSticky(new TitleChangedEvent());//标题时间更改
        EventBus.getDefault().postSticky(new CoverCroppedEvent());//封面裁切
        EventBus.getDefault().postSticky(new TextVisiblityEvent());//显示隐藏标题
        EventBus.getDefault().postSticky(new PagePositionChangedEvent());//当前页码更改
    }

    public void setController(Fragment target) {
        showReplaceFragment(R.id.controllerContainer, target);
    }

    public void setShowStage(Fragment target) {
        showFragment(R.id.stageContainer, target);
    }

    public void showCoverStage() {
        setShowStage(new CoverStage());
    }

    /**
     * The message is set even when hiding the view; a null message leaves the label empty.
     */
    public void setShowPbview(boolean isShow, @Nullable String msg) {
        pb_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        pb_text.setText(msg);
    }

    public void setShowGrayBg(boolean isShow) {
        graybg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void applyBlurBg() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .postProcessor((bitmap) -> FastBlur.doBlura(bitmap, 10, false))
                .build();
        // The small cover image is decoded at a 100 by 100 target size and blurred by the
        // post-processor before the listener receives it, so the bitmap set here is already
        // blurred.
        ImageLoader.getInstance().loadImage("file://" + AlbumDataStore.getCoverPicture().path_small, new ImageSize(100, 100), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                iv_blurbg.setImageBitmap(loadedImage);
            }
        });
    }
}
