/*
 * Extends BaseResult with one OrderDetail whose nested data list holds the line items; money and
 * state are ints, and every other scalar field is a string.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.google.gson.annotations.SerializedName;
import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.List;

public class OrderDetailResult extends BaseResult {

    public OrderDetail data;

    public static class OrderDetail {

        public String order_no;
        public String add_time;
        public String discount;
        public String pay_type;
        public int money;
        public String buyer_name;
        public String buyer_phone;
        public String buyer_address;
        public List<OrderDetailInfo> data;
        public int state;
        public String courier_number;
        public String express;
        /**
         * Gson maps the JSON key package onto packageX, because package is a reserved Java keyword
         * and cannot be used as a field name.
         */
        @SerializedName("package")
        public String packageX;

        public static class OrderDetailInfo {

            public String number;
            public String name;
            public String price;
            public String url;
        }
    }
}
