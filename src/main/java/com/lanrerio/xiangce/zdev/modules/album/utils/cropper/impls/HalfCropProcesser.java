/*
 * Reopens cover_rect.png with a region decoder and cuts two vertical strips, saved as 70-quality
 * PNGs: the back panel from the right edge as cover_right.png and a spine strip to its left as
 * cover_spine_front.png. Widths use the same rect-unit layout and w_rate conversion as the across
 * cutter. The spine's position comes from the left edge set by the back step, so the two steps
 * must run in this order.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.CropProcess;

import java.io.FileOutputStream;

public class HalfCropProcesser extends CropProcess {

    public HalfCropProcesser(Bitmap _bitmap) {
        super(_bitmap);
    }

    @Override
    public void onCrop(Bitmap _bitmap) {
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
                    Datastore.storagePath(Datastore.getType() + "/cover_rect.png"), true);

            Data rect = Datastore.instance.rectExpandData();
            float left = 0;
            float top = 0;
            float bottom = decoder.getHeight();
            float right;
            // Spine width in rect units, turned into pixels by w_rate.
            float borderWidth = 23;
            // 原始宽度/基准尺寸的宽度
            float w_rate = (float) decoder.getWidth() / rect.width;

            //rect back

            try {
                float wantWidth = rect.x + rect.width - 528.5f - 11.5f - borderWidth;

                right = decoder.getWidth();
                left = right - (wantWidth * w_rate);
                // Here the left edge moves 10 px further left, widening the back strip instead of
                // trimming it.
                Rect rectBack = new Rect((int) left - 10, (int) top, (int) right, (int) bottom);
                Bitmap backBitmap = decoder.decodeRegion(rectBack, null);
                try (FileOutputStream out = new FileOutputStream
                        (Datastore.storagePath(Datastore.getType() + "/cover_right.png"))) {
                    backBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                }
                backBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //rect spine

            right = left;
            // The spine spans borderWidth * w_rate pixels and ends at the back strip's computed
            // left edge.
            left = right - (borderWidth * w_rate);
            try {
                // Both edges move 25 px right, so the strip keeps its width while sliding right.
                Rect rectRight = new Rect((int) left + 25, (int) top, (int) right + 25, (int)
                        bottom);
                Bitmap rightBitmap = decoder.decodeRegion(rectRight, null);
                try (FileOutputStream out = new FileOutputStream
                        (Datastore.storagePath(Datastore.getType() + "/cover_spine_front" +
                                ".png"))) {
                    rightBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                }
                rightBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }


            //recycle
            decoder.recycle();
        } catch (Exception e) {
            // Only a failure to open the decoder reaches here; each strip's own catch lets the
            // other strip still be written.
            e.printStackTrace();
        }
    }
}
