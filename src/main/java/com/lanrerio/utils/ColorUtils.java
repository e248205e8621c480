/*
 * Builds a color palette from a bitmap in the background and, once it is ready, sets a view's
 * background to the RGB color of the first swatch in the palette's list.
 */
package com.lanrerio.utils;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 根据图片获取颜色
 *
 */
public class ColorUtils {
    public static void getBitmapColor(Bitmap bitmap, final View view) {
        //从Bitmap提取颜色
        Palette.Builder builder = new Palette.Builder(bitmap);
        // generate with a listener runs asynchronously, so the background changes only after this
        // method has returned.
        builder.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                List<Palette.Swatch> swatches = palette.getSwatches();
                // Every swatch color is logged, but only the first one is used; an empty palette
                // leaves the view's background as it was.
                int[] backgroundColors = new int[swatches.size()];
                for(int i=0;i<backgroundColors.length;i++){
                    backgroundColors[i] = swatches.get(i).getRgb();
                }
                Logger.d("-图片颜色->", Arrays.toString(backgroundColors));
                if (backgroundColors.length > 0) {
                    view.setBackgroundColor(backgroundColors[0]);
                }
            }
        });
    }
}
