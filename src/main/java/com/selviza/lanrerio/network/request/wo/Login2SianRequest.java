/*
 * Login request that forwards an id, a device id and a name to UserInterface.login2Sina and parses
 * the reply as LoginResponse.
 */
package com.selviza.lanrerio.network.request.wo;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.LoginResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class Login2SianRequest extends BaseRequest<LoginResponse, UserInterface> {

    private String id;
    private String deviceid;
    private String name;

    /**
     * The two-argument form leaves name null, so login2Sina then receives a null name.
     */
    @Deprecated
    public Login2SianRequest(String id, String deviceid) {
        super(LoginResponse.class, UserInterface.class);
        this.id = id;
        this.deviceid = deviceid;
    }

    public Login2SianRequest(String id, String deviceid, String name) {
        super(LoginResponse.class, UserInterface.class);
        this.id = id;
        this.deviceid = deviceid;
        this.name = name;
    }

    /**
     * Arguments go out in constructor order: id, deviceid, name.
     */
    @Override
    public LoginResponse loadDataFromNetwork() throws Exception {
        return getService().login2Sina(id, deviceid, name);
    }
}
