/*
 * Builds thumbnails for a list of ViewWrapper objects on a one-thread executor and reports their
 * paths in list order. Each constructor chooses a folder under the app files dir and calls init,
 * which sizes the latch to the list and creates, and optionally empties, that folder. start queues
 * one CreateSmallTaskImpl per wrapper, then a WaitCreateFinshTaskImpl holding the same latch and a
 * callback to finish, and shuts the executor down, so start works once per instance. finish
 * collects each wrapper's small_path, null where writing failed, and passes them to onSuccess.
 */
package com.lanrerio.utils.threadpool;

import android.content.Context;

import com.common.customs.CustomProgressDialog;
import com.lanrerio.data.utils.DialogUtils;
import com.lanrerio.utils.OnTaskListener;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateSmallThreadPoolImpl {
    private ExecutorService executorService;
    private CountDownLatch downLatch;
    private LinkedList<ViewWrapper> viewWrappers;
    private LinkedList<String> results;
    private int size;//任务总数量
    private OnTaskListener onTaskListener;
    private OnTaskCancelListener onTaskCancelListener;

    private String path = "";
    private CustomProgressDialog customProgressDialog;
    private Context context;
    private boolean isClean = true;


    /**
     * 图片生成小图的线程池
     */
    public CreateSmallThreadPoolImpl(Context context, LinkedList<ViewWrapper> viewWrappers) {
        this.context = context;
        this.viewWrappers = viewWrappers;
        // Default folder is Small; the other constructors use the given filename instead.
        path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/Small";
        init();
    }

    public CreateSmallThreadPoolImpl(Context context, LinkedList<ViewWrapper> viewWrappers, String filename) {
        this.context = context;
        this.viewWrappers = viewWrappers;
        path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/" + filename;
        init();
    }

    public CreateSmallThreadPoolImpl(Context context, LinkedList<ViewWrapper> viewWrappers, String filename, boolean isClean) {
        this.context = context;
        this.viewWrappers = viewWrappers;
        // Assigned before init because init reads isClean to decide whether to delete the folder's
        // files.
        this.isClean = isClean;
        path = context.getFilesDir().getAbsolutePath() + "/Lanrerio/" + filename;
        init();
    }

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
    }


    public void setOnTaskCancelListener(OnTaskCancelListener onTaskCancelListener) {
        this.onTaskCancelListener = onTaskCancelListener;
    }

    public String getPath() {
        return path;
    }

    private void init() {
        // Count is fixed here; the latch starts at the number of wrappers, or at zero for an empty
        // list.
        size = viewWrappers.size();
        //单线程的线程池
        executorService = Executors.newFixedThreadPool(1);
        downLatch = new CountDownLatch(size);

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (isClean) {
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }


    }

    public void start() {

        customProgressDialog = DialogUtils.creat(context, false, "照片正在处理中...");
        //添加任务到线程池中
        for (int i = 0; i < viewWrappers.size(); i++) {
            executorService.execute(new CreateSmallTaskImpl(i, size, path, downLatch, viewWrappers.get(i)));
        }
        //添加一个任务等待所有任务完成后回调
        executorService.execute(new WaitCreateFinshTaskImpl(downLatch, () -> {
            finish();
        }));
        //线程池不再接收新任务，所有任务完成后，会退出
        executorService.shutdown();

        // Dismissing the progress dialog interrupts running tasks through shutdownNow, drops
        // queued ones, and notifies the cancel listener.
        customProgressDialog.setOnDismissListener((dialog) -> {
            executorService.shutdownNow();
            if (onTaskCancelListener != null) {
                onTaskCancelListener.onCancel();
            }
        });

    }


    final void finish() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        results = new LinkedList<>();
        for (ViewWrapper viewWrapper : viewWrappers) {
            results.add(viewWrapper.small_path);
        }
        if (onTaskListener != null)
            onTaskListener.onSuccess(results);
    }
}
