// Stand-in for the Umeng update SDK (not on Maven Central). There is no update server: every check
// answers "no update" (status 1) to the listener on the main thread and never shows a popup.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    /** No update ever comes, so there is no popup to switch on or off. */
    public static void setUpdateAutoPopup(boolean popup) {
    }

    public static void setUpdateListener(UmengUpdateListener l) {
        listener = l;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(1, null));
    }
}
