/*
 * Sends an address form to the user service. The caller fills an AddressUpdate, either through the
 * ten-argument constructor or the empty one plus setters, and hands it to the request.
 * loadDataFromNetwork then turns it into a form with getForm, inherited from BaseBody, and posts
 * that through postAddressUpdate, returning a plain BaseResponse.
 */
package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostUpdateAddressRequest extends BaseRequest<BaseResponse, UserInterface> {

    /**
     * Held by reference, and getForm is only called at send time, so setter calls made on the same
     * AddressUpdate before loadDataFromNetwork runs still reach the form.
     */
    private AddressUpdate addressUpdate;

    public PostUpdateAddressRequest(AddressUpdate addressUpdate) {
        super(BaseResponse.class, UserInterface.class);
        this.addressUpdate = addressUpdate;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postAddressUpdate( addressUpdate.getForm());
    }

    public static class AddressUpdate extends BaseBody{

        private String user_id;//用户ID
        private String token;
        private String a_id;//地址ID
        private String buyer_name;//收货人姓名
        private String buyer_phone;//收货人手机号
        private String province;//省
        private String city;//市
        private String county;//县
        private String address;//详细地址
        /**
         * Stays 0 when the empty constructor is used and setIs_default is never called.
         */
        private int is_default;

        /**
         * Leaves every String field null and is_default 0; fill them with the setters before
         * sending.
         */
        public AddressUpdate() {
        }

        /**
         * Parameters map one-to-one onto the fields of the same name, in declaration order.
         */
        public AddressUpdate(String user_id, String token, String a_id, String buyer_name, String buyer_phone,
                             String province, String city, String county, String address, int is_default) {
            this.user_id = user_id;
            this.token = token;
            this.a_id = a_id;
            this.buyer_name = buyer_name;
            this.buyer_phone = buyer_phone;
            this.province = province;
            this.city = city;
            this.county = county;
            this.address = address;
            this.is_default = is_default;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public void setBuyer_phone(String buyer_phone) {
            this.buyer_phone = buyer_phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
