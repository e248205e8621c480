// Stand-in for the Umeng update SDK (not on Maven Central): result of an update check.
// status 0 = a newer version exists (info set), 1 = no update (info null).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse info);
}
