package com.lanrerio.xiangce.interfaces;

/**
 * 收货地址相关的点击事件监听
 */
public interface OnAddressInfoClickListener {
	/**
	 * 删除按钮点击
	 * @param position
	 */
	public void onAddressDeleteClickListener(int position);
	
	/**
	 * 编辑按钮点击
	 * @param position
	 */
	public void onAddressEditClickListener(int position);
	
	/**
	 * 默认地址按钮点击
	 * @param checkedId
	 * @param position
	 */
	public void onAddressDefaultClickListener(boolean checkedId,int position);
}
