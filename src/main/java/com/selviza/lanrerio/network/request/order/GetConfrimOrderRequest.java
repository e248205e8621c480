/*
 * Calls the service's getConfrimOrder with the stored user id, token and order id, and returns the
 * result as a plain BaseResponse rather than a typed entity.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetConfrimOrderRequest extends BaseRequest<BaseResponse,UserInterface>{
    private String userid;
    private String token ;
    private String oid;
    public GetConfrimOrderRequest(String userid, String token, String oid) {
        super(BaseResponse.class, UserInterface.class);
        this.userid = userid;
        this.token = token;
        this.oid = oid;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // Each call reuses the values fixed in the constructor. The fields have no setters, so
        // another order needs a new request.
        return getService().getConfrimOrder(userid,token,oid);
    }
}
