/*
 * Callback interface whose single method receives a list of Pictures.
 */
package com.lanrerio.chooseimg.interfaces;

import com.lanrerio.xiangce.zdev.entities.Picture;

import java.util.List;

public interface OnChooseListListener {

    void onClickChoose(List<Picture> datas);

}
