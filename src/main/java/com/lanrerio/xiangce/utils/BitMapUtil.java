/*
 * Builds a new xUtils BitmapUtils image loader for the given context on every call, and shares
 * none between calls.
 */
package com.lanrerio.xiangce.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitMapUtil {

	/**
	 * 加载图片的BitMapUtil
	 * @param context
	 * @return
	 */
	public static BitmapUtils getBitmapUtil(Context context){
		return new BitmapUtils(context);
	}
}
