package com.lanrerio.xiangce.bean;

public class Picture {
	public int pictureWidth;//图片宽
	public int pictureHight;//图片高
	public int pictureData;
	public int orientation;//图片角度
	public String picturePath;//图片绝对路径
	
}
