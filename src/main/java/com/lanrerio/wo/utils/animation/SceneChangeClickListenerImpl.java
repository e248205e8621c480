/*
 * Click listener that starts a target activity through SceneChangeUtils.viewClick and passes the
 * clicked view along. The intent is either built from a target class or supplied directly, and
 * setIntent can replace it later.
 */
package com.lanrerio.wo.utils.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * View的点击事件
 */
public class SceneChangeClickListenerImpl implements View.OnClickListener {

	private Activity activity;
	private Intent intent;

	public SceneChangeClickListenerImpl(
			Activity activity,
			Class<? extends Activity> toActivity) {
		this.activity = activity;
		this.intent = new Intent(activity, toActivity);
	}

	public SceneChangeClickListenerImpl(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {

		// If the intent has been set to null, clicks are ignored.
		if (activity != null && intent != null) {
			SceneChangeUtils.viewClick(activity, v, intent);
		}

	}

}
