/*
 * Extends BaseResult with a list of entries, each an id, a title and a url.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.List;

public class HelpListResult extends BaseResult {

    public List<Data> data;

    public class Data {

        public String id;
        public String title;
        public String url;
    }
}
