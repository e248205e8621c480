/*
 * Share content reply for one album, fetched by AlbumInterface.getShareContent: a url, text
 * content and a cover thumbnail url.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class ShareResponse extends BaseResponse {
    public class Data {
        /**
         * url :
         * content :
         * cover_photo_slt_url :
         */

        public String url;
        public String content;
        public String cover_photo_slt_url;
    }

    public Data data;
}
