/*
 * Fetches the main goods information from the album service; the request takes no arguments, so
 * every run makes the same getMainGoodsInfo call and returns a GoodsListResult.
 */
package com.selviza.lanrerio.network.request.albums;

import com.selviza.lanrerio.network.BaseRequest;
import com.selviza.lanrerio.network.entity.GoodsListResult;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;

public class GetGoodsRequest extends BaseRequest<GoodsListResult, AlbumInterface> {
    public GetGoodsRequest() {
        super(GoodsListResult.class, AlbumInterface.class);
    }

    @Override
    public GoodsListResult loadDataFromNetwork() throws Exception {
        return getService().getMainGoodsInfo();
    }
}
