package com.selviza.lanrerio.network.request.address;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class PostAddAddressRequest extends BaseRequest<BaseResponse, UserInterface> {

    private AddressBody addressBody;

    public PostAddAddressRequest(AddressBody addressBody) {
        super(BaseResponse.class, UserInterface.class);
        this.addressBody = addressBody;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postAddressadd(addressBody.getForm());
    }

    /** The fields of an address update; a new address has no a_id, so the form leaves it out. */
    public static class AddressBody extends PostUpdateAddressRequest.AddressUpdate {
    }
}
