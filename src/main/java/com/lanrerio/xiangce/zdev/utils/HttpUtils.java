/*
 * Routes GET and POST requests through one shared asynchronous client, configured in a static
 * block that runs when the class loads and so before any request. Each call returns a
 * RequestHandle that can cancel it.
 */
package com.lanrerio.xiangce.zdev.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpUtils {
    public static final AsyncHttpClient defaultClient = new AsyncHttpClient();

    static {
        //设置超时时间为1小时
        defaultClient.setTimeout(1000 * 60 * 60);
    }

    public static RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return defaultClient.get(url, params, responseHandler);
    }

    public static RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return defaultClient.post(url, params, responseHandler);
    }
}
