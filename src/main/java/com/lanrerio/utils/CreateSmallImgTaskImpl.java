/*
 * Renders a list of views to trimmed PNG thumbnails on a background thread and hands the written
 * file paths to an OnTaskListener. onPreExecute creates a progress dialog, doInBackground prepares
 * the output directory and writes one file per view through createSmall, and onPostExecute closes
 * the dialog and either reports the paths or shows an error toast. As with any AsyncTask, an
 * instance can be executed only once.
 */
package com.lanrerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.customs.CustomProgressDialog;
import com.orhanobut.logger.Logger;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;
import com.lanrerio.xiangce.zdev.utils.BitmapUtils;
import com.lanrerio.xiangce.zdev.utils.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 裁切图片
 *
 */
public class CreateSmallImgTaskImpl extends AsyncTask<Void, Void, Integer> {
    private List<ViewWrapper> views;
    private OnTaskListener onTaskListener;
    private CustomProgressDialog dialog;
    private Context context;
    /**
     * Paths of the thumbnails written, in view order; views whose write failed are left out, so
     * positions here can drift from positions in views.
     */
    private LinkedList<String> results;
    private String path = "";
    /**
     * Set only by the first constructor. With the other constructors it stays 0, so the
     * end-of-list trims in createSmall never match and every position after 1 gets the default
     * trim.
     */
    private int size;
    /**
     * When true, files already in the output directory are deleted before any new ones are
     * written.
     */
    private boolean isDeleteFile = true;

    public CreateSmallImgTaskImpl(Context context, List<ViewWrapper> views) {
        this.context = context;
        this.views = views;
        results = new LinkedList<>();
        // Output goes to files/Lanrerio/Small, and getPath returns this directory.
        this.path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/" + "Small";
        Logger.d("视图个数-->" + views.size());
        this.size = views.size();
    }

    public CreateSmallImgTaskImpl(Context context, List<ViewWrapper> views, String filename) {
        this.context = context;
        this.views = views;
        results = new LinkedList<>();
        this.path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/" + filename;
        Logger.d("视图个数-->" + views.size());
    }

    /**
     * 可指定是否删除已存在的文件
     *
     * @param context
     * @param views
     * @param filename
     * @param isDeleteFile
     */
    public CreateSmallImgTaskImpl(Context context, List<ViewWrapper> views, String filename, boolean isDeleteFile) {
        this.context = context;
        this.views = views;
        this.isDeleteFile = isDeleteFile;
        results = new LinkedList<>();
        this.path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/" + filename;
        Logger.d("视图个数-->" + views.size());
    }

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
    }

    public String getPath() {
        return path;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the main thread before the background work starts, and
        // onPostExecute cancels it.
        dialog = DialogUtils.creat(context, false, "照片正在处理中...");
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (isDeleteFile) {
                //清除之前裁切的缓存
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }

            // A null path means createSmall hit an IOException for that view; the view is skipped
            // and the loop goes on.
            for (int i = 0; i < views.size(); i++) {
                String imgpath = createSmall(views.get(i), i);
                if (!TextUtils.isEmpty(imgpath)) {
                    results.add(imgpath);
                }
            }
            return 1;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (dialog != null) {
            dialog.cancel();
        }
        switch (result) {
            case 1:
                if (onTaskListener != null) {
                    onTaskListener.onSuccess(results);
                }
                break;
            default:
                Toaster.toast(context, "出现异常，缩略图生成失败！");
                break;
        }
    }

    /**
     * Writes one thumbnail and returns its path, or null on IOException. The position both picks
     * the trim and goes into the file name along with the current time, so files from one run
     * never share a name.
     */
    private String createSmall(ViewWrapper viewWrapper, int position) {
        String imgpath = path + "/lanrerio" + System.currentTimeMillis() + "_" + position + ".png";
        try {
            // When no bitmap is supplied, the view's drawing cache is captured and stored on the
            // wrapper.
            if (viewWrapper.bitmap == null) {
                viewWrapper.view.setDrawingCacheEnabled(true);
                viewWrapper.view.buildDrawingCache();
                viewWrapper.bitmap = viewWrapper.view.getDrawingCache();
            }

            ViewWrapper.Size shareSize = viewWrapper.shareSize;
            //对图片进行裁剪
            Bitmap bitmap;
            // With ten views and size set: position 0 uses createTrimmedBitmap4, 1 uses
            // createTrimmedBitmap1, 8 and 9 use createTrimmedBitmap3, 4 uses createTrimmedBitmap5,
            // and the rest use createTrimmedBitmap.
            if (position == 0) {
                bitmap = BitmapUtils.createTrimmedBitmap4(viewWrapper.bitmap);
            } else if (position == 1) {
                bitmap = BitmapUtils.createTrimmedBitmap1(viewWrapper.bitmap);
            } else if (position == size - 1 || position == size - 2) {
                bitmap = BitmapUtils.createTrimmedBitmap3(viewWrapper.bitmap);
            } else if (position == size - 6) {
                bitmap = BitmapUtils.createTrimmedBitmap5(viewWrapper.bitmap);
            } else {
                bitmap = BitmapUtils.createTrimmedBitmap(viewWrapper.bitmap);
            }
            // A share size, when present, is applied through BitmapUtils.fix after trimming.
            if (shareSize != null) {
                bitmap = BitmapUtils.fix(bitmap, shareSize.width, shareSize.height);
            }
            try (FileOutputStream out = new FileOutputStream(imgpath)) {
                // PNG is lossless, so the quality value 42 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 42, out);
            }

            viewWrapper.view.setDrawingCacheEnabled(false);
            viewWrapper.view.destroyDrawingCache();

            return imgpath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
