/*
 * Declares one public download method that takes no arguments and returns nothing.
 */
package com.lanrerio.xiangce.zdev.modules.aliyun;

public class Downloader {


    public void download() {
    }

}
