/*
 * Sends a phone number to UserInterface.getCode through the service that BaseRequest supplies and
 * returns the reply as a plain BaseResponse.
 */
package com.selviza.lanrerio.network.request.wo;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetCodeRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String phone;

    public GetCodeRequest(String phone) {
        super(BaseResponse.class, UserInterface.class);
        this.phone = phone;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().getCode(phone);
    }
}
