/*
 * Callbacks for a single OSS upload: the uploaded file's URL, or failure.
 */
package com.lanrerio.utils;

/**
 * ossUploadLister监听
 *
 */

public interface OnOssUploadListener {

    void onSuccess(String path);

    void onFailure();
}
