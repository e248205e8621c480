/*
 * Same shape as SaveAndShareResult, but typed as a plain List of a nested class named Data.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.List;

public class SaveShareResult extends BaseResult {

    public List<Data> data;

    public static class Data {

        public String id;
        public String ab_name;
        public String cover_photo_slt_url;
        public String info;
        public String add_time;
    }
}
