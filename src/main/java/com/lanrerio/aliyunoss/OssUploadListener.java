package com.lanrerio.aliyunoss;

import java.util.List;

/**
 * Outcome of OssUploadTaskImpl, on the main thread.
 */
public interface OssUploadListener {

    /**
     * The URLs of the uploaded files, in the order the files were given.
     */
    void onSuccess(List<String> ossPaths);

    void onFailure();
}
