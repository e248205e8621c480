package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class PostAddAddressRequest extends BaseRequest<BaseResponse, UserInterface> {

    private AddressBody addressBody;

    public PostAddAddressRequest(AddressBody addressBody) {
        super(BaseResponse.class, UserInterface.class);
        this.addressBody = addressBody;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postAddressadd(addressBody.getForm());
    }

    public static class AddressBody extends BaseBody {
        private String user_id;
        private String token;
        private String buyer_name;
        private String buyer_phone;
        private String province;
        private String city;
        private String county;
        private String address;
        private int is_default;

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
