/*
 * Callback interface whose single method receives one Picture argument.
 */
package com.lanrerio.chooseimg.interfaces;

import com.lanrerio.xiangce.zdev.entities.Picture;

public interface OnDeleteChoosedImgListener {

    void onDelete(Picture path);

}
