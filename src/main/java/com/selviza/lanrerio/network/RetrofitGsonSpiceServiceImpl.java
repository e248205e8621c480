/*
 * RoboSpice service that runs Retrofit requests with Gson parsing against RequestApi.BASE_URL;
 * onCreate registers the UserInterface and AlbumInterface services that requests obtain through
 * getService().
 */
package com.selviza.lanrerio.network;

import com.lanrerio.xiangce.zdev.api.RequestApi;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.selviza.lanrerio.network.interfaces.AlbumInterface;
import com.selviza.lanrerio.network.interfaces.UserInterface;

public class RetrofitGsonSpiceServiceImpl extends RetrofitGsonSpiceService {

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(UserInterface.class);
        addRetrofitInterface(AlbumInterface.class);
    }

    @Override
    protected String getServerUrl() {
        return RequestApi.BASE_URL;
    }
}
