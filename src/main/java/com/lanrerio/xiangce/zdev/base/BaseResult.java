package com.lanrerio.xiangce.zdev.base;

import java.io.Serializable;

/**
 * Serializable base of every result type; check result before reading data.
 */
public class BaseResult implements Serializable {
	public int errorCode;
	public int result; // 0不执行 1执行成功,并有正常数据 2传值错误 3未返回正常数据，可弹出系统繁忙或者无记录
	public String msg;	//	错误提示
}
