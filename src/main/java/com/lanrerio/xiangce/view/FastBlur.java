package com.lanrerio.xiangce.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps for backgrounds: repeated box blurs over the rows and columns, which come close to
 * a Gaussian blur.
 */
public class FastBlur {

    /**
     * Blurs with the given radius; canReuse lets it write into the given bitmap when that is
     * mutable, otherwise a copy is blurred.
     */
    public static Bitmap doBlura(Bitmap sentBitmap, int radius, boolean canReuse) {
        if (sentBitmap == null) return null;
        Bitmap bitmap = canReuse && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3; i++) {
            blurRows(pix, tmp, w, h, radius);
            blurRows(tmp, pix, h, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * A strong blur of a smaller copy, for full-screen backgrounds.
     */
    public static Bitmap blur(Context context, Bitmap bkg) {
        if (bkg == null) return null;
        float scale = 1 / 8f;
        int w = Math.max(1, Math.round(bkg.getWidth() * scale));
        int h = Math.max(1, Math.round(bkg.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bkg, w, h, true);
        return doBlura(small, 4, small != bkg);
    }

    /**
     * Averages each row over 2r+1 pixels and writes the result transposed, so a second call
     * blurs the columns.
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int p1 = in[row + Math.min(x + r + 1, w - 1)];
                int p0 = in[row + Math.max(x - r, 0)];
                a += (p1 >>> 24) - (p0 >>> 24);
                red += ((p1 >> 16) & 255) - ((p0 >> 16) & 255);
                g += ((p1 >> 8) & 255) - ((p0 >> 8) & 255);
                b += (p1 & 255) - (p0 & 255);
            }
        }
    }
}
