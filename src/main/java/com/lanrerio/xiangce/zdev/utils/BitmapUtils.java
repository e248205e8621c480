/*
 * Crops bitmaps in two ways. The numbered variants cut fixed margins, scaled by
 * Viewstore.viewSizeScale_full, off chosen sides, while createTrimmedBitmap scans every pixel to
 * find the bounding box of content and crops to it. Each crop takes a sub-rectangle with
 * Bitmap.createBitmap, which throws if the margins leave a width or height of zero or less. fix
 * rescales to an exact size.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.graphics.Bitmap;

import com.lanrerio.xiangce.zdev.modules.album.styles.paper.store.Viewstore;

public class BitmapUtils {

    /**
     * 自动裁剪白边
     */
    public static Bitmap createTrimmedBitmap1(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // Margins are in scaled units and truncated to int; with a scale of 2, top, bottom and
        // left are 19 pixels and xtom is 4.
        int top = (int) (9.5 * Viewstore.viewSizeScale_full);
        int bottom = (int) (9.5 * Viewstore.viewSizeScale_full);

        int xtom = (int) (2.0f * Viewstore.viewSizeScale_full);
        int left = (int) (9.5 * Viewstore.viewSizeScale_full);

        // The crop runs from left to the right edge, so nothing is cut on the right; the height
        // loses top, bottom and the extra xtom strip.
        Bitmap returnBm = Bitmap.createBitmap(bmp, left, top, (imgWidth - left), (imgHeight - top - bottom - xtom));
        return returnBm;
    }

    /**
     * 自动裁剪白边
     */
    public static Bitmap createTrimmedBitmap4(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int top = (int) (9.0f * Viewstore.viewSizeScale_full);
        int bottom = (int) (9.0f * Viewstore.viewSizeScale_full);

        int left = (int) (9.0f * Viewstore.viewSizeScale_full);

        // x is 0 here, so the left side is kept and the left margin comes off the right side
        // instead.
        Bitmap returnBm = Bitmap.createBitmap(bmp, 0, top, (imgWidth - left), (imgHeight - top - bottom));
        return returnBm;
    }


    /**
     * 自动裁剪白边
     */
    public static Bitmap createTrimmedBitmap5(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int top = (int) (9.0f * Viewstore.viewSizeScale_full);
        int bottom = (int) (9.0f * Viewstore.viewSizeScale_full);

        int left = (int) (9.0f * Viewstore.viewSizeScale_full);

        Bitmap returnBm = Bitmap.createBitmap(bmp, left, top, (imgWidth - left), (imgHeight - top - bottom));
        return returnBm;
    }

    /**
     * 自动裁剪白边
     */
    public static Bitmap createTrimmedBitmap3(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int left = (int) (9.0f * Viewstore.viewSizeScale_full);
        int top = (int) (9.5 * Viewstore.viewSizeScale_full);

        int right = (int) (9.0f * Viewstore.viewSizeScale_full);
        int bottom = (int) (9.5 * Viewstore.viewSizeScale_full);


        // A recycled bitmap cannot be read, so it is handed back uncropped rather than passed to
        // createBitmap.
        if (!bmp.isRecycled()) {
            Bitmap returnBm = Bitmap.createBitmap(bmp, left, top, (imgWidth - right - left), (imgHeight - top - bottom));
            return returnBm;
        } else {
            return bmp;
        }

    }

    // 自动裁剪白边：按非透明像素的范围裁剪
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = 0;
        int smallY = 0;
        int largeX = imgWidth;
        int largeY = imgHeight;

        int left = imgWidth;
        int right = imgWidth;
        int top = imgHeight;
        int bottom = imgHeight;

        for (int i = 0; i < imgWidth; i++) {
            for (int j = 0; j < imgHeight; j++) {

                int pixl = bmp.getPixel(i, j);

                // A pixel counts as content unless its whole ARGB value is 0; left and top end as
                // the first content column and row, right and bottom as the distance from the last
                // ones to the far edge.
                if (pixl != 0) {
                    if (i - smallX < left) {
                        left = i - smallX;
                    }
                    if (largeX - i < right) {
                        right = largeX - i;
                    }
                    if (j - smallY < top) {
                        top = j - smallY;
                    }
                    if (largeY - j < bottom) {
                        bottom = largeY - j;
                    }
                }
            }
        }

        // If no pixel is non-zero, left and right both stay at imgWidth, and the bitmap is
        // returned as it is.
        if (left == imgWidth) {
            return bmp;
        }
        // The +1 turns those distances into inclusive sizes: in a bitmap 10 pixels wide with
        // content in columns 2 to 6, left is 2, right is 4 and the width is 10 - 2 - 4 + 1 = 5.
        Bitmap returnBm = Bitmap.createBitmap(bmp, left, top, (imgWidth - left - right + 1), (imgHeight - top - bottom + 1));
        return returnBm;

    }

    /**
     * Scales to exactly width by height with filtering, so the aspect ratio changes when the
     * ratios differ.
     */
    public static Bitmap fix(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
