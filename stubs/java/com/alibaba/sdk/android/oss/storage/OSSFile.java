// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central), a small working replacement:
// uploadInBackground sends the file with HTTP PUT to http://<host>/<key> on its own thread,
// reporting progress while it sends, then success (2xx answer) or failure.
package com.alibaba.sdk.android.oss.storage;

import android.util.Base64;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class OSSFile {
    private final OSSService service;
    private final OSSBucket bucket;
    private final String key;
    private File file;
    private String contentType;
    private boolean checkMd5;

    public OSSFile(OSSService service, OSSBucket bucket, String key) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) throw new FileNotFoundException(path);
        this.file = f;
        this.contentType = contentType;
    }

    /** Sends the file's MD5 as Content-MD5 so the server can check what it received. */
    public void enableUploadCheckMd5sum() {
        checkMd5 = true;
    }

    public TaskHandler uploadInBackground(final SaveCallback callback) {
        final TaskHandler task = new TaskHandler();
        // Unlike the OSS SDK, this stub builds the URL from the default host and the key alone,
        // leaving out the bucket, and sends the request unsigned; the bucket name shows up only in
        // failure messages.
        final String url = "http://" + service.getGlobalDefaultHostId() + "/" + key;
        new Thread(() -> upload(url, task, callback), "oss-upload").start();
        return task;
    }

    private void upload(String url, TaskHandler task, SaveCallback callback) {
        HttpURLConnection c = null;
        try {
            int total = (int) file.length();
            c = (HttpURLConnection) new URL(url).openConnection();
            task.connection = c;
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(total);
            if (contentType != null && !contentType.contains("*")) c.setRequestProperty("Content-Type", contentType);
            if (checkMd5) c.setRequestProperty("Content-MD5", md5(file));
            byte[] buf = new byte[32 * 1024];
            int sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                for (int n; !task.cancelled && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    callback.onProgress(key, sent, total);
                }
            }
            if (task.cancelled) return;
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for PUT " + url);
            callback.onSuccess(key);
        } catch (Exception e) {
            if (!task.cancelled) callback.onFailure(key, new OSSException(bucket.getBucketName(), key, e));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static String md5(File f) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[32 * 1024];
        try (InputStream in = new FileInputStream(f)) {
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
        }
        return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
    }
}
