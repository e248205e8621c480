/*
 * Calls the service's getCouponablenum with the stored user id and token and returns its
 * CouponNumResponse. It sits in the order package but uses the same UserInterface service as the
 * coupon requests.
 */
package com.selviza.lanrerio.network.request.order;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.CouponNumResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class GetCouponNumRequest extends BaseRequest<CouponNumResponse,UserInterface>{

    private String userid;
    private String token;

    public GetCouponNumRequest(String userId,String token) {
        super(CouponNumResponse.class,UserInterface.class);
        this.userid=userId;
        this.token=token;
    }

    @Override
    public CouponNumResponse loadDataFromNetwork() throws Exception {
        return getService().getCouponablenum(userid,token);
    }
}
