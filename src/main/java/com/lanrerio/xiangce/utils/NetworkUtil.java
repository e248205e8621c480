/*
 * Shows a dialog when the device has no active network. The dialog offers to open the wireless
 * settings or to dismiss. When a network is present, nothing happens.
 */
package com.lanrerio.xiangce.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkUtil {
	/**
	 * 如果网络未连接，则弹出提示，可跳转到网络设置
	 */
	public static void checkNetworkState(final Activity activity) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active. Only that null case
		// triggers the dialog, and a non-null but disconnected network does not.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle("提示");
			dialog.setMessage("网络连接失败，请设置网络连接!");
			// startActivity is wrapped in a try block so that a device without this settings
			// screen prints the error instead of crashing.
			dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						Intent intent = new Intent(
								Settings.ACTION_WIRELESS_SETTINGS);
						activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// AlertDialog must be shown from the UI thread, so callers need to invoke this method
			// there.
			dialog.show();
		}
	}
}
