/*
 * Wraps android.util.Log behind one static switch that setLogEnable flips for the whole process.
 * String.valueOf turns a null msg into the text "null".
 */
package com.lanrerio.xiangce.utils;

import android.util.Log;

/**
 * 日志工具类,可统一关闭
 */
public class LogUtil {

	private static boolean LOG_ENABLE = true;

	public static void setLogEnable(boolean logEnable) {
		LOG_ENABLE = logEnable;
	}

	public static void i(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
