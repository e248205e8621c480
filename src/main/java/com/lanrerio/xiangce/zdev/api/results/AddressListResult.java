/*
 * Extends BaseResult with a list of address entries; Data is a non-static inner class holding id,
 * name, phone and location strings.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.List;

public class AddressListResult extends BaseResult {

    public List<Data> data;

    public class Data {

        public String id;
        public String buyer_name;
        public String buyer_phone;
        public String province;
        public String city;
        public String address;
    }
}
