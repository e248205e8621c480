package com.lanrerio.xiangce.interfaces;

/**
 * 订单列表中的结构体 打开单的这里的接口
 */
public interface OnOrderListDetailClickListener {
	/**
	 * 打开单
	 * @param position
	 */
	public void onOrderListDetailClickListener(int position);
}
