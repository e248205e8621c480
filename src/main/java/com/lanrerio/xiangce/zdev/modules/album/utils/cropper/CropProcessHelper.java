/*
 * Saves a rectangular cover bitmap as cover_rect.png in the current type's storage folder, then
 * runs the cutter chosen by the stored cover type. When no bitmap is given, one is cut from the
 * centre of the cover picture's small image at the aspect ratio of the expanded rect data, and
 * initValue resets the cover picture's offset and zoom fields to match. The finally block sets
 * isCoverCropped on the Datastore instance whatever happens, even when the output file cannot be
 * opened or another exception escapes.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.cropper;

import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.entities.Picture;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls.AcrossCropProcesser;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls.HalfCropProcesser;
import com.lanrerio.xiangce.zdev.modules.album.utils.cropper.impls.SmallCropProcesser;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropProcessHelper {

    /**
     * 保存矩形封面图片，并按封面类型切分
     */
    public static void cropCoverPicture(Bitmap _rectBitmap) {
        try {
            // A null argument means the rectangle is cut here, which also resets the cover's
            // offset and zoom fields through initValue.
            if (_rectBitmap == null) {
                _rectBitmap = cropRectBitmap();
            }
            // The cutters reopen this file with a region decoder instead of using the bitmap, so
            // it must be fully written and closed before the switch runs.
            FileOutputStream _rectOut = new FileOutputStream(Datastore.storagePath(
                    Datastore.getType() + "/cover_rect.png"));
            try {
                _rectBitmap.compress(Bitmap.CompressFormat.PNG, 100, _rectOut);
            } finally {
                // Closing in its own try keeps a close failure from skipping the cutters; that
                // error is only printed.
                try {
                    _rectOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            switch (Datastore.getCoverType()) {
                case SMALL:
                    Log.d("zjjNew", "SMALL");
                    new SmallCropProcesser(_rectBitmap).crop();
                    break;
                case HALF:
                    Log.d("zjjNew", "HALF");
                    new HalfCropProcesser(_rectBitmap).crop();
                    break;
                case ACROSS:
                    Log.d("zjjNew", "ACROSS");
                    new AcrossCropProcesser(_rectBitmap).crop();
                    break;
            }
        } catch (FileNotFoundException e) {
            // Only a failure to open the output file is caught here; in that case no cutter runs,
            // but the flag below is still set.
            e.printStackTrace();
        } finally {
            Datastore.instance.isCoverCropped = true;
        }
    }

    public static void cropCoverPicture() {
        cropCoverPicture(null);
    }

    /**
     * 从原始尺寸的封面图中剪切出矩形的封面图片
     */
    public static Bitmap cropRectBitmap() {
        // The source is the cover's small image, so the crop rectangle is scaled from rect units
        // to that image's pixels.
        Picture cover = Datastore.instance.coverPicture();

        Bitmap source = ImageLoader.getInstance().loadImageSync("file://" + cover.path_small);

        Data rectData = Datastore.instance.rectExpandData();
        float rectW = rectData.width;
        float rectH = rectData.height;

        // 获取缩小图的点与原始图的点的计算比例
        float rate = Math.min((float) source.getWidth() / rectW,
                (float) source.getHeight() / rectH);
        // 按比例转换截取区域
        rectW *= rate;
        rectH *= rate;

        // 根据缩小图的中点crop原始图大小
        float rectX = (source.getWidth() - rectW) / 2;
        // Example: a 1000x800 source and a 500x500 rect give rate = min(2, 1.6) = 1.6, an 800x800
        // crop, and offsets x = 100, y = 0; taking the minimum keeps the crop inside the source on
        // both axes.
        float rectY = (source.getHeight() - rectH) / 2;

        // initValue only updates the cover picture's fields from the Datastore; it does not touch
        // the bitmap returned here.
        initValue();

        // Float bounds are truncated to int, so the crop can be up to a pixel smaller than
        // computed.
        return Bitmap.createBitmap(source, (int) rectX, (int) rectY, (int) rectW, (int) rectH);
    }

    private static void initValue() {
        Data rectData = Datastore.instance.rectExpandData();
        Picture cover = Datastore.instance.coverPicture();
        String cid = Datastore.getCover().getC_id();
        // Comparing the original's aspect ratio with the rect's decides which side of the rect the
        // image is scaled to fit.
        float whW = cover.oriWidth / cover.oriHeight;
        float wh;

        cover.zoomScale = 1f;

        wh = rectData.width / rectData.height;
        float whZoomW = rectData.height * whW; // 高为标准时缩放后的宽
        float hwZoomH = rectData.width / whW; // 宽为标准时缩放后的高
        // Example: a 2000x1000 original in a 500x500 rect gives whW = 2, wh = 1, whZoomW = 1000,
        // so x = (1000 - 500) / 2 / 1000 = 0.25 of the scaled width and y = 0.
        if (whW >= wh) { // 以剪切框高为标准缩放
            cover.x = ((whZoomW - rectData.width) / 2) / whZoomW;
            cover.y = 0;

            // Each zoom scale multiplies the per-cover-id type factor from Datastore by the ratio
            // of scaled size to original size on that axis.
            cover.w_zoomScale = Datastore.getTypeScaleCoverw(cid) * whZoomW / cover.oriWidth;
            cover.h_zoomScale = rectData.height * Datastore.getTypeScaleCoverh(cid) / cover
                    .oriHeight;
        } else { // 以剪切框宽为标准缩放
            // Taller images mirror the case above: the vertical overflow, as a fraction of the
            // scaled height, goes into y.
            cover.y = ((hwZoomH - rectData.height) / 2) / hwZoomH;
            cover.x = 0;

            cover.w_zoomScale = rectData.width * Datastore.getTypeScaleCoverw(cid) / cover
                    .oriWidth;
            cover.h_zoomScale = Datastore.getTypeScaleCoverh(cid) * hwZoomH / cover.oriHeight;

        }
        Logger.d("-初始化图片封皮数据->" + cover.toString());

    }

}
