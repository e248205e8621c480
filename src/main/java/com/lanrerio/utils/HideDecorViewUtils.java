package com.lanrerio.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Hides the status and navigation bars. hide lays the content out over the whole screen (album
 * pages); hide2 keeps the content inside the visible area. Before API 19 the bars come back on the
 * next touch, so callers hide again on touches.
 */
public class HideDecorViewUtils {

    public static void hide(Activity activity) {
        set(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hide2(Activity activity) {
        set(activity, 0);
    }

    private static void set(Activity activity, int layoutFlags) {
        if (activity == null) {
            return;
        }
        int flags = layoutFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
