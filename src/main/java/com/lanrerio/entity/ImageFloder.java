package com.lanrerio.entity;

import com.lanrerio.xiangce.zdev.entities.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's images: its path, its first image and its pictures.
 */
public class ImageFloder {
    public List<Picture> images = new ArrayList<>();
    private String dir;
    private String firstImagePath;

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    /**
     * The last part of the folder path, e.g. "/所有图片" gives "所有图片".
     */
    public String getName() {
        return dir == null ? "" : dir.substring(dir.lastIndexOf('/') + 1);
    }
}
