/*
 * Fetches the details of one order by passing the stored user id, token and order id to the
 * service's getOrderDetails call, and returns the resulting OrderDetailsResponse.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.OrderDetailsResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetOrderDetailsRequest extends BaseRequest<OrderDetailsResponse,UserInterface>{
    private String userid;
    private String token;
    private String oid;

    public GetOrderDetailsRequest(String userId,String token, String oid) {
        super(OrderDetailsResponse.class,UserInterface.class);
        this.userid = userId;
        this.token = token;
        this.oid = oid;
    }

    @Override
    public OrderDetailsResponse loadDataFromNetwork() throws Exception {
        // Exceptions from the service call are not caught here. They propagate to whoever runs the
        // request.
        return getService().getOrderDetails(userid,token,oid);
    }
}
