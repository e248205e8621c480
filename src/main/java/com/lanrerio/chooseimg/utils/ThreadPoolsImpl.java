/*
 * Runs ZomImgTask2Impl over queued pictures one at a time, in the order they were added. add
 * appends to the queue and starts a task only when none is running. Each task's finish callback
 * clears the running task, removes its picture and starts a task on the new head, so at most one
 * task exists at a time. When the queue empties, isSuccess becomes true and the registered
 * OnZoomAllFinishListener is told.
 */
package com.lanrerio.chooseimg.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.lanrerio.chooseimg.interfaces.OnZoomAllFinishListener;
import com.lanrerio.chooseimg.interfaces.OnZoomFinishListener;
import com.lanrerio.xiangce.zdev.entities.Picture;

import java.util.LinkedList;

public class ThreadPoolsImpl {

    private Context context;
    private ZomImgTask2Impl zomImgTask2;
    private boolean isSuccess;
    private LinkedList<Picture> pictures;
    private OnZoomAllFinishListener onZoomAllFinishListener;

    /**
     * init
     */
    public ThreadPoolsImpl(Context context) {
        this.context = context;
        pictures = new LinkedList<>();
    }

    /**
     * add pictures
     * @param picture
     */
    public void add(Picture picture) {
        pictures.add(picture);
        Logger.d("待处理的图片集大小-》" + pictures.size());
        // Each new picture resets the flag, so a waiting call reports false until the queue drains
        // again.
        isSuccess = false;
        if (zomImgTask2 == null) {
            start();
        }
    }

    /**
     * start zoom
     */
    public void start() {
        zomImgTask2 = new ZomImgTask2Impl(context, pictures.getFirst());
        zomImgTask2.setOnZoomFinishListener(new OnZoomFinishListener() {
            @Override
            public void onZoomFinish(Picture data) {
                zomImgTask2 = null;
                pictures.remove(data);
                if (pictures.isEmpty()) {
                    isSuccess = true;
                    finish();
                } else {
                    start();
                }
            }
        });
        zomImgTask2.execute();
    }

    /**
     * finish
     */
    private void finish() {
        if (onZoomAllFinishListener != null) {
            onZoomAllFinishListener.onSuccess(isSuccess);
        }
    }

    /**
     * waiting
     * @param onZoomAllFinishListener
     */
    public void waiting(OnZoomAllFinishListener onZoomAllFinishListener) {
        this.onZoomAllFinishListener = onZoomAllFinishListener;
        // Reports at once: false while pictures remain, true if all are done; after a false report
        // the listener is called again with true when the queue empties, unless cancel cleared it.
        finish();
    }

    /**
     * cancel
     */
    public void cancel() {
        onZoomAllFinishListener = null;
    }

}
