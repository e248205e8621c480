/*
 * Help list reply: data holds one entry per help topic, each with id, title and url strings.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class HelpResponse extends BaseResponse {
    public class Data {
        /**
         * id : 1
         * title : 帮助1
         * url : 帮助1
         */

        public String id;
        public String title;
        public String url;
    }

    public List<Data> data;
}
