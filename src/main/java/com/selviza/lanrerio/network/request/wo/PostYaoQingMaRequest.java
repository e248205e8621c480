/*
 * Submits a bpcode for a user through UserInterface.postYaoQingMa and returns a plain
 * BaseResponse.
 */
package com.selviza.lanrerio.network.request.wo;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class PostYaoQingMaRequest extends BaseRequest<BaseResponse, UserInterface> {

    private String userid;
    private String token;
    private String bpcode;

    public PostYaoQingMaRequest(String userid, String token, String bpcode) {
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
        this.bpcode = bpcode;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The service takes userid, bpcode, token, which differs from the constructor's order of
        // userid, token, bpcode.
        return getService().postYaoQingMa(userid, bpcode, token);
    }
}
