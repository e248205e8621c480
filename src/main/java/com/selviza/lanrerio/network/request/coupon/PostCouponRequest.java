/*
 * Sends a coupon code for a user through the service's addCoupon call, passing the stored user id,
 * token and code, and returns the plain BaseResponse the service gives back.
 */
package com.selviza.lanrerio.network.request.coupon;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class PostCouponRequest extends BaseRequest<BaseResponse,UserInterface>{
    private String userid;
    private String token;
    private String code;

    public PostCouponRequest(String userid , String token, String code) {
        super(BaseResponse.class,UserInterface.class);
        this.userid=userid;
        this.token=token;
        this.code=code;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // The arguments go in the same order the constructor takes them: user id, token, code.
        return getService().addCoupon(userid,token,code);
    }
}
