package com.lanrerio.xiangce.bean;

public class ProblemRegister {
	public String Data;//字符串数据
	public String Result;//code码
	public String Error;//错误提示
}
