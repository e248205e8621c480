/*
 * Reopens cover_rect.png with a region decoder and cuts it into four vertical strips, each saved
 * as a 70-quality PNG: cover_right.png from the right edge, cover_spine_front.png beside it,
 * cover_left.png from the left edge and cover_spine_back.png beside that. Layout widths are in
 * rect units from the expanded rect data and become pixels through w_rate, the decoded width over
 * rect.width. The left and right variables carry edges from one step to the next, so the steps
 * must run in this order. Each strip has its own catch, so one failed strip does not stop the
 * rest.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.CropProcess;

import java.io.FileOutputStream;

/**
 * 模板:横跨
 */
public class AcrossCropProcesser extends CropProcess {
    public AcrossCropProcesser(Bitmap _bitmap) {
        super(_bitmap);
    }

    @Override
    public void onCrop(Bitmap _bitmap) {
        try {
            // Reads the file written by the helper, not the bitmap passed in, so it must exist
            // before crop() is called; if it cannot be opened, the outer catch leaves no strip
            // written.
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
                    Datastore.storagePath(Datastore.getType() + "/cover_rect.png"), true);

            Data rect = Datastore.instance.rectExpandData();
            float left = 0;
            float top = 0;
            float bottom = decoder.getHeight();
            float right;
            // Spine strip width in rect units. Example: a 1200 px decoded width over a rect.width
            // of 600 gives w_rate = 2, so each spine strip is 46 px wide.
            float borderWidth = 23;
            // 原始宽度/基准尺寸的宽度
            float w_rate = (float) decoder.getWidth() / rect.width;

            //rect back

            try {
                // Back strip width in rect units, measured from the right edge; with rect.x = 0
                // and rect.width = 1000 this is 1000 - 563 = 437 units.
                float wantWidth = rect.x + rect.width - 528.5f - 11.5f - borderWidth;

                right = decoder.getWidth();
                left = right - (wantWidth * w_rate);
                // The 6 px shift trims only the decoded region; the unshifted left edge is kept
                // for the next strip.
                Rect rectBack = new Rect((int) left + 6, (int) top, (int) right, (int) bottom);
                Bitmap backBitmap = decoder.decodeRegion(rectBack, null);
                try (FileOutputStream out = new FileOutputStream
                        (Datastore.storagePath(Datastore.getType() + "/cover_right.png"))) {
                    backBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                }
                backBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //rect spine front

            right = left;
            // The front spine ends at the back strip's computed left edge and is borderWidth *
            // w_rate pixels wide.
            left = right - (borderWidth * w_rate);
            try {
                Rect rectRight;
                // Cover ids 15 and 18 shift both edges by 13 px; every other id shifts the left
                // edge 9 px and the right edge 7 px.
                switch (Datastore.getCover().getC_id()) {
                    case "15":
                    case "18":
                        rectRight = new Rect((int) (left + 13), (int) top, (int) right + 13,
                                (int) bottom);
                        break;
                    default:
                        rectRight = new Rect((int) (left + 9), (int) top, (int) right + 7,
                                (int) bottom);
                        break;
                }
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

            //rect front

            left = 0;
            // The front strip starts again from the image's left edge, independent of the two
            // strips above.
            try {
                // The front's right edge is computed in rect units from rect.x and fixed offsets,
                // then scaled by w_rate into pixels.
                right = 528.5f - rect.x - 11.5f - borderWidth;
                right = (right * w_rate);
                Rect rectFront = new Rect((int) (left + 6), (int) top, (int) right, (int) bottom);
                Bitmap frontBitmap = decoder.decodeRegion(rectFront, null);
                try (FileOutputStream out = new FileOutputStream
                        (Datastore.storagePath(Datastore.getType() + "/cover_left.png"))) {
                    frontBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                }
                frontBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //rect spine back

            left = right;
            // The back spine starts exactly at the front strip's right edge, unshifted, so it
            // depends on the value computed just above.
            right = left + (borderWidth * w_rate);
            try {
                Rect rectLeft = new Rect((int) left, (int) top, (int) right, (int) bottom);
                Bitmap leftBitmap = decoder.decodeRegion(rectLeft, null);
                try (FileOutputStream out = new FileOutputStream
                        (Datastore.storagePath(Datastore.getType() + "/cover_spine_back.png"))) {
                    leftBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                }
                leftBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //recycle
            decoder.recycle();
        } catch (Exception e) {
            // Only a failure to open the decoder lands here.
            e.printStackTrace();
        }
    }
}
