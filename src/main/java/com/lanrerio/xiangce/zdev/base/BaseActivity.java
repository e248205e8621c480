/*
 * Abstract base activity that fixes the setup order findViews, then registerEvents, then init, and
 * keeps the decor hidden through HideDecorViewUtils.hide2 on create, on resume and on each
 * touch-down. It also records when destruction has begun, so other code can check
 * isDestoryRequested.
 */
package com.lanrerio.xiangce.zdev.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lanrerio.utils.HideDecorViewUtils;

public abstract class BaseActivity extends Activity {
	/**
	 * Set to true only in onDestroy, and never reset.
	 */
	private boolean isDestoryRequested;

	/**
	 * 查找VIEW
	 */
	protected abstract void findViews();

	/**
	 * 注册监听
	 */
	protected abstract void registerEvents();

	/**
	 * 初始化
	 */
	protected abstract void init();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HideDecorViewUtils.hide2(this);
		// The base sets no content view, and findViews runs first, so subclass views have to exist
		// by the time it is called.
		findViews();
		registerEvents();
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onTouchEvent only receives touches that no child view consumed, so hide2 is reapplied
		// only for those touch-downs.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HideDecorViewUtils.hide2(this);
			break;
		default:
			break;
		}
		// Returning the superclass result keeps the default touch handling after the decor is
		// hidden.
		return super.onTouchEvent(event);
	}

	protected Context getContext() {
		return this;
	}
	@Override
	public void onResume() {
		super.onResume();
		HideDecorViewUtils.hide2(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public boolean isDestoryRequested() {
		return isDestoryRequested;
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so any code that runs during teardown already sees true.
		isDestoryRequested = true;
		super.onDestroy();
	}

}
