/*
 * Applies template Data rectangles to views inside a FrameLayout. Coordinates are scaled by
 * sizeScale into pixel margins and sizes, and for TextViews the Data's font size, color and
 * gravity are applied as well. formatTimeView uses the cover id, or a force flag, to decide
 * whether a text box is laid out rotated by 90 degrees; otherwise it clears the rotation and hands
 * off to format. format and format2 do the same layout, but only format calls requestLayout. All
 * three cast the view's LayoutParams to FrameLayout.LayoutParams.
 */
package com.lanrerio.xiangce.zdev.modules.album.styles.paper.utils;

import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrerio.xiangce.zdev.entities.Data;
import com.lanrerio.xiangce.zdev.modules.album.store.Datastore;

public class ScreenHelper {

    //专门处理在需要旋转容器中的textview字体格式
    public static void formatTimeView(TextView textView, Data dataInfo, float sizeScale) {
        // Passes forceRotation as false, so only the cover ids in the list rotate.
        formatTimeView(textView, dataInfo, sizeScale, false);
    }

    public static void formatTimeView(TextView textView, Data dataInfo, float sizeScale, boolean forceRotation) {
        // Ids are wrapped in commas before matching, so cover id 1 looks for ",1," and does not
        // match inside ",10,".
        String needRotationIdCollections = ",7,8,9,10,12,14,15,16,18,19,";
        if (forceRotation || needRotationIdCollections.contains("," + Datastore.getCover().getId() + ",")) {//容器需要旋转90度
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // font_color must be a valid color.
            int color = Color.parseColor(dataInfo.font_color);
            // The size is set in raw pixels so the text scales with the same sizeScale as the
            // margins.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataInfo.font_size * sizeScale);
            textView.setTextColor(color);
            textView.setHintTextColor(color);//需要修改字体颜色时,同时修改hintText
            // Mapping for horizontal text: -1 is left, 0 is center, 1 is right, and any other
            // value is top-left. For vertical text, -1 is top and 1 is bottom. If vertical is
            // neither "h" nor "v", the gravity is left unchanged.
            if ("h".equals(dataInfo.vertical)) {//如果是横排
                switch (dataInfo.font_align) {
                    case -1:
                        textView.setGravity(Gravity.LEFT);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.RIGHT);
                        break;
                    case 2:
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            } else if ("v".equals(dataInfo.vertical)) {//如果是竖排
                switch (dataInfo.font_align) {
                    case -1:
                        textView.setGravity(Gravity.TOP);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.BOTTOM);
                        break;
                    case 2:
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            }

            // Lays out an unrotated box with width and height swapped, centered on the target
            // rect's center. Turning that box 90 degrees about its center then covers the Data
            // rect.
            FrameLayout.LayoutParams tvTime2Params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            //交换坐标与宽高,计算旋转90度前的位置
            int y = (int) dataInfo.x;
            int x = (int) dataInfo.y;
            int width = (int) dataInfo.height;
            int height = (int) dataInfo.width;
            int centerX = x + width / 2;
            int centerY = y + height / 2;
            // For example, Data x=10, y=20, w=100, h=40 at scale 1 gives a 40x100 box with
            // topMargin -10 and leftMargin 40. Its center is (60, 40), and rotated it spans from
            // left 10 and top 20, 100 wide and 40 high.
            int rawX = centerX - height / 2;
            int rawY = centerY - width / 2;
            tvTime2Params.topMargin = (int) (rawX * sizeScale);
            tvTime2Params.leftMargin = (int) (rawY * sizeScale);
            tvTime2Params.width = (int) (width * sizeScale);
            tvTime2Params.height = (int) (height * sizeScale);
            textView.requestLayout();
            // The rotation uses the view's default pivot, its center, which the margin math above
            // depends on.
            ViewCompat.setRotation(textView, 90);
        } else {
            // Clears any earlier rotation, so a view that was once rotated is drawn upright before
            // its normal layout.
            ViewCompat.setRotation(textView, 0);
            format(textView, dataInfo, sizeScale);
        }
    }

    /**
     * Null data collapses the view to 0x0 and keeps its old margins. Margins are truncated and
     * sizes rounded; for example, an x of 10.6 gives a margin of 10, while a width of 10.6 gives
     * 11.
     */
    public static void format(View view, Data data, float sizeScale) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (data == null) {
            params.width = 0;
            params.height = 0;
            view.setLayoutParams(params);
            return;
        }

        params.leftMargin = (int) (data.x * sizeScale);
        params.topMargin = (int) (data.y * sizeScale);
        params.width = Math.round(data.width * sizeScale);
        params.height = Math.round(data.height * sizeScale);

        if (view instanceof TextView) {
            int color = Color.parseColor(data.font_color);
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.font_size * sizeScale);
            textView.setTextColor(color);
            textView.setHintTextColor(color);//需要修改字体颜色时,同时修改hintText
            if ("h".equals(data.vertical)) {//如果是横排
                switch (data.font_align) {
                    case -1:
                        textView.setGravity(Gravity.LEFT);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.RIGHT);
                        break;
                    case 2:
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            } else if ("v".equals(data.vertical)) {//如果是竖排
                // Vertical text here also maps 2 to top and horizontal center, and 3 to bottom and
                // horizontal center. In formatTimeView these values fall back to top-left.
                switch (data.font_align) {
                    case -1:
                        textView.setGravity(Gravity.TOP);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.BOTTOM);
                        break;
                    case 2:
                        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        break;
                    case 3:
                        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        break;
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            }
        }
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Same layout and font handling as format, but it does not call requestLayout itself after
     * setting the params.
     */
    public static void format2(View view, Data data, float sizeScale) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (data == null) {
            params.width = 0;
            params.height = 0;
            view.setLayoutParams(params);
            return;
        }

        params.leftMargin = (int) (data.x * sizeScale);
        params.topMargin = (int) (data.y * sizeScale);
        params.width = Math.round(data.width * sizeScale);
        params.height = Math.round(data.height * sizeScale);


        if (view instanceof TextView) {
            int color = Color.parseColor(data.font_color);
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.font_size * sizeScale);
            textView.setTextColor(color);
            textView.setHintTextColor(color);//需要修改字体颜色时,同时修改hintText
            if ("h".equals(data.vertical)) {//如果是横排
                switch (data.font_align) {
                    case -1:
                        textView.setGravity(Gravity.LEFT);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.RIGHT);
                        break;
                    case 2:
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            } else if ("v".equals(data.vertical)) {//如果是竖排
                switch (data.font_align) {
                    case -1:
                        textView.setGravity(Gravity.TOP);
                        break;
                    case 0:
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        textView.setGravity(Gravity.BOTTOM);
                        break;
                    case 2:
                        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        break;
                    case 3:
                        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        break;
                    default:
                        textView.setGravity(Gravity.LEFT | Gravity.TOP);
                        break;
                }
            }
        }
        view.setLayoutParams(params);
    }
}
