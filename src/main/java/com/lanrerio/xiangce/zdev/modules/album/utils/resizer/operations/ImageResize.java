package com.lanrerio.xiangce.zdev.modules.album.utils.resizer.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrerio.xiangce.zdev.modules.album.utils.resizer.utils.ImageOrientation;

import java.io.File;

public class ImageResize {

    /**
     * Decodes the file no larger than needed and scales it to width x height by the mode:
     * FIT_EXACT both sides as given, FIT_TO_WIDTH / FIT_TO_HEIGHT that side with the ratio kept,
     * AUTOMATIC the longer side of the image. Returns null if the file cannot be decoded.
     */
    public static Bitmap resize(File original, int width, int height, ResizeMode mode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int srcW = options.outWidth, srcH = options.outHeight;
        if (mode == ResizeMode.AUTOMATIC) {
            mode = ImageOrientation.getOrientation(srcW, srcH) == ImageOrientation.LANDSCAPE
                    ? ResizeMode.FIT_TO_WIDTH : ResizeMode.FIT_TO_HEIGHT;
        }
        int dstW = width, dstH = height;
        if (mode == ResizeMode.FIT_TO_WIDTH) {
            dstH = Math.max(1, Math.round((float) srcH * width / srcW));
        } else if (mode == ResizeMode.FIT_TO_HEIGHT) {
            dstW = Math.max(1, Math.round((float) srcW * height / srcH));
        }
        int sample = 1;
        while (srcW / (sample * 2) >= dstW && srcH / (sample * 2) >= dstH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, dstW, dstH, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
