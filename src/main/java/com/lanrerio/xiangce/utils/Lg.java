/*
 * Log wrappers that write everything under one tag and prefix the message with a class name. The
 * class is either the passed Class or the passed object's runtime class, and a null obj throws. d
 * and i are silenced by setLogEnable(false), while e always logs.
 */
package com.lanrerio.xiangce.utils;

import android.util.Log;

public class Lg {
	
	private static final String TAG = "tg";
	
	/**
	 * Static and process-wide, so one call changes logging for every caller.
	 */
	private static boolean LOG_ENABLE = true;
	
	public static void setLogEnable(boolean logEnable) {
		LOG_ENABLE = logEnable;
	}
	
	public static void d(Object obj,String msg) {
		if (LOG_ENABLE) {
			Class<?> cls = null;
			if (obj instanceof Class<?>) {
				cls = (Class<?>) obj;
			} else {
				cls = obj.getClass();
			}
			Log.d(TAG, cls.getName() + "/MSG/" + msg);
		}
	}
	
	public static void i(Object obj,String msg) {
		if (LOG_ENABLE) {
			Class<?> cls = null;
			if (obj instanceof Class<?>) {
				cls = (Class<?>) obj;
			} else {
				cls = obj.getClass();
			}
			Log.i(TAG, cls.getName() + "/MSG/" + msg);
		}
	}
	
	public static void e(Object obj,String msg) {
		Class<?> cls = null;
		if (obj instanceof Class<?>) {
			cls = (Class<?>) obj;
		} else {
			cls = obj.getClass();
		}
		Log.e(TAG, cls.getName() + "/MSG/" + msg);
	}
}
