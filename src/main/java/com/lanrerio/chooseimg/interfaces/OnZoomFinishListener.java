/*
 * Callback that ZomImgTask2Impl invokes with its Picture when processing ends.
 */
package com.lanrerio.chooseimg.interfaces;

import com.lanrerio.xiangce.zdev.entities.Picture;

public interface OnZoomFinishListener {

    void onZoomFinish(Picture picture);

}
