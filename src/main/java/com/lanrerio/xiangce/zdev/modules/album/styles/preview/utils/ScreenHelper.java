/*
 * Places and styles a view from template data multiplied by a scale factor. A TextView gets a
 * pixel font size, text and hint color, and a gravity chosen from orientation and alignment. Every
 * view gets margins and size from the data's x, y, width and height.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.preview.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.entities.Data;

public class ScreenHelper {
	public static void format(View view, Data dataInfo, float scale) {
		if (view instanceof TextView) {
			// parseColor throws IllegalArgumentException when font_color is not a color string it
			// accepts.
			int fontcolor = Color.parseColor(dataInfo.font_color);
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, dataInfo.font_size * scale);
			((TextView) view).setTextColor(fontcolor);
			((TextView) view).setHintTextColor(fontcolor);
			// For "h", align -1, 0 and 1 give left, centre and right; "v" maps them to top, centre
			// and bottom. Any other align gives top-left, and any other orientation leaves the
			// gravity as it was.
			if ("h".equals(dataInfo.vertical)) {
				switch (dataInfo.font_align) {
				case -1:
					((TextView) view).setGravity(Gravity.LEFT);
					break;
				case 0:
					((TextView) view).setGravity(Gravity.CENTER);
					break;
				case 1:
					((TextView) view).setGravity(Gravity.RIGHT);
					break;
				default:
					((TextView) view).setGravity(Gravity.TOP | Gravity.LEFT);
					break;
				}
			} else if ("v".equals(dataInfo.vertical)) {
				switch (dataInfo.font_align) {
				case -1:
					((TextView) view).setGravity(Gravity.TOP);
					break;
				case 0:
					((TextView) view).setGravity(Gravity.CENTER);
					break;
				case 1:
					((TextView) view).setGravity(Gravity.BOTTOM);
					break;
				default:
					((TextView) view).setGravity(Gravity.TOP | Gravity.LEFT);
					break;
				}
			}
		}
		// The parent must lay out with FrameLayout params; e.g. x 101 at scale 0.5 gives
		// leftMargin 50, since the cast drops the fraction.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = (int) (dataInfo.x * scale);
		params.topMargin = (int) (dataInfo.y * scale);
		params.width = (int) (dataInfo.width * scale);
		params.height = (int) (dataInfo.height * scale);
		view.requestLayout();
	}
}
