package com.lanrerio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 用来加载imageview
 *
 */
public class ImageViewUtils {

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setImageview(Context context, String url, ImageView imageView) {
        // NO_CACHE skips the memory cache on read and NO_STORE keeps the result out of it, so each
        // call decodes the image again.
        Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setImageview(Context context, String url, ImageView imageView, int w, int h) {
        // Same as above, resized to w by h pixels before display.
        Picasso.with(context).load(url).resize(w, h).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setImageview2(Context context, String url, ImageView imageView) {
        // Uses Picasso's default memory caching.
        Picasso.with(context).load(url).into(imageView);
    }
}
