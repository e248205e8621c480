/*
 * Loads an image on a new background thread, blurs it with FastBlur and reports through Callback,
 * whose methods all run on that worker thread rather than the UI thread. Each run calls onStart,
 * then onSuccess or, if any Exception is thrown, onFailure, and always onFinish last.
 * CallbackAdapter supplies empty bodies so callers override only what they need.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lanrerio.xiangce.view.FastBlur;

public class FastUtils {
    public interface Callback {
        void onStart();

        void onSuccess(String filePath, Bitmap blurBitmap);

        void onFailure(Throwable t);

        void onFinish();
    }

    public static class CallbackAdapter implements Callback {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String filePath, Bitmap blurBitmap) {
        }

        @Override
        public void onFailure(Throwable t) {
        }

        @Override
        public void onFinish() {
        }
    }

    public static void getBlurBitmap(final Context context,
                                     final String filePath,
                                     final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // onStart sits inside the try, so an exception from it, or from onSuccess, is
                    // also reported to onFailure.
                    callback.onStart();
                    Bitmap orginBitmap = ImageLoader.getInstance().loadImageSync("file://" + filePath, new ImageSize(500, 500));
                    Bitmap bkBitmap = FastBlur.blur(context, orginBitmap);
                    callback.onSuccess(filePath, bkBitmap);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    callback.onFinish();
                }
            }
        }.start();
    }

    public static void getBlurBitmapByUrl(final Context context,
                                          final String url,
                                          final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    callback.onStart();
                    // The URL is passed as is and decoded toward a smaller 300 by 300 target.
                    Bitmap orginBitmap = ImageLoader.getInstance().loadImageSync(url, new ImageSize(300, 300));
                    Bitmap bkBitmap = FastBlur.blur(context, orginBitmap);
                    callback.onSuccess(url, bkBitmap);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    callback.onFinish();
                }
            }
        }.start();
    }
}
