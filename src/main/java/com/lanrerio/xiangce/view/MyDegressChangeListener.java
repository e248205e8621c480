package com.lanrerio.xiangce.view;

/**
 * 监听偏移角度
 *
 */
public interface MyDegressChangeListener {
	/**
	 * 角度的改变回调方法
	 * @param degress
	 */
	public void degreesChangeListener(float degress);
}
