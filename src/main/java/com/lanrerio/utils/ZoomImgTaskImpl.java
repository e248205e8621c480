/*
 * Runs as an AsyncTask: onPreExecute shows a progress dialog, doInBackground empties the Zoom
 * folder and passes every Picture through getZoomPicture2, and onPostExecute dismisses the dialog
 * and hands a list to the listener. getZoomPicture2 mutates and returns the same Picture it
 * receives, so newPictures holds the very objects in listPictures, now with path_small, size and
 * dimensions filled in. On failure the listener gets listPictures, and entries processed before
 * the exception already carry their new fields. If no listener is set, the result is dropped.
 */
package com.lanrerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.customs.CustomProgressDialog;
import com.orhanobut.logger.Logger;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.xiangce.zdev.entities.Picture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Re-encodes each picture as JPEG into the Lanrerio/Zoom folder under the app files dir. It returns 1
 * when every picture went through and 0 when anything threw.
 */
public class ZoomImgTaskImpl extends AsyncTask<Void, Void, Integer> {
    /**
     * Caller's list; its Picture objects are updated in place during doInBackground.
     */
    private LinkedList<Picture> listPictures;
    private LinkedList<Picture> newPictures;

    private String path;
    private OnZoomImgListener onZoomImgListener;
    private CustomProgressDialog dialog;
    private Context context;
    private static final int minSize = 2400;

    public ZoomImgTaskImpl(Context context, LinkedList<Picture> listPictures) {
        this.context = context;
        this.listPictures = listPictures;
        // Output folder in internal storage; doInBackground deletes its files at the start of
        // every run, so outputs of an earlier run do not survive.
        path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/Zoom";
        newPictures = new LinkedList<>();
    }


    /**
     * Must be set before onPostExecute runs, since the listener is read only there.
     */
    public void setOnZoomImgListener(OnZoomImgListener onZoomImgListener) {
        this.onZoomImgListener = onZoomImgListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = DialogUtils.creat(context, false, "正在优化图片...");
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // listFiles returns null when the path is not a readable directory, for example if
            // mkdirs failed; only direct children are deleted, so a non-empty subfolder would
            // stay.
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }

            newPictures.clear();
            for (Picture picture : listPictures) {
                newPictures.add(getZoomPicture2(picture));
            }
            return 1;
        } catch (Throwable throwable) {
            // Catching Throwable also covers errors such as OutOfMemoryError while decoding large
            // images and the NullPointerException thrown when decodeFile cannot read a picture and
            // returns null.
            throwable.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (dialog != null)
            dialog.dismiss();
        // Both branches report through onSuccess, so a failure can be told apart only by which
        // list is passed.
        if (integer == 1) {
            //成功
            if (onZoomImgListener != null)
                onZoomImgListener.onSuccess(newPictures);
        } else {
            //失败返回原数据
            if (onZoomImgListener != null)
                onZoomImgListener.onSuccess(listPictures);
        }
    }

    public interface OnZoomImgListener {
        void onSuccess(LinkedList<Picture> linkedList);
    }

    /**
     * Decodes the full image, encodes it to JPEG in memory, writes the bytes to a new file, then
     * reads size and bounds back from whichever file path_small ends up naming. Any failure other
     * than an IOException while writing propagates to doInBackground and aborts the whole run.
     */
    private Picture getZoomPicture2(Picture picture) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.path);
        // 第一 100%
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality steps stop at 70: a 1,200 KB result at quality 100 is retried at 99, and if that
        // is still above 700 KB it is redone at 70, whatever size that yields; an image already
        // under 700 KB keeps quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        float res = baos.toByteArray().length / 1024f;// KB
        if (res > 700) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, baos);
            res = baos.toByteArray().length / 1024f;
        }

        //第二 70%
        if (res > 700) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            res = baos.toByteArray().length / 1024f;
        }

        // Name is the current time in milliseconds, inside the folder emptied at task start.
        String newPath = path + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(newPath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imgFile);
            baos.writeTo(fOut);
            // Set only after a successful write. On IOException the original file stands in.
            picture.path_small = newPath;
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            picture.path_small = picture.path;
        } finally {
            // Recycling frees the full-size pixels before the next picture is decoded; the bitmap
            // is not used again below.
            baos.reset();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            try {
                baos.close();
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Size and dimensions come from path_small, so after a failed write they describe the
        // original file; getImgFileSize gives 0 if the file does not exist.
        picture.size = getImgFileSize(picture.path_small);
        double sizeKb = picture.size / 1024.0;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.path_small, options);
        options.inJustDecodeBounds = false;
        // The same width and height go into both the original and the small fields.
        picture.oriWidth = picture.owidth = options.outWidth;
        picture.oriWidth_small = (int) picture.owidth;
        picture.oriHeight = picture.oheight = options.outHeight;
        picture.oriHeight_small = (int) picture.oheight;
        return picture;
    }


    /**
     * 短边大于2400的图片缩放后另存，否则只记录原图大小
     */
    private Picture getZoomPicture(Picture picture) {

        Bitmap bitmap = BitmapFactory.decodeFile(picture.path);
        if (isValid(picture.oriWidth, picture.oriHeight)) {
            Bitmap temp = zoomImg(bitmap);
            String newPath = saveMyBitmap(temp);
            if (!TextUtils.isEmpty(newPath)) {
                Logger.d("新的图片路径--》" + newPath);
                picture.path = newPath;
            }
            Logger.d("放缩后图片大小-》" + picture.size);
        } else {
            picture.size = getImgFileSize(picture.path);
            Logger.d("原图大小--》" + picture.size / 1024.0);
        }
        return picture;
    }


    /**
     * available() on a freshly opened FileInputStream reports the bytes left to read, which is the
     * whole file; the result stays 0 when the file does not exist or opening fails.
     */
    private int getImgFileSize(String path) {
        File file = new File(path);
        int result = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                result = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /* 保存文件 */
    private String saveMyBitmap(Bitmap mBitmap) {
        String newPath = path + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(newPath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imgFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            return newPath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static Bitmap zoomImg(Bitmap bm) {
        // 获取这个图片的宽和高
        int width = bm.getWidth();
        int height = bm.getHeight();
        Logger.d("原图宽高-w-->" + width + "-h-" + height);
        float scaleWidth = 0f;
        float scaleHeight = 0f;
        int target_w, target_h;
        if (width > height) {
            target_h = minSize;
            target_w = (int) ((float) width / height * target_h);//按比例缩放
        } else if (width < height) {
            target_w = minSize;
            target_h = (int) ((float) height / width * target_w);
        } else {
            target_w = minSize;
            target_h = minSize;
        }

        // 计算缩放率，新尺寸除原始尺寸
        scaleWidth = ((float) target_w) / width;
        scaleHeight = ((float) target_h) / height;
        Logger.d("放缩后宽高-w-->" + target_w + "-h-" + target_h);
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        Bitmap bitMap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return bitMap;
    }

    // 短边大于2400的图片才需要缩放
    private static boolean isValid(float width, float height) {
        return Math.min(width, height) > minSize;
    }
}
