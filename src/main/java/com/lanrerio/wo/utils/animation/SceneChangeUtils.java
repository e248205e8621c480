/*
 * Both overloads start the intent from the given activity. The two-argument form then overrides
 * the pending transition with a fade pair, and the three-argument form passes scale-up options to
 * ActivityCompat.
 */
package com.lanrerio.wo.utils.animation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.yibenshiguang.app.R;

/**
 * Starts screens with a transition: a fade, or a scale-up from the clicked view.
 */
public class SceneChangeUtils {

    public static void viewClick(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Called right after startActivity, so the fade applies to this launch.
        activity.overridePendingTransition(R.anim.yb_anim_fade_in, R.anim.yb_anim_fade_out);
    }

    public static void viewClick(Activity activity, View view, Intent intent) {
        // Grows from the view's whole bounds, from 0,0 to its width and height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
