/*
 * Plain mutable holder for one album being edited, with no logic. AlbumDataStore reads and fills
 * its fields, using styleIndex, templateIndex and coverIndex as positions in its style, template
 * and cover lists.
 */
package com.lanrerio.albummain.albumentity;

import com.lanrerio.data.dao.Modle;
import com.lanrerio.xiangce.zdev.api.results.GoodsListResult;
import com.lanrerio.xiangce.zdev.entities.Picture;

import java.util.LinkedList;

/**
 * 对于相册所有数据的统一管理
 */

public class AlbumData {

    public String type;//相册类型
    public String album_id;
    public String t_id;

    public String album_name = "未命名相册书";
    public Picture coverPicture;
    public String time;
    public boolean isShowTitleAndTime = true;
    public int styleIndex = 0;
    public int coverIndex = 0;
    public int templateIndex = 0;
    public boolean isCoverCropped;
    public GoodsListResult.Data goods;
    public Modle modle;
    public LinkedList<Picture> pictures;

    public String flyLeaf;
    public String title;

}
