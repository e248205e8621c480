package com.selviza.lanrerio.network.entity;

import com.google.gson.annotations.SerializedName;
import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class FaPiaoJILuResponse extends BaseResponse {
    public class Data {
        /**
         * id : 2
         * user_id : 1
         * mobile :
         * address : 223
         * type : 1
         * a_id : null
         * addressee : 张三
         * package : 春东
         * express : 顺丰
         * courier_number : 11321232212
         * add_time : 2016-04-20 15:54:37
         * state : 0
         * money : 0.00
         * look_up :
         */

        public String id;
        public String user_id;
        /**
         * order_id and open_type are not in the sample reply and stay null when the server leaves
         * them out.
         */
        public String order_id;
        public String mobile;
        public String address;
        public String type;
        public String a_id;
        public String addressee;
        /**
         * package is a reserved word in Java, so @SerializedName maps the reply's "package" key onto
         * this field.
         */
        @SerializedName("package")
        public String package1;
        public String express;
        public String courier_number;
        public String add_time;
        public String state;
        /**
         * money arrives as text such as "0.00".
         */
        public String money;
        public String look_up;
        public String open_type;
    }
    public List<Data> data;
}
