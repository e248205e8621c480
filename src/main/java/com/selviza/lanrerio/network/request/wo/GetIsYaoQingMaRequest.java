/*
 * Wraps UserInterface.getIsYaoQingMa for one user: loadDataFromNetwork passes the user id and
 * token from the constructor unchanged, in that order, and the result is read as a plain
 * BaseResponse.
 */
package com.selviza.lanrerio.network.request.wo;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetIsYaoQingMaRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String userid;
    private String token;

    public GetIsYaoQingMaRequest(String userid, String token) {
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;

    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().getIsYaoQingMa(userid, token);
    }
}
