/*
 * Callback from the save-and-share list rows to their host. Both methods pass the row position and
 * the SaveAndShareResult.SaveAndShareInfo item shown in that row.
 */
package com.lanrerio.xiangce.interfaces;

import com.lanrerio.xiangce.zdev.api.results.SaveAndShareResult;

public interface OnSaveAndShareAdapterClickListener {
	
	/**
	 * checkBox监听
	 */
	public void onSaveAndShareAdapterCheckBoxClickListener(int position,SaveAndShareResult.SaveAndShareInfo info);
	
	/**
	 * delete按钮点击监听
	 */
	public void onSaveAndShareAdapterDeleteClickListener(int position,SaveAndShareResult.SaveAndShareInfo info);
}
