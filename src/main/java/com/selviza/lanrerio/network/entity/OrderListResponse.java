/*
 * Order list reply with two levels: the outer data lists orders, each with an id and a state, and
 * each order's own data field lists that order's albums.
 */
package com.selviza.lanrerio.network.entity;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class OrderListResponse extends BaseResponse {
    public class Data {
        /**
         * data : [{"album_id":"11","image":"79kjw220-5659-0010-5j0p5i9tz8497q2je1/1.JPG","name":"姚明","info":""},{"album_id":"12","image":"79kjw220-5659-0010-5j0p5i9tz8497q2je1/1.JPG","name":"","info":""}]
         * id : 29
         * state : 0
         */

        public String id;
        public String state;
        /**
         * album_id : 11
         * image : 79kjw220-5659-0010-5j0p5i9tz8497q2je1/1.JPG
         * name : 姚明
         * info :
         */

        public List<DataEntity> data;

        public class DataEntity {
            public String album_id;
            public String image;
            public String name;
            public String info;
        }
    }

    /**
     * Outer list of orders; do not confuse it with each order's nested data field, which is a
     * separate List<DataEntity> holding one entry per album.
     */
    public List<Data> data;
}
