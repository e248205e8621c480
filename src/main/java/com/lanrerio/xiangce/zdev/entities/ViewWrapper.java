/*
 * Pairs a rendered view with its bitmap, a share size and a small_path, which the constructor
 * leaves null. clearShoddow hides tagged shadow views inside that view before it is used further.
 */
package com.lanrerio.xiangce.zdev.entities;

import android.graphics.Bitmap;
import android.view.View;

public class ViewWrapper {
	public View view;
	public Bitmap bitmap;
	public Size shareSize;
	public String small_path;

	/**
	 * view must be non-null for clearShoddow, which calls findViewWithTag on it.
	 */
	public ViewWrapper(View view, Bitmap bitmap,Size shareSize) {
		this.view = view;
		this.bitmap = bitmap;
		this.shareSize=shareSize;
	}

	/**
	 * 清理阴影，单页背景阴影
	 */
	public void clearShoddow() {
		// findViewWithTag returns the first match in the view or its descendants, so only one view
		// per tag is hidden. Any tag may be absent, hence each null check.
		View shaddow = view.findViewWithTag("shaddow");
		View shaddow0 = view.findViewWithTag("shaddow0");
		View shaddow1 = view.findViewWithTag("shaddow1");
		View shaddow99 = view.findViewWithTag("endshaddow99");
		View shaddow_1 = view.findViewWithTag("shaddow_1");
		View shaddow_0 = view.findViewWithTag("shaddow_0");
		View endshaddow = view.findViewWithTag("endshaddow");
		if (shaddow != null) {
			// INVISIBLE rather than GONE keeps the shadow's layout space, so the other views do
			// not shift position.
			shaddow.setVisibility(View.INVISIBLE);
		}
		if (shaddow_1 != null) {
			shaddow_1.setVisibility(View.INVISIBLE);
		}
		if (endshaddow != null) {
			endshaddow.setVisibility(View.INVISIBLE);
		}
		if (shaddow99 != null) {
			shaddow99.setVisibility(View.INVISIBLE);
		}
		if (shaddow0 != null) {
			shaddow0.setVisibility(View.INVISIBLE);
		}
		if (shaddow1 != null) {
			shaddow1.setVisibility(View.INVISIBLE);
		}
		if (shaddow_0 != null) {
			shaddow_0.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Integer width and height pair, set only through the constructor.
	 */
	public static class Size{
		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
		public int width;
		public int height;
	}
	
}
