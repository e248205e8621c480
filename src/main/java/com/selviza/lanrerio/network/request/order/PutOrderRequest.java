/*
 * Sends a new status for one order by passing the user id, token, order id and an int state to the
 * service's putOrderStatus2 call, and returns a plain BaseResponse.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class PutOrderRequest extends BaseRequest<BaseResponse,UserInterface>{

    private String userid;
    private String token;
    private String oid;
    /**
     * The state is passed on exactly as given; no range is checked here.
     */
    private int state;

    public PutOrderRequest(String userId, String token, String oid, int state) {
        super(BaseResponse.class,UserInterface.class);
        this.userid = userId;
        this.token = token;
        this.oid=oid;
        this.state=state;
    }


    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putOrderStatus2(userid,token,oid,state);
    }
}
