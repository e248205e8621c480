/*
 * Classifies a width and height as portrait or landscape; a square image counts as landscape.
 */
package com.lanrerio.xiangce.zdev.modules.album.utils.resizer.utils;

public enum ImageOrientation {
    PORTRAIT, LANDSCAPE;

    public static ImageOrientation getOrientation(int width, int height) {
        return width >= height ? LANDSCAPE : PORTRAIT;
    }
}
