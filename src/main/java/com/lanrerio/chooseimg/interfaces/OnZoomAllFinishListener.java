/*
 * Callback taking a boolean; ThreadPoolsImpl passes its completion flag here.
 */
package com.lanrerio.chooseimg.interfaces;

public interface OnZoomAllFinishListener {

    void onSuccess(boolean isSuccess);

}
