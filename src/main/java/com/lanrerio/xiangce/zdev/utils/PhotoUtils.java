package com.lanrerio.xiangce.zdev.utils;

import android.graphics.BitmapFactory;

/**
 * Image file helpers.
 */
public class PhotoUtils {

    /**
     * Reads only the size and type of an image file (outWidth/outHeight are -1 when it cannot be
     * decoded).
     */
    public static BitmapFactory.Options readBitmapInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        return options;
    }
}
