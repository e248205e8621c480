/*
 * Public-field holder for a buyer's contact and address details, with a token, a user_id and an
 * integer is_default flag.
 */
package com.lanrerio.xiangce.zdev.api.params;

public class AddressParams {
    public String token;
    public String user_id;
    public String buyer_name;
    public String buyer_phone;
    public String country;
    public String province;
    public String city;
    public String address;
    public int is_default;
}
