/*
 * Template for cover cutters: the constructor stores a bitmap and crop() hands it to the
 * subclass's onCrop.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.cropper;

import android.graphics.Bitmap;

public abstract class CropProcess {
    private Bitmap mBitmap;

    public CropProcess(Bitmap _bitmap) {
        this.mBitmap = _bitmap;
    }

    public void crop() {
        onCrop(mBitmap);
    }

    public abstract void onCrop(Bitmap _bitmap);
}
