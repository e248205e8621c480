/*
 * Cutter for the SMALL cover type: onCrop writes nothing, so the helper's cover_rect.png stays its
 * only output.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls;

import android.graphics.Bitmap;

import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.CropProcess;

public class SmallCropProcesser extends CropProcess {

    public SmallCropProcesser(Bitmap _bitmap) {
        super(_bitmap);
    }

    @Override
    public void onCrop(Bitmap _bitmap) {

    }
}
