/*
 * Calls the service's getFapiaoList with the stored user id and token and returns a
 * FaPiaoResponse. The values are fixed at construction, since the fields have no setters.
 */
package com.selviza.lanrerio.network.request.setting;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class FaPiaoRequest extends BaseRequest<FaPiaoResponse,UserInterface>{

    private String userid;
    private String token;

    public FaPiaoRequest(String userId, String token ) {
        super(FaPiaoResponse.class,UserInterface.class);
        this.userid=userId;
        this.token=token;
    }

    @Override
    public FaPiaoResponse loadDataFromNetwork() throws Exception {
        return getService().getFapiaoList(userid,token);
    }
}
