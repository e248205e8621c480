/*
 * Wraps one call to the user service's getAddressDetails with the user id, token and address id
 * given at construction; the result is typed only as BaseResponse.
 */
package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class AddressDetailsRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String userid;
    private String token;
    private String aid;

    public AddressDetailsRequest(String userid, String token, String aid) {
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
        this.aid = aid;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The fields are read at call time, but nothing here changes them after construction, so
        // each run sends the same three values.
        return getService().getAddressDetails(userid, token, aid);
    }
}
