/*
 * Fetches one user's address list through the user service's getAddressList, sending the stored
 * user id and token and returning an AddressListResponse rather than the plain BaseResponse the
 * single-address requests use.
 */
package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class AddressListRequest extends BaseRequest<AddressListResponse, UserInterface> {

    private String userid;
    private String token;
    public AddressListRequest(String userid, String token) {
        super(AddressListResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
    }

    @Override
    public AddressListResponse loadDataFromNetwork() throws Exception {
        return getService().getAddressList(userid, token);
    }
}
