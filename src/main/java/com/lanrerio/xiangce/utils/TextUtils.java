/*
 * Holds one digit check that accepts only ASCII 0-9, at least one digit; null gives false.
 */
package com.lanrerio.xiangce.utils;

/**
 * 字符串工具类
 */
public class TextUtils {

	/**
	 * 是否全部由数字组成
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
}
