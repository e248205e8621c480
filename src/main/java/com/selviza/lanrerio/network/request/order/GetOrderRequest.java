/*
 * Fetches a user's order list by passing the stored user id and token to the service's
 * getOrderList call, and returns an OrderListResponse.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetOrderRequest extends BaseRequest<OrderListResponse,UserInterface>{
    private String userid;
    private String token;

    /**
     * Both values are fixed here, since the fields have no setters.
     */
    public GetOrderRequest(String userId,String token) {
        super(OrderListResponse.class,UserInterface.class);
        this.userid = userId;
        this.token=token;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        return getService().getOrderList(userid,token);
    }
}
