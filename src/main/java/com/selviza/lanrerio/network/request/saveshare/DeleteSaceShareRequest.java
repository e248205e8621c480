/*
 * Calls the service's deleteSaveShare with the stored user id, token and aid, and returns a plain
 * BaseResponse.
 */
package com.selviza.lanrerio.network.request.saveshare;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class DeleteSaceShareRequest extends BaseRequest<BaseResponse,UserInterface> {

    private String userid;
    private String token;
    private String aid;

    /**
     * The aId parameter is stored in the aid field and sent as the third argument, after the user
     * id and token.
     */
    public DeleteSaceShareRequest(String userId,String token ,String aId) {
        super(BaseResponse.class,UserInterface.class);
        this.userid = userId;
        this.token = token;
        this.aid=aId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().deleteSaveShare(userid,token,aid);
    }
}
