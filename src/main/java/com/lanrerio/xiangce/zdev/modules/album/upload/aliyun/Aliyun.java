package com.lanrerio.xiangce.zdev.modules.album.upload.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;

/**
 * Sets up the shared OSS service before an upload: the app context and the host that the files go
 * to (by default the host of the thumbnail URLs that OssUploadImpl builds).
 */
public class Aliyun {
    private static final String DEFAULT_HOST = "oss-bucket.storage.example";

    public static void init(Context context) {
        init(context, DEFAULT_HOST);
    }

    public static void init(Context context, String host) {
        OSSService ossService = OSSServiceProvider.getService();
        ossService.setApplicationContext(context.getApplicationContext());
        ossService.setGlobalDefaultHostId(host);
    }
}
