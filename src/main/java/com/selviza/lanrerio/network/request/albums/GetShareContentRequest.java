/*
 * Fetches share content for one id through the album service's getShareContent, sending the id
 * string exactly as given to the constructor and returning a ShareResponse.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.ShareResponse;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;

public class GetShareContentRequest extends BaseRequest<ShareResponse, AlbumInterface> {

    private String id;
    public GetShareContentRequest(String id) {
        super(ShareResponse.class, AlbumInterface.class);
        this.id = id;
    }

    @Override
    public ShareResponse loadDataFromNetwork() throws Exception {
        return getService().getShareContent(id);
    }
}
