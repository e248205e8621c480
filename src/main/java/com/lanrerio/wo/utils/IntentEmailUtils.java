/*
 * Opens an email app with a prefilled recipient, subject and body through an ACTION_SENDTO intent,
 * and shows a toast instead when no app can handle it.
 */
package com.lanrerio.wo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanrerio.xiangce.zdev.utils.Toaster;

public class IntentEmailUtils {
	public static void send(Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			// The mailto: scheme makes only email apps match the intent.
			intent.setData(Uri.parse("mailto:support@mail.example"));
			intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
			intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toaster.toast(activity, "请安装邮件客服端");
		}
	}
}
