/*
 * Reads the stored user from the local greenDAO database through DaoUtils.
 */
package com.lanrerio.xiangce.utils;

import android.content.Context;

import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.User;
import com.lanrerio.xiangce.zdev.utils.DaoUtils;

/**
 * 用户信息工具类
 */
public class UserInfoUtil {

	/**
	 * 获取用户信息
	 */
	public static User getUserinfo(Context context){
		User userInfo = null;
		DaoSession session = DaoUtils.getDaoSession(context);
		// Always loads row id 1 as the current user. loadByRowId gives null when that row does not
		// exist, so callers must handle null.
		userInfo = session.getUserDao().loadByRowId(1L);
		return userInfo;
	}
}
