/*
 * Two image-size checks: one accepts dimensions whose shorter side is at most 960, and the other
 * accepts a file whose shorter side is at least 600.
 */
package com.lanrerio.xiangce.zdev.modules.album.config;

import android.graphics.BitmapFactory;

public class PictureConfig {

    private static int minSize = 450;

    private static int minSize3 = 960;
    private static int minSize2 = 600;

    public static boolean isValid(float width,float height){
        float min = Math.min(width,height);
        // For example, 800 by 1200 gives min 800, which is at most 960, so this returns true.
        return min <= minSize3;
    }

    public static boolean isValid(String imgpath){
        BitmapFactory.Options ops = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading pixels.
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgpath,ops);
        ops.inJustDecodeBounds = false;
        int min = Math.min(ops.outWidth,ops.outHeight);
        return  min >= minSize2;
    }
}
