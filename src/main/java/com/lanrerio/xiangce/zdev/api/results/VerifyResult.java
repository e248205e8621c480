/*
 * Extends BaseResult with a Data object holding only a user_id.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

public class VerifyResult extends BaseResult {

    /**
     * This field hides BaseResult's own msg of the same name, so which one is read depends on the
     * static type of the reference.
     */
    public String msg;
    public Data data;

    public class Data {
        public String user_id;
    }

}
