/*
 * Requests album information through getOrderAblumsInfo. The constructor packs the user id, token
 * and album ids into an AblumsBody, and loadDataFromNetwork sends that body's getForm() result.
 * The reply is read as a SaveShareResponse, the same type the save-share list request returns.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;
import com.selviza.lanrerio.network.request.BaseBody;

public class GetOrderAblumsRequest extends BaseRequest<SaveShareResponse,UserInterface>{

    private  AblumsBody ablumsBody;
    /**
     * albumids is stored as one string, without splitting or checking.
     */
    public GetOrderAblumsRequest(String userid,String token ,String albumids) {
        super(SaveShareResponse.class,UserInterface.class);
        ablumsBody=new AblumsBody(userid,token,albumids);
    }

    @Override
    public SaveShareResponse loadDataFromNetwork() throws Exception {
        return getService().getOrderAblumsInfo(ablumsBody.getForm());
    }



    /**
     * This is a non-static inner class, so each AblumsBody holds a reference to its enclosing
     * request and can only be built through one.
     */
    public class AblumsBody extends BaseBody{
        private String user_id;
        private  String token;
        private  String album_id;

        public AblumsBody(String userId, String token, String albumIds) {
            this.user_id=userId;
            this.token=token;
            this.album_id=albumIds;
        }
    }

}
