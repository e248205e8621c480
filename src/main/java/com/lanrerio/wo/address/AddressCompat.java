/*
 * Process-wide static state for the address screens: the chosen province, city and county, written
 * in edit mode or after a pick and read by validation, request bodies and display. It also holds a
 * shipping fee rule, a choose-mode flag and a selected address. The fields are static, so their
 * values outlive any screen until reset or overwritten.
 */
package com.lanrerio.wo.address;

import android.text.TextUtils;

import com.selviza.lanrerio.network.entity.AddressListResponse;

/**
 * 与地址相关的共享数据
 */
public class AddressCompat {

    // 已选择的省、市、区县
    public static String p="";
    public static String c="";
    public static String a="";

    /**
     * Drops repeated levels for display: if all three are equal it returns p; if only p equals c
     * it returns "p a"; if only c equals a it returns "p c"; otherwise it returns all three. For
     * example p "X", c "X", a "Y" gives "X Y". A p that equals a with a different c is not
     * shortened.
     */
    public static String getChooseAddress() {
        if (TextUtils.equals(p, c) && TextUtils.equals(c, a))
            return p;

        if (TextUtils.equals(p, c) && !TextUtils.equals(c, a))
            return p + " " + a;

        if (!TextUtils.equals(p, c) && TextUtils.equals(c, a))
            return p + " " + c;

        return p + " " + c + " " + a;
    }

    public static String getChooseAddress(String province, String city, String county) {

        // Same rule as the no-argument version, applied to the arguments; when all three are equal
        // the province is returned unchanged.
        if (!TextUtils.equals(province, city) || !TextUtils.equals(city, county)) {

            if (TextUtils.equals(province, city) && !TextUtils.equals(city, county))
                province = province + " " + county;
            else if (!TextUtils.equals(province, city) && TextUtils.equals(city, county))
                province = province + " " + city;
            else
                province = province + " " + city + " " + county;

        }
        return province;
    }

    public static void reset(){
        p ="";
        c="";
        a="";
    }

    /**
     * 是否已选择了收货地址
     */
    public static boolean isAddress(){
        // Any empty part, as left by reset, means no region has been chosen.
        if(TextUtils.isEmpty(p))
            return false;
        if(TextUtils.isEmpty(c))
            return false;
        if(TextUtils.isEmpty(a))
            return false;

        return true;

    }

    /**
     * 计算运费
     * @param province 省或者自治区
     * @return 台湾、香港、澳门为30，其余为8
     */
    public static int getRunprice(String province){

        int runprice=8;

        // province must not be null, since a switch on a null String throws NullPointerException;
        // names must match exactly to get the higher fee.
        switch (province){
            case "台湾省":
            case "香港特别行政区":
            case "澳门特别行政区":
                runprice=30;
                break;
        }

        return runprice;

    }

    /**
     * Cleared by AddressActivity when the user leaves it through back.
     */
    public static boolean isChoose = false;
    public static AddressListResponse.Data address;
}
