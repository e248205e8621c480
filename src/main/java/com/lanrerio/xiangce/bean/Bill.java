package com.lanrerio.xiangce.bean;

public class Bill {
	public String Data;//字符串数据
	public String Result;//code码
	public String Error;//错误提示
}
