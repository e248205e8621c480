/*
 * Callback interface whose single method receives one Picture.
 */
package com.lanrerio.chooseimg.interfaces;

import com.lanrerio.xiangce.zdev.entities.Picture;

public interface OnChooseImgListener {

    void onClickImg(Picture data);

}
