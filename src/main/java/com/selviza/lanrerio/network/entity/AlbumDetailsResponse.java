/*
 * Album details reply: data carries four photo URL strings, any of which may arrive empty or null,
 * so check each before use.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class AlbumDetailsResponse extends BaseResponse {
    public class Data {
        /**
         * cover_photo_url :
         * cover_photo_slt_url :
         * photo_slt_url : null
         */
        public String cover_photo_url;
        public String cover_photo_slt_url;
        public String content_photo_url;
        public String photo_slt_url;
    }

    public Data data;
}
