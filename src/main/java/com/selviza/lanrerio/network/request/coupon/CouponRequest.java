/*
 * Fetches one user's coupon list: the constructor stores the user id and token, and
 * loadDataFromNetwork passes both to the service's getCouponList call and returns its
 * CouponResponse unchanged.
 */
package com.selviza.lanrerio.network.request.coupon;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class CouponRequest extends BaseRequest<CouponResponse,UserInterface>{
    private String userid;
    private String token;

    public CouponRequest(String userid,String token) {
        super(CouponResponse.class,UserInterface.class);
        this.userid=userid;
        this.token=token;
    }

    @Override
    public CouponResponse loadDataFromNetwork() throws Exception {
        // Any exception from the service call propagates to whoever runs the request.
        return getService().getCouponList(userid,token);
    }
}
