/*
 * Fetches the help list through the service's getHelpList call. Unlike the other requests it needs
 * no user id or token, so the constructor takes no arguments.
 */
package com.selviza.lanrerio.network.request.setting;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.HelpResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class HelpRequest extends BaseRequest<HelpResponse,UserInterface>{

    public HelpRequest() {
        super(HelpResponse.class,UserInterface.class);
    }

    @Override
    public HelpResponse loadDataFromNetwork() throws Exception {
        return getService().getHelpList();
    }
}
