// Stand-in for the old Alibaba OSS Android SDK (not on Maven Central): handle of a background
// upload. cancel() stops it; a cancelled upload reports nothing more.
package com.alibaba.sdk.android.oss.storage;

import java.net.HttpURLConnection;

public class TaskHandler {
    volatile boolean cancelled;
    volatile HttpURLConnection connection;

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }
}
