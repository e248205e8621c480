/*
 * Runs the uploads as a chain: onStart clears urls and calls next, which uploads the file at index
 * urls.size(). Each success is posted to the main looper, appended to urls and followed by the
 * next upload, so files go one at a time. Once urls is as long as paths, the listener gets a copy
 * of urls.
 */
package com.lanrerio.aliyunoss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrerio.utils.OnOssUploadListener;
import com.lanrerio.utils.OssUploadImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a list of local files to OSS one after another (OssUploadImpl) and reports all their
 * URLs in the order given, or a failure as soon as one file fails.
 */
public class OssUploadTaskImpl implements OnOssUploadListener {
    private final Context context;
    private final List<String> paths;
    private final List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OssUploadListener ossUploadListener;

    public OssUploadTaskImpl(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOssUploadListener(OssUploadListener ossUploadListener) {
        this.ossUploadListener = ossUploadListener;
    }

    public void onStart() {
        urls.clear();
        next();
    }

    private void next() {
        // An empty paths list succeeds at once with an empty list.
        if (urls.size() == paths.size()) {
            if (ossUploadListener != null) ossUploadListener.onSuccess(new ArrayList<>(urls));
            return;
        }
        String path = paths.get(urls.size());
        // A null entry or a path that is not an existing regular file ends the run with onFailure,
        // and the rest are not uploaded.
        if (path == null || !new File(path).isFile()) {
            onFailure();
            return;
        }
        new OssUploadImpl(context, this).start(path);
    }

    @Override
    public void onSuccess(String path) {
        handler.post(() -> {
            urls.add(path);
            next();
        });
    }

    @Override
    public void onFailure() {
        // Nothing calls next after a failure, so the chain stops here.
        handler.post(() -> {
            if (ossUploadListener != null) ossUploadListener.onFailure();
        });
    }
}
