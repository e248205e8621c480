/*
 * Shows a full-screen preview of one saved album passed in the launch Intent. findViews sets the
 * layout and publishes the background views through SaveViewstore. init reads the album, stores
 * its picture list there, and loads a blurred background. It then puts the shared full-stage
 * fragment in the stage container and an album-specific controller fragment in the controller
 * container. The activity ends at once when the album or its picture list is missing.
 */
package com.lanrerio.wo.save.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.wo.save.details.fragment.SaveControllerFragment;
import com.lanrerio.wo.save.details.fragment.SaveFullStageFragment;
import com.lanrerio.xiangce.view.FastBlur;
import com.lanrerio.xiangce.zdev.base.BaseFragmentActivity;
import com.yibenshiguang.app.R;

public class SavePreviewActivity extends BaseFragmentActivity {

    private static final String ALBUMID = "album";
    private Album2 album2;

    public static Intent newIntent(Context context, Album2 album2) {
        return new Intent(context, SavePreviewActivity.class).putExtra(ALBUMID, album2);
    }

    private Fragment mController;
    private Fragment mStage;
    private String album_id;
    private View probar;

    @Override
    protected void findViews() {
        setContentView(R.layout.zhaojunjie_album_preview_activity);
        // These views are kept in static fields so that the stage and controller fragments can
        // reach them without a reference to this activity.
        SaveViewstore.blurBg = (ImageView) findViewById(R.id.blurBg);
        SaveViewstore.grayBg = findViewById(R.id.grayBg);
        probar = findViewById(R.id.rl_probar);
        HideDecorViewUtils.hide(this);
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void init() {

        // This relies on findViews having run first, because probar and the static background
        // views are used below.
        album2 = getIntent().getParcelableExtra(ALBUMID);
        if (album2 == null) {
            finish();
            return;
        }

        album_id = album2.getAlbum_id();
        // The album keeps its small-image paths as one string, which is split into the list the
        // stage fragment pages through.
        SaveViewstore.pictures = StringUtils.getString2List(album2.getSmall_img_urls());
        if (SaveViewstore.pictures.isEmpty()) {
            finish();
        } else {
            int leg = SaveViewstore.pictures.size();
            // The background comes from the third-from-last picture. With five pictures, leg is 5
            // and index 2 is used.
            applyBlurBg("file://" + SaveViewstore.pictures.get(leg - 3));
            probar.setVisibility(View.GONE);
            showFullStage();
            setController(SaveControllerFragment.newInstance(album2));
        }
    }

    private void applyBlurBg(String url) {
        // The picture is decoded at about 100×100 and blurred with radius 10 before delivery. This
        // keeps the blur cheap, since the result is only a background.
        DisplayImageOptions options = new DisplayImageOptions.Builder().postProcessor(bitmap -> FastBlur.doBlura(bitmap, 10, false)).build();
        ImageLoader.getInstance().loadImage(url, new ImageSize(100, 100), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is posted to the UI thread before it is set on the view.
                runOnUiThread(() -> SaveViewstore.blurBg.setImageBitmap(loadedImage));
            }
        });
    }


    private void showStage(Fragment stage) {
        mStage = stage;
        showFragment(R.id.stageContainer, mStage);
    }

    public void showFullStage() {
        // The fragment lives in a static field, so a later preview reuses the same instance
        // instead of building a new one.
        if (SaveViewstore.fullStage == null) {
            SaveViewstore.fullStage = new SaveFullStageFragment();
        }
        showStage(SaveViewstore.fullStage);
    }

    public void setController(Fragment fragment) {
        mController = fragment;
        // replace swaps out any controller fragment already in the container, so only one is
        // attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.controllerContainer, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called again on resume so the system bars stay hidden after the activity returns to the
        // foreground.
        HideDecorViewUtils.hide(this);
    }
}
