/*
 * Wraps one call to the user service's getAddressDelete, sending the user id, token and address id
 * stored by the constructor and returning whatever BaseResponse the service gives back.
 */
package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class AddressDeleteRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String userid;
    private String token;
    private String aid;
    public AddressDeleteRequest(String userid, String token, String aid) {
        // These class tokens must agree with the generic types BaseResponse and UserInterface
        // declared on the class.
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
        this.aid = aid;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().getAddressDelete(userid, token, aid);
    }
}
