/*
 * Sends both overloads into the String one, which draws its own TextView and puts it in place of
 * the standard toast view before showing.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast in its own style (white text on a dark rounded panel). It is shown and returned.
 */
public class ToastUtils {
    public static Toast showCustom(Context context, String message) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xDD333333);
        bg.setCornerRadius(6 * dp);
        tv.setBackground(bg);
        // makeText still gets the text, but setView then replaces its default view with the styled
        // one.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setView(tv);
        toast.show();
        return toast;
    }

    /**
     * Resolves the string resource first; an id with no string makes getString throw.
     */
    public static Toast showCustom(Context context, int messageId) {
        return showCustom(context, context.getString(messageId));
    }
}
