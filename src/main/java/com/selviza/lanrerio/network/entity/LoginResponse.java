/*
 * Login reply; its user_id and token are the pair that UserInterface's later calls put in their
 * URL paths.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class LoginResponse extends BaseResponse {
    public class Data {
        /**
         * user_id : 1
         * token :
         * wechat_id : 1
         */

        public String user_id;
        public String token;
        public String wechat_id;
    }

    public Data data;
}
