/*
 * Asks the service's deleteOrder call to act on one order, identified by the stored order id along
 * with the user id and token, and returns a plain BaseResponse.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class DeleteOrderRequest extends BaseRequest<BaseResponse,UserInterface>{
    private String userid;
    private String token;
    private String oid;

    /**
     * The parameter is named userId, but it is stored in the userid field that loadDataFromNetwork
     * reads.
     */
    public DeleteOrderRequest(String userId,String token ,String oid) {
        super(BaseResponse.class,UserInterface.class);
        this.userid = userId;
        this.token = token;
        this.oid = oid;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().deleteOrder(userid,token,oid);
    }
}
