/*
 * Reads image paths from MediaStore's external images on a background thread and groups them into
 * ImageFloder entries: one for all images and one per parent directory. doInBackground stores the
 * list that getThumbData builds in results. onPostExecute then hands that list to the listener on
 * the main thread.
 */
package com.lanrerio.chooseimg.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lanrerio.entity.ImageFloder;
import com.lanrerio.xiangce.zdev.entities.Picture;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThumbUtils extends AsyncTask<Void, Void, Integer> {

    private OnReadImgsListener onReadImgsListener;
    private List<ImageFloder> results;
    private Context context;

    public void setOnReadImgsListener(OnReadImgsListener onReadImgsListener) {
        this.onReadImgsListener = onReadImgsListener;
    }

    public ThumbUtils(Context context) {
        this.context = context;
    }

    /**
     * 得到缩略图的路径的数组 用于填充适配器,以便应用能够在进等页面就预览图片
     */
    public List<ImageFloder> getThumbData(Context context) {
        // Maps a directory path to its index in results, so later images from the same directory
        // join the folder already created.
        HashMap<String, Integer> tmpDir = new HashMap<>();

        List<ImageFloder> results = new ArrayList<>();
        // Index 0 holds this folder, which gets every accepted image; directory folders follow in
        // the order their first image is seen.
        ImageFloder allImg = new ImageFloder();
        allImg.setDir("/所有图片");
        results.add(allImg);

        // Sorted by DATE_ADDED descending, so the first path seen for each folder, used as its
        // first image path, is its newest image.
        Cursor mCursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA},
                "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (mCursor != null && mCursor.moveToFirst()) {
            int _data = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = mCursor.getString(_data);
                // Suffix matching is case-sensitive: a.jpg and a.JPG pass, while a.jpeg or a.Png
                // are skipped.
                if (!path.endsWith(".bmp") && (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif")
                        || path.endsWith(".JPG") || path.endsWith(".PNG"))) {
                    allImg.images.add(new Picture(path));
                    allImg.setFirstImagePath(allImg.images.get(0).path);
                    File parentFile = new File(path).getParentFile();
                    // Such an image stays in the all-images folder but joins no directory folder;
                    // continue still moves the cursor on.
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder = null;

                    if (!tmpDir.containsKey(dirPath)) {
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                        results.add(imageFloder);

                        tmpDir.put(dirPath, results.indexOf(imageFloder));
                    } else {
                        imageFloder = results.get(tmpDir.get(dirPath));
                    }
                    imageFloder.images.add(new Picture(path));
                }

            } while (mCursor.moveToNext());
        }
        // 当mCursor不为空的地方，都需要将其关闭，以免内存泄露
        if (null != mCursor) {
            mCursor.close();
        }

        for (int i = 0; i < results.size(); i++) {
            ImageFloder d = results.get(i);
        }

        tmpDir.clear();
        return results;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        results = getThumbData(context);
        return 1;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (onReadImgsListener != null) {
            // A listener set only after this point receives nothing.
            onReadImgsListener.onSuccess(results);
        }
    }

    public interface OnReadImgsListener {

        void onSuccess(List<ImageFloder> data);

    }
}
