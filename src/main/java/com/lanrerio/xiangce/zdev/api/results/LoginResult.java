/*
 * Extends BaseResult with a single Data object carrying a token and a user_id.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

public class LoginResult extends BaseResult {

    public Data data;

    public class Data {

        public String token;
        public String user_id;
    }
}
