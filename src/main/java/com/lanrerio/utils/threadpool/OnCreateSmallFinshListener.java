/*
 * Declares one no-argument callback, onFinish, for reporting that work completed.
 */
package com.lanrerio.utils.threadpool;

public interface OnCreateSmallFinshListener {
    void onFinish();
}
