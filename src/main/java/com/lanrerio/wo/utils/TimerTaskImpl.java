package com.lanrerio.wo.utils;

import android.widget.TextView;

/**
 * Count-down on the "get code" button: disabled and showing the seconds left for 60 s, then back
 * to its text.
 */
public class TimerTaskImpl implements Runnable {
    private static final int SECONDS = 60;
    private final TextView textView;
    private CharSequence text;
    private int left;

    public TimerTaskImpl(TextView textView) {
        this.textView = textView;
    }

    public void start() {
        text = textView.getText();
        left = SECONDS;
        textView.setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (left > 0) {
            textView.setText(left-- + "s");
            textView.postDelayed(this, 1000);
        } else {
            stop();
        }
    }

    public void stop() {
        textView.removeCallbacks(this);
        textView.setText(text);
        textView.setEnabled(true);
    }
}
