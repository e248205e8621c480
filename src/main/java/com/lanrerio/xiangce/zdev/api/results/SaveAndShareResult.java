/*
 * Extends BaseResult with a list of SaveAndShareInfo entries holding id, name, thumbnail URL, info
 * and add_time; SaveShareResult.Data has the same five fields.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.ArrayList;

public class SaveAndShareResult extends BaseResult {

    public ArrayList<SaveAndShareInfo> data;

    public static class SaveAndShareInfo {

        public String id;
        public String ab_name;
        public String cover_photo_slt_url;
        public String info;
        public String add_time;
    }

}
