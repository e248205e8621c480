/*
 * Wraps one call to the user service's getAddressDefault, carrying the user id, token and address
 * id fixed at construction and returning the service's BaseResponse unchanged.
 */
package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class AddressDefaultRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String userid;
    private String token;
    private String aid;

    public AddressDefaultRequest(String userid, String token, String aid) {
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
        this.aid = aid;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // Arguments go out in userid, token, aid order; none is checked for null here.
        return getService().getAddressDefault(userid, token, aid);
    }
}
