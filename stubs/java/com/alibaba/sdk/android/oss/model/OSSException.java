// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central): a failed OSS operation.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String bucketName, String objectKey, Exception cause) {
        super(bucketName + "/" + objectKey + ": " + cause, cause);
    }
}
