/*
 * Declares native blur routines: one for an int pixel array with width, height and radius, one for
 * a Bitmap.
 */
package com.lanrerio.xiangce.view;

import android.graphics.Bitmap;

public class ImageBlur {
	
    /**
     * 对像素数组进行模糊
     */
   public static native void blurIntArray(int[]pixels, int w, int h, int r);//对数组进行模糊
   
   public static native void blurBitMap(Bitmap bitmap, int i);//对bitmap进行模糊
}
