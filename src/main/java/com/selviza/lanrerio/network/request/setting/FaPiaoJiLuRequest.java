/*
 * Calls the service's getFapiaoJiluList with the stored user id and token and returns a
 * FaPiaoJILuResponse. It differs from FaPiaoRequest only in the service method and response type.
 */
package com.selviza.lanrerio.network.request.setting;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.FaPiaoJILuResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class FaPiaoJiLuRequest extends BaseRequest<FaPiaoJILuResponse,UserInterface>{
    private String userid;
    private String token;

    public FaPiaoJiLuRequest(String userId,String token) {
        super(FaPiaoJILuResponse.class,UserInterface.class);
        this.userid = userId;
        this.token=token;
    }

    @Override
    public FaPiaoJILuResponse loadDataFromNetwork() throws Exception {
        return getService().getFapiaoJiluList(userid,token);
    }
}
