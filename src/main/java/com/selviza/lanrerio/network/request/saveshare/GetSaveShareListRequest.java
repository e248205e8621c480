/*
 * Fetches a user's save-share list by passing the stored user id and token to the service's
 * getSaveShareList call. The reply is a SaveShareResponse, the same type GetOrderAblumsRequest
 * uses.
 */
package com.selviza.lanrerio.network.request.saveshare;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetSaveShareListRequest extends BaseRequest<SaveShareResponse,UserInterface>{

    private String userid;
    private String token;

    public GetSaveShareListRequest(String userId,String token) {
        super(SaveShareResponse.class,UserInterface.class);
        this.userid = userId;
        this.token=token;
    }

    @Override
    public SaveShareResponse loadDataFromNetwork() throws Exception {
        return getService().getSaveShareList(userid,token);
    }
}
