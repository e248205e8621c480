/*
 * Coupon-count reply; data holds one number field, typed as a String rather than an integer.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class CouponNumResponse extends BaseResponse {
    public class Data {
        /**
         * id : 2
         * number : 桑菜尔红砖
         */

        public String number;
    }
    public Data data;
}
