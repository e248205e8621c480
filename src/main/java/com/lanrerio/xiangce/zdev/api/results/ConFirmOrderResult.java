/*
 * Extends BaseResult with a list of ConFirmOrderInfo rows, each holding an id, a name, a thumbnail
 * URL, info text and a price kept as a string.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.ArrayList;

public class ConFirmOrderResult extends BaseResult {

    public ArrayList<ConFirmOrderInfo> data;

    public static class ConFirmOrderInfo {

        public String id;
        public String ab_name;
        public String cover_photo_slt_url;
        public String info;
        public String price;
    }
}
