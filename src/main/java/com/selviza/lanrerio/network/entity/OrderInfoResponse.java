/*
 * Reply to placing an order through UserInterface.postOrder: data gives the new order's id, its
 * order number and the amount, all as strings.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

public class OrderInfoResponse extends BaseResponse {
    public class Data {
        /**
         * order_id : 4
         * money : 0.00
         * order_no : ldi7gyrk-4rzc-agla-3j4d-majv64fqnh5h
         */

        public String order_id;
        public String money;
        public String order_no;
    }
    public Data data;
}
