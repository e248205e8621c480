/*
 * Builds its whole layout in code in the constructor, so afterwards only the text can change,
 * through setMessage.
 */
package com.common.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: a spinner with one line of text on a dark rounded panel.
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Created once in the constructor; setMessage writes into it, so the dialog has exactly one
     * text line.
     */
    private final TextView tvMessage;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        // Sizes are given in dp and multiplied by the screen density; at density 2, 16 dp of
        // padding becomes 32 px.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha leaves the black panel partly see-through.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.addView(new ProgressBar(context), new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(15);
        tvMessage.setPadding(pad / 2, 0, 0, 0);
        root.addView(tvMessage);
        setContentView(root);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }
}
