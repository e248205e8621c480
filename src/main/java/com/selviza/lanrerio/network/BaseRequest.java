/*
 * Base for the app's RoboSpice requests: it binds a result type to the Retrofit interface whose
 * service getService() returns.
 */
package com.selviza.lanrerio.network;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

public abstract class BaseRequest<T, R> extends RetrofitSpiceRequest<T, R> {

    public BaseRequest(Class<T> resultClass, Class<R> retrofitInterface) {
        super(resultClass, retrofitInterface);
    }
}
