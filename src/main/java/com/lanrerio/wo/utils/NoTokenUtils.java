/*
 * Handles a lost login token. It sends a local broadcast whose action is the package name plus
 * "finsh", marks the user as logged out, then opens WoActivity through SceneChangeUtils.
 */
package com.lanrerio.wo.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanrerio.wo.WoActivity;
import com.lanrerio.wo.entry.UserInfo;
import com.lanrerio.wo.utils.animation.SceneChangeUtils;

public class NoTokenUtils {

	public static void onTokenfinish(Activity activity) {
		// 跳转页面
		Intent intent = new Intent(); // 创建Intent对象
		intent.setAction(activity.getPackageName() + "finsh"); // 设置Intent对象的action属性
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		UserInfo.getInstance().setIsLogin(activity,false);
		SceneChangeUtils.viewClick(activity, WoActivity.newIntent(activity));
	}

}
