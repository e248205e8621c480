// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central): a bucket, by name.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    private final String name;

    public OSSBucket(String name) {
        this.name = name;
    }

    public String getBucketName() {
        return name;
    }
}
