/*
 * Collects texts, colour resources, flags and listeners in Bulider, and creat turns them into a
 * new DialogCustom whose layout is built in code: a white rounded panel stacking whichever of
 * title, message and custom view are set, over a row of buttons. Each button closes its dialog
 * before calling its listener, so a listener finds the dialog already dismissed. Colours are
 * resource ids, resolved when the dialog is created; 0 means dark grey.
 */
package com.common.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: optional title, message or custom view, then a cancel and a confirm button.
 * Either button closes the dialog and then calls its listener. Built with {@link Bulider}.
 */
public class DialogCustom extends Dialog {

    /**
     * Gets the dialog the button belongs to and the button that was pressed.
     */
    public interface OnClickListener {
        void onClick(DialogCustom dialog, View view);
    }

    /**
     * Private so dialogs come only from creat; the title feature is removed here because
     * requestWindowFeature has to run before setContentView.
     */
    private DialogCustom(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Bulider {
        private final Context context;
        /**
         * The button texts default to the two labels given here unless setConfrimtext or
         * setCanceltext replace them; title and message stay null, and so hidden, until set.
         */
        private String title, message, confirmText = "确定", cancelText = "取消";
        /**
         * Colour resource ids, not colour values; left at 0 they fall back to dark grey in text
         * and button.
         */
        private int titleColor, messageColor, confirmColor;
        private boolean messageLeft, closeCancel;
        private View customView;
        private OnClickListener confirmListener, cancelListener;

        public Bulider(Context context) {
            this.context = context;
        }

        public Bulider setTitle(String title) { this.title = title; return this; }
        public Bulider setTitleColor(int colorRes) { this.titleColor = colorRes; return this; }
        public Bulider setMessage(String message) { this.message = message; return this; }
        public Bulider setMessageColor(int colorRes) { this.messageColor = colorRes; return this; }
        /** Left-aligns the message instead of centring it. */
        public Bulider setMessageLeft(boolean messageLeft) { this.messageLeft = messageLeft; return this; }
        /** Hides the cancel button, leaving only the confirm button. */
        public Bulider setCloseCancel(boolean closeCancel) { this.closeCancel = closeCancel; return this; }
        public Bulider setConfrimtext(String text) { this.confirmText = text; return this; }
        public Bulider setCanceltext(String text) { this.cancelText = text; return this; }
        public Bulider setConfrimColor(int colorRes) { this.confirmColor = colorRes; return this; }
        public Bulider setCustomview(View view) { this.customView = view; return this; }
        public Bulider setConfirmListener(OnClickListener l) { this.confirmListener = l; return this; }
        public Bulider setCancelListener(OnClickListener l) { this.cancelListener = l; return this; }

        /**
         * Each call builds a fresh dialog from the current settings, so one Bulider can make
         * several dialogs; views are added top to bottom as title, message, custom view, buttons.
         */
        public DialogCustom creat() {
            final DialogCustom dialog = new DialogCustom(context);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * dp);
            root.setBackground(bg);
            if (title != null) {
                TextView tv = text(title, 18, titleColor, Gravity.CENTER);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tv);
            }
            if (message != null) {
                root.addView(text(message, 15, messageColor, messageLeft ? Gravity.START : Gravity.CENTER));
            }
            if (customView != null) {
                // A custom view is stretched to the panel width and kept at least 44 dp tall.
                customView.setMinimumHeight((int) (44 * dp));
                root.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setPadding(0, pad / 2, 0, 0);
            if (!closeCancel) {
                // Both buttons get width 0 and weight 1, so two buttons split the row in half and
                // the confirm button alone fills it.
                buttons.addView(button(dialog, cancelText, 0, cancelListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            buttons.addView(button(dialog, confirmText, confirmColor, confirmListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            // The window's own background is made transparent so only the rounded white panel
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window takes 80% of the screen width, e.g. 864 px on a 1080 px wide screen; the
            // height follows the content.
            dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView text(String s, int sp, int colorRes, int gravity) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : Color.DKGRAY);
            tv.setGravity(gravity);
            // A 12 dp bottom padding spaces each text from what comes after it.
            tv.setPadding(0, 0, 0, (int) (12 * context.getResources().getDisplayMetrics().density));
            return tv;
        }

        private Button button(final DialogCustom dialog, String s, int colorRes, final OnClickListener l) {
            Button bt = new Button(context);
            bt.setText(s);
            bt.setAllCaps(false);
            bt.setBackgroundColor(Color.TRANSPARENT);
            bt.setTextColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : Color.DKGRAY);
            bt.setOnClickListener(v -> {
                // Dismiss comes first, so a listener that opens another dialog does so after this
                // one is closed; a null listener just closes the dialog.
                dialog.dismiss();
                if (l != null) l.onClick(dialog, v);
            });
            return bt;
        }
    }
}
