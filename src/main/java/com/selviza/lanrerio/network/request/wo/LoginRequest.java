/*
 * Phone login request: the phone number, the yzm value and the device id from the constructor are
 * passed to UserInterface.getLogin in that order, and the reply is parsed as LoginResponse.
 */
package com.selviza.lanrerio.network.request.wo;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.LoginResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class LoginRequest extends BaseRequest<LoginResponse, UserInterface> {

    private String phone;
    private String yzm;
    private String device_id;

    public LoginRequest(String phone, String yzm, String device_id) {
        super(LoginResponse.class, UserInterface.class);
        this.phone = phone;
        this.yzm = yzm;
        this.device_id = device_id;
    }

    @Override
    public LoginResponse loadDataFromNetwork() throws Exception {
        return getService().getLogin(phone, yzm, device_id);
    }
}
