/*
 * Declares an empty download method and a URL-and-target holder.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.utils;

public class Downloader {


    public void download() {

    }

    public class Data {
        String url;
        String target;
    }
}
