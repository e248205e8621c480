/*
 * Shows an album preview. It takes an Album2 from the intent and, if the current user's saved
 * album or a stored order row exists, reads the image paths from it; otherwise it requests the
 * album's picture list over HTTP, downloads each picture on a background thread, writes each one
 * as a JPEG under the app's files directory and stores their paths as an order row. On success,
 * both routes hide the progress view, show the full stage fragment and install a home controller.
 * State is shared with stages and controllers through the static Viewstore: the background views,
 * the image list, the location flag and the cached stage fragments.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.dao.OrderAlbum;
import com.lanrerio.data.daoutils.DBDaoImpl;
import com.lanrerio.utils.HideDecorViewUtils;
import com.lanrerio.utils.StringUtils;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.xiangce.view.FastBlur;
import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.lanrerio.xiangce.zdev.api.results.DownloadResult;
import com.lanrerio.xiangce.zdev.base.BaseFragmentActivity;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.controllers.home.HomeController;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.cover.CoverStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.stages.full.FullStage;
import com.lanrerio.xiangce.zdev.modules.album.styles.preview.store.Viewstore;
import com.lanrerio.xiangce.zdev.utils.GsonUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;
import com.yibenshiguang.app.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class PreviewActivity extends BaseFragmentActivity {
    /**
     * Intent extra key under which both newIntent overloads put the album and init reads it back.
     */
    private static final String ALBUMID = "album";
    private String TAG = "PreviewActivity";

    /**
     * Currently shown stage and controller fragments, set by showStage and setController.
     */
    private Fragment mStage;
    private Fragment mController;
    View probar;
    private boolean isDownloaded;
    /**
     * Created when the activity is constructed on the main thread, so it is bound to the main
     * looper and the download thread's final post runs on the UI thread.
     */
    Handler handler = new Handler();
    String album_id;
    public Album2 data;


    private long retryWaitMillis = 3000;

    /**
     * Builds the launch intent carrying the album as a parcelable extra under ALBUMID.
     */
    public static Intent newIntent(Context context, Album2 albumDesc) {
        return new Intent(context,
                PreviewActivity.class).putExtra(ALBUMID, albumDesc);
    }

    public static Intent newIntent(Context context, SaveShareResponse.Data albumDesc) {
        return new Intent(context,
                PreviewActivity.class).putExtra(ALBUMID, albumDesc);
    }

    @Override
    protected void findViews() {
        // The content view must be set before the lookups below; blurBg and grayBg are published
        // in the static Viewstore so the stage and controller fragments can reach them.
        setContentView(R.layout.zhaojunjie_album_preview_activity);
        Viewstore.blurBg = (ImageView) findViewById(R.id.blurBg);
        Viewstore.grayBg = findViewById(R.id.grayBg);
        probar = findViewById(R.id.rl_probar);
        HideDecorViewUtils.hide(this);
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void init() {
        // Drops state left in the static Viewstore by an earlier preview before this one fills it.
        Viewstore.clear();
        data = (Album2) getIntent().getParcelableExtra(ALBUMID);
        // Without an album there is nothing to show, so the activity closes at once.
        if (data == null) {
            finish();
            return;
        }
        album_id = data.getAlbum_id();
        // Lookup order: the user's saved album first, then an order row cached by an earlier
        // download, and the network only if both are missing; either local hit skips the download.
        Album2 orderAlbum2 = DBDaoImpl.getInstance(this).getAllAlbum2(UserInfo.getInstance().getUserId(this), album_id);
        if (orderAlbum2 == null) {
            OrderAlbum orderAlbum = DBDaoImpl.getInstance(this).getOrderAlbum(album_id);
            if (orderAlbum == null) {
                Viewstore.isLocation = false;
                loadImg();
            } else {
                loadLocationData(orderAlbum);
            }
        } else {
            loadLocationData(orderAlbum2);
        }

    }

    private void loadLocationData(Album2 orderAlbum) {
        Viewstore.isLocation = true;
        Viewstore.imgurls = StringUtils.getString2List(orderAlbum.getSmall_img_urls());
        applyBlurBg("file://" + Viewstore.imgurls.get(Viewstore.imgurls.size() - 3));
        probar.setVisibility(View.GONE);
        showFullStage();
        setController(HomeController.newInstance(data));
    }

    /**
     * Works like the Album2 overload but reads the paths that the download in loadImg stored in
     * the order row.
     */
    private void loadLocationData(OrderAlbum orderAlbum) {
        Viewstore.isLocation = true;
        Viewstore.imgurls = StringUtils.getString2List(orderAlbum.getAlbum_img_path());
        applyBlurBg("file://" + Viewstore.imgurls.get(Viewstore.imgurls.size() - 3));
        probar.setVisibility(View.GONE);
        showFullStage();
        setController(HomeController.newInstance(data));
    }

    private void loadImg() {
        // onStart shows the progress view, which stays up until the download thread's final post
        // or onFailure hides it.
        RequestApi.downloadImage(album_id, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                probar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Log.d("xyzPreview", "downloadImage(json fetched):" + json);

                // The response is parsed twice, because photo_slt_url is itself a JSON string
                // holding the picture list.
                DownloadResult result = GsonUtils.getInstance().fromJson(json, DownloadResult.class);
                Viewstore.pictures = GsonUtils.getInstance().fromJson(result.data.photo_slt_url, new TypeToken<List<Picture>>() {
                }.getType());
                if (Viewstore.pictures == null || Viewstore.pictures.isEmpty()) {
                    Toaster.toast(PreviewActivity.this, "数据无法获取，请稍后再试!");
                    PreviewActivity.this.finish();
                    return;
                }
                // Fewer than nine pictures are rejected; an empty list and an empty URL at index 2
                // get the same toast and finish.
                if (Viewstore.pictures.size() < 9) {
                    Toaster.toast(PreviewActivity.this, "数据无法获取，请稍后再试!");
                    PreviewActivity.this.finish();
                    return;
                }
                if (TextUtils.isEmpty(Viewstore.pictures.get(2).url)) {
                    Toaster.toast(PreviewActivity.this, "数据无法获取，请稍后再试!");
                    PreviewActivity.this.finish();
                    return;
                }
                final int len = Viewstore.pictures.size();
                // With 12 pictures, the blurred background comes from index 9, the third from
                // last.
                applyBlurBg(Viewstore.pictures.get(len - 3).url);
                // Each download gets a fresh folder named by the current time, so separate runs
                // write to separate folders.
                final String path = PreviewActivity.this.getFilesDir().getAbsolutePath()
                        + "/Lanrerio/Order" + System.currentTimeMillis();
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Pictures are fetched one at a time with the blocking loadImageSync, so this work
                // runs off the main thread.
                new Thread() {
                    public void run() {
                        for (int i = 0; i < Viewstore.pictures.size(); i++) {
                            Picture picture = Viewstore.pictures.get(i);
                            // retry the download until it succeeds or the activity is being destroyed
                            while (!PreviewActivity.this.isDestoryRequested()) {
                                Log.d("xyzPreview", "downloadImage(downloading[" + i + "]):" + picture.url);
                                picture.bitmap = ImageLoader.getInstance().loadImageSync(picture.url);
                                // A null or recycled bitmap shows a toast on the main thread, asks
                                // the activity to finish and loops back. The loop ends only once
                                // isDestoryRequested() is true; the while condition is then false
                                // for the remaining pictures, and the posted Runnable does nothing.
                                if (picture.bitmap == null || picture.bitmap.isRecycled()) {
                                    runOnUiThread(() -> Toaster.toast(PreviewActivity.this, "网络异常，图片下载失败"));
                                    PreviewActivity.this.finish();
                                    continue;
                                }
                                // saveMyBitmap names files by the millisecond; the 5 ms sleep
                                // below keeps the next file from getting the same name.
                                picture.path_small = saveMyBitmap(path, picture.bitmap);
                                try {
                                    sleep(5);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                        // Runs on the main thread through handler once every picture has been
                        // tried or skipped.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the UI work if the activity is already going away, for
                                // example after a failed download called finish.
                                if (isDestoryRequested()) return;
                                OrderAlbum orderAlbum = new OrderAlbum();
                                orderAlbum.setAlbum_id(album_id);
                                LinkedList<String> list = new LinkedList<String>();
                                // One null path, from a failed save or a skipped picture, blocks
                                // the order row, so the next launch downloads again instead of
                                // loading an incomplete list; the preview is still shown.
                                boolean allSaved = true;
                                for (Picture picture : Viewstore.pictures) {
                                    list.add(picture.path_small);
                                    if (picture.path_small == null) {
                                        allSaved = false;
                                    }
                                }
                                orderAlbum.setAlbum_img_path(StringUtils.getList2String(list));
                                if (allSaved) {
                                    DBDaoImpl.getInstance(getContext()).setOrderAlbum(orderAlbum);
                                }
                                probar.setVisibility(View.GONE);
                                showFullStage();
                                setController(HomeController.newInstance(data));
                            }
                        });

                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request closes the preview without caching anything.
                Log.d("xyzPreview", "downloadImage(onFailure):" + error.getMessage());
                probar.setVisibility(View.GONE);
                PreviewActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Writes a JPEG at quality 100 and returns its path. It returns null if writing fails or the
     * bitmap was recycled; the caller then stores no OrderAlbum row.
     */
    final String saveMyBitmap(String path, Bitmap mBitmap) {
        String imgpath = path + "/" + System.currentTimeMillis() + ".jpg";
        File f = new File(imgpath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // Locks on the bitmap, as onDestroy does, so the recycle check and compress cannot
            // interleave with recycling.
            synchronized (mBitmap) {
                if (mBitmap.isRecycled()) {
                    return null;
                }
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            }
            fOut.flush();
            return imgpath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    final void applyBlurBg(String url) {
        // Loads the image scaled toward 100 by 100 pixels and blurs it with FastBlur in the
        // post-processor; the listener then sets the result on the shared blurBg view on the UI
        // thread.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        return FastBlur.doBlura(bitmap, 10, false);
                    }
                })
                .build();
        ImageLoader.getInstance().loadImage(url, new ImageSize(100, 100), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                PreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Viewstore.blurBg.setImageBitmap(loadedImage);
                    }
                });
            }
        });
    }


    private void showStage(Fragment stage) {
        mStage = stage;
        showFragment(R.id.stageContainer, mStage);
    }

    public void showFullStage() {
        // Stage fragments are created once and cached in Viewstore, so returning to a stage reuses
        // the same instance.
        if (Viewstore.fullStage == null) {
            Viewstore.fullStage = new FullStage();
        }
        showStage(Viewstore.fullStage);
    }

    public void showCoverStage() {
        if (Viewstore.coverStage == null) {
            Viewstore.coverStage = new CoverStage();
        }
        showStage(Viewstore.coverStage);
    }


    /**
     * Replaces whatever controller is in controllerContainer; commit is scheduled, so the fragment
     * is attached after this returns.
     */
    public void setController(Fragment fragment) {
        mController = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.controllerContainer, fragment)
                .commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the system decor again each time the activity returns to the foreground, as
        // findViews does at creation.
        HideDecorViewUtils.hide(this);
    }

    @Override
    protected void onDestroy() {
        // Recycles each downloaded bitmap before the base teardown. The lock matches the one in
        // saveMyBitmap, and the isRecycled check skips bitmaps that are already freed.
        if (Viewstore.pictures != null) {
            for (Picture picture : Viewstore.pictures) {
                Bitmap bitmap = picture.bitmap;
                if (bitmap != null) {
                    synchronized (bitmap) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }

        super.onDestroy();
    }
}
