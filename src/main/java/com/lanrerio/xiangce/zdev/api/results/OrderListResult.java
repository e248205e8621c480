/*
 * Extends BaseResult with a list of orders; each Order carries an id, an int state and its own
 * nested list of OrderInfo entries with a name, an image and info.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.List;

public class OrderListResult extends BaseResult {

    public List<Order> data;

    public static class Order {

        public String id;
        public List<OrderInfo> data;
        public int state;

        public static class OrderInfo {

            public String name;
            public String image;
            public String info;
        }
    }
}
