/*
 * Sends the user back to login. It starts LoginActivity, then finishes the screen held in
 * MainActivity.mainActivity and kills the current process.
 */
package com.lanrerio.xiangce.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.lanrerio.xiangce.zdev.modules.main.MainActivity;
import com.lanrerio.xiangce.zdev.modules.login.LoginActivity;

/**
 * 重新登录 工具类
 */
public class ReLoginUtil {
	/**
	 * 回到登录界面,并结束MainActivity,杀死当前进程
	 */
	public static void startLoginActivity(Activity context){
		Intent intent = new Intent(context,LoginActivity.class);
		context.startActivity(intent);
		// When no MainActivity is held, the login screen still starts, but the process keeps
		// running.
		if (MainActivity.mainActivity != null) {
			MainActivity.mainActivity.finish();
			Process.killProcess(Process.myPid());//根据进程号杀死进程
		}
	}
}
