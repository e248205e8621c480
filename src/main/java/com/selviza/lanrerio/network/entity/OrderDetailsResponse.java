package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsResponse extends BaseResponse {
    /**
     * An order's head fields plus its line items; the items sit in a second data list, read as
     * response.data.data.
     */
    public class Data {
        /**
         * data : [{"album_id":"1","number":"2","url":"home","name":"木质","price":"1"}]
         * order_no : 79kjw220-5659-0010-5j0p5id82497r8j1
         * add_time : 2016-03-24 18:28
         * state : 0
         * express :
         * buyer_name : 王五
         * buyer_phone :
         * buyer_address :
         * money : 16.02
         * courier_number :
         * package :
         * discount : 1
         * pay_type :
         */

        public String order_no;
        public String add_time;
        public String state;
        public String express;
        public String buyer_name;
        public String buyer_phone;
        public String buyer_address;
        public String money;
        public String courier_number;
        /**
         * package is a reserved word in Java, so the reply's "package" key is mapped to this field
         * by name.
         */
        @SerializedName("package")
        public String package1;
        public String discount;
        public String pay_type;
        /**
         * album_id : 1
         * number : 2
         * url : home
         * name : 木质
         * price : 1
         */

        public List<DataEntity> data;

        /**
         * One line item; number and price arrive as text, such as "2" and "1" in the sample.
         */
        public class DataEntity {
            public String album_id;
            public String number;
            public String url;
            public String name;
            public String price;
        }
    }
    public Data data;
}
