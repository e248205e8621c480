/*
 * Extends BaseResult with an ArrayList of AddressInfo, a static nested Serializable type, so each
 * entry can be carried anywhere a Serializable is accepted.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressResult extends BaseResult {

    public ArrayList<AddressInfo> data;

    public static class AddressInfo implements Serializable {

        public String id;
        public String buyer_name;
        public String buyer_phone;
        public String province;
        public String city;
        /**
         * county appears here but not in AddressListResult.Data.
         */
        public String county;
        public String address;

        public int is_default;

    }

}
