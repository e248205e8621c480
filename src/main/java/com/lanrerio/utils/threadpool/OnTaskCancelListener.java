/*
 * Receives onCancel from CreateSmallThreadPoolImpl when its progress dialog gets dismissed.
 */
package com.lanrerio.utils.threadpool;

public interface OnTaskCancelListener {
    void onCancel();
}
