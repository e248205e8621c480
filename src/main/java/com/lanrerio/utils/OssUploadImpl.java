/*
 * Starts an asynchronous upload of a local image through the Alibaba OSS Android SDK and turns the
 * SDK callback into an OnOssUploadListener call. start builds the object key, sets up the file
 * with MD5 checking and returns at once; the result arrives later in the SaveCallback.
 */
package com.lanrerio.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.orhanobut.logger.Logger;
import com.lanrerio.xiangce.zdev.modules.album.upload.aliyun.Aliyun;
import com.lanrerio.xiangce.zdev.utils.ZjjDateUtils;

import java.io.FileNotFoundException;

/**
 * Uploads one local file to the "lanrerio-bj" bucket and reports its URL through onOssUploadListener.
 */
public class OssUploadImpl {
    private OnOssUploadListener onOssUploadListener;

    public OssUploadImpl(OnOssUploadListener onOssUploadListener) {
        this.onOssUploadListener = onOssUploadListener;
    }

    /**
     * Only this constructor also runs Aliyun.init with the given context.
     */
    public OssUploadImpl(Context context, OnOssUploadListener onOssUploadListener) {
        this.onOssUploadListener = onOssUploadListener;
        Aliyun.init(context);
    }

    public void start(String imgpath) {
        // Object keys sit under "android/" and are named by ZjjDateUtils.generateFileName from the
        // local path.
        final String filePath = "android/" + ZjjDateUtils.generateFileName(imgpath);
        // 获取oss实例
        final OSSService ossService = OSSServiceProvider.getService();

        // 设置bucket
        OSSBucket ossBucket = ossService.getOssBucket("lanrerio-bj");

        // 设置文件

        OSSFile ossFile = ossService.getOssFile(ossBucket, filePath);
        try {
            ossFile.setUploadFilePath(imgpath, "image/*");

            // Asks the SDK to verify the upload with an MD5 checksum.
            ossFile.enableUploadCheckMd5sum();
            ossFile.uploadInBackground(new SaveCallback() {

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                }

                @Override
                public void onSuccess(String objectKey) {
                    // The reported URL is the fixed host followed by the same object key, not a
                    // value taken from the SDK.
                    String url = "http://oss-bucket.storage.example/" + filePath;
                    if (onOssUploadListener != null) {
                        onOssUploadListener.onSuccess(url);
                    }
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    ossException.printStackTrace();
                    if (onOssUploadListener != null) {
                        onOssUploadListener.onFailure();
                    }
                    Logger.e(ossException, "OSS upload failed");
                }
            });

        } catch (FileNotFoundException e) {
            // If the local file is missing, the exception is only printed and the listener
            // receives no callback.
            e.printStackTrace();
        }
    }


}
