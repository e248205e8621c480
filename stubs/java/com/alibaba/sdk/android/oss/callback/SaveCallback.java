// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central): outcome of an upload,
// called on the upload thread. onProgress gives bytes sent so far and the file size.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {
    void onSuccess(String objectKey);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
