/*
 * Extends BaseResult with one Data object holding four photo URL strings; the field names its
 * inner Data class by its fully qualified name.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

public class DownloadResult extends BaseResult {

    public com.lanrerio.xiangce.zdev.api.results.DownloadResult.Data data;

    public class Data {

        public String cover_photo_url;
        public String content_photo_url;
        public String cover_photo_slt_url;
        public String photo_slt_url;
    }
}
