/*
 * Toast helpers: the two toast overloads defer to ToastUtils.showCustom, toastLong shows a
 * standard long toast, and toastCenter builds a toast from a custom layout centered on screen.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.utils.ToastUtils;
import com.yibenshiguang.app.R;

public class Toaster {
    public static Toast toast(Context context, String message) {
        return ToastUtils.showCustom(context, message);
    }

    public static Toast toast(Context context, int messageId) {
        return ToastUtils.showCustom(context, messageId);
    }

    public static void toastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration goes straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
     * LENGTH_LONG; the shown toast is returned so the caller can cancel it early.
     */
    public static Toast toastCenter(final Context context, final String text, final int duration) {
        final View toastRoot = View.inflate(context, R.layout.zhaojunjie_toast_center, null);
        TextView tvText = (TextView) toastRoot.findViewById(R.id.tvText);
        tvText.setText(text);

        Toast toast = new Toast(context);
        //setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }
}
