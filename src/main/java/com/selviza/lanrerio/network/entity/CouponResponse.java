/*
 * Coupon list reply: data holds one entry per coupon, and money and end_time stay strings, so
 * callers parse amounts and dates themselves.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class CouponResponse extends BaseResponse {
    public class Data {
        /**
         * id : 2
         * image_url : 桑菜尔红砖
         * money : 2.00
         * end_time : 2016-03-25 13:57
         */

        public String id;
        public String image_url;
        public String money;
        public String end_time;
    }
    public List<Data> data;
}
