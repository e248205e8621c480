// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central), a small working replacement:
// files are stored under http://<host>/<key>. The default host is the one whose URLs the app
// builds for its uploads; the stand-in backend behind every .example host stores and serves them.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
    private volatile String host = "oss-bucket.storage.example";

    public void setApplicationContext(Context context) {
    }

    /** Host (or host:port) that uploads go to. */
    public void setGlobalDefaultHostId(String host) {
        this.host = host;
    }

    public String getGlobalDefaultHostId() {
        return host;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String key) {
        return new OSSFile(this, bucket, key);
    }
}
