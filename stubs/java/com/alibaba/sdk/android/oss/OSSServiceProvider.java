// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central): gives the one OSSService.
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
    private static final OSSService service = new OSSService();

    public static OSSService getService() {
        return service;
    }
}
