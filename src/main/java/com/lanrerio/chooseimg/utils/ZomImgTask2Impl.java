package com.lanrerio.chooseimg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;
import com.lanrerio.chooseimg.interfaces.OnZoomFinishListener;
import com.lanrerio.xiangce.zdev.entities.Picture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rotates, scales and compresses a picture into the app's zoom directory.
 */
public class ZomImgTask2Impl extends AsyncTask<Void, Void, Void> {

    /**
     * Target length in pixels of the shorter side when an image is downscaled.
     */
    private static final int minSize = 1600;

    private Context context;
    private Picture picture;
    private String path;
    private OnZoomFinishListener onZoomFinishListener;

    /**
     * init lanrerio data
     */
    public ZomImgTask2Impl(Context context, Picture picture) {
        this.context = context;
        this.picture = picture;
        // FileOutputStream fails if this directory is missing; deleteFile(Context) creates it.
        this.path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/Zoom";
    }

    /**
     * delete img zoom file
     * @param context Context
     */
    public static void deleteFile(Context context) {
        // Creates the directory when missing, then deletes the files directly inside it.
        String oPath = context.getFilesDir().getAbsolutePath() + "/Lanrerio/Zoom";
        File f = new File(oPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        File[] files = f.listFiles();
        if (files != null) {
            for (File value : files) {
                value.delete();

            }
        }
    }

    /**
     * set OnZoomFinishListener
     * @param onZoomFinishListener OnZoomFinishListener
     */
    public void setOnZoomFinishListener(OnZoomFinishListener onZoomFinishListener) {
        this.onZoomFinishListener = onZoomFinishListener;
    }

    /**
     * 第一步获得缩微文件
     */

    private void start() {
        getZoomPicture();
    }

    /**
     * zoom picture
     */

    private void getZoomPicture() {
        // 1. get bitmap by file path
        Bitmap bm = BitmapFactory.decodeFile(picture.path);
        // 2. get setting bm degree
        int degree = getBitmapDegree(picture.path);
        Logger.d("-旋转角度->" + degree);
        // 3. if this degree > 0, the pic will rotate by degree
        if (degree > 0) {
            // Rotation happens before scaling, so the bitmap is upright from here on.
            bm = rotateBitmapByDegree(bm, degree);
        }

        // 4. get ByteArrayOutputStream for new pic
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 5. if the pic is very big ,it will be zoom by this method
        if (isValid(picture.oriWidth, picture.oriHeight)) {
            // Decided from the Picture's recorded dimensions, not the decoded bitmap. Those fields
            // are overwritten later with the output's size.
            bm = zoomImg(bm);
        }
        // 6. set compress img
        bm.compress(Bitmap.CompressFormat.JPEG, 99, out);
        // 7. set compress quality if img is too large
        // 7.1 is img too large ? -> get img size
        float size = out.toByteArray().length / 1024f;

        // 7.2 if so, compress again
        if (size > 700) {
            // 7.2.1 clear current out data
            out.reset();
            // 7.2.2 set curr out compress quality 60
            bm.compress(Bitmap.CompressFormat.JPEG, 60, out);
            // 7.2.3 get new img size.
            size = out.toByteArray().length / 1024f;
        }

        // 8. new img FileOutputStream & path
        String zoomPath = path + "/" + System.currentTimeMillis() + ".jpg";

        // out now holds a quality-99 JPEG, or a quality-60 one when the first pass exceeded 700
        // KB. The second result is kept even if still larger.
        FileOutputStream fOut = null;
        File imgFile = new File(zoomPath);

        try {
            // 8.1 write img to file
            fOut = new FileOutputStream(imgFile);
            out.writeTo(fOut);
            // Set only after the bytes are written. On IOException the original file stands in.
            picture.path_small = zoomPath;
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            picture.path_small = picture.path;
        } finally {
            // 8.2 release memory
            out.reset();
            if (!bm.isRecycled()) {
                bm.recycle();
            }
            try {
                out.close();
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Measured from the written file, so it reflects the final quality.
        picture.size = getImgFileSize(picture.path_small);

        // 9. get new img width & height
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode reads the output's dimensions without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.path_small, opts);
        opts.inJustDecodeBounds = false;
        // From here on, all width and height fields describe the written copy, not the source.
        picture.owidth = (float) opts.outWidth;
        picture.oriWidth = opts.outWidth;
        picture.oheight = (float) opts.outHeight;
        picture.oriHeight = opts.outHeight;
        picture.oriWidth_small = (int) picture.owidth;
        picture.oriHeight_small = (int) picture.oheight;
        // 10. release bitmap memory
        bm.recycle();
    }

    /**
     * get img file size
     * @param path img path
     * @return size
     */
    private int getImgFileSize(String path) {
        File file = new File(path);
        long size = 0;
        // Returns 0 when the file is missing or can't be opened.
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (int) size;
    }

    /**
     * zoom img
     * @param bm Bitmap
     * @return scal bitmap
     */
    private static Bitmap zoomImg(Bitmap bm) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        Logger.d("原图宽高-w-->" + width + "-h-" + height);
        // The shorter side becomes minSize and the aspect ratio is kept. For example, 4000x3000
        // gives 2133x1600 (4000/3000*1600 = 2133.3, truncated).
        int newWidth;
        int newHeight;

        // 设置想要的大小
        if (width > height) {
            newHeight = minSize;
            newWidth = (int) (((float) width / height) * newHeight);
        } else if (width < height) {
            newWidth = minSize;
            newHeight = (int) (((float) height / width) * newWidth);
        } else {
            newWidth = newHeight = minSize;
        }
        Logger.d("放缩后宽高-w-->" + newWidth + "-h-" + newHeight);
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片

        Bitmap result = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // 回收原图
        bm.recycle();
        // The input has been recycled, so callers must use only the returned bitmap.
        return result;
    }

    /**
     * judge is need to be scaled
     * @return is need
     */
    private static boolean isValid(float ow,float oh){
        // True only when both recorded sides exceed minSize, so scaling always shrinks.
        if ((Math.min(ow, oh) > minSize)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到选中图片的旋转角度
     */
    private int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored or transposed orientations, and read failures, leave 0, so no rotation is
            // applied.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
     * 旋转图片
     */
    private Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {

            // 根据原始位图和变换矩阵，创建新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // On OutOfMemoryError the original bitmap is returned unrotated and not recycled.
        if (returnBm == null) {
            returnBm = bm;
        }
        // The source is recycled only when a distinct bitmap was created.
        if (bm != returnBm) {
            bm.recycle();

        }
        return returnBm;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Decoding and all file I/O run on the background thread.
        start();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (onZoomFinishListener != null) {
            // Fires even when writing failed; path_small is then the original file.
            onZoomFinishListener.onZoomFinish(picture);
        }
    }
}
