/*
 * Static method that takes an error code and a Context; its body is empty, so a call has no
 * effect.
 */
package com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.util;

import android.content.Context;

public class ErrorCodeUtil {
	public static void dealWithErrorCode(int code,Context context){
	}
}
