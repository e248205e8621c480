/*
 * Builds three NumberPickers, each followed by a label TextView. Index 0 is the year, 1 the month
 * and 2 the day, and the getters read these wheels directly. Every wheel's change goes to
 * onValueChanged, which recomputes the month's last day, trims the day wheel, plays the optional
 * Sound and then notifies the listener. Setters return this so calls can be chained. Text color
 * and size go to the platform setters on API 29 and up, and also to the wheel's inner EditText
 * when one is found.
 */
package com.lanrerio.xiangce.zdev.views.datepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year, month and day wheels with their labels; starts at today and reports each change with a
 * 1-based month.
 */
public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker[] pickers = new NumberPicker[3];
    private final TextView[] flags = new TextView[3];
    private OnDateChangedListener onDateChangedListener;
    private Sound sound;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        String[] labels = {"年", "月", "日"};
        // Years span 1900 to 2100. The day range starts at the current month's length, for example
        // 30 in a 30-day month, and is corrected after any change.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, today.getActualMaximum(Calendar.DAY_OF_MONTH)}};
        int[] values = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setValue(values[i]);
            // Only the month and day wheels wrap (12 back to 1); the year wheel stops at its ends.
            picker.setWrapSelectorWheel(i > 0);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onValueChanged());
            addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView flag = new TextView(context);
            flag.setText(labels[i]);
            flag.setPadding(4, 0, 12, 0);
            addView(flag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pickers[i] = picker;
            flags[i] = flag;
        }
    }

    private void onValueChanged() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so only the year, the month and day 1 count;
        // Calendar months are 0-based, hence getMonth() - 1.
        c.clear();
        c.set(getYear(), getMonth() - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is lowered before the maximum shrinks. Example: day 31 with February 2023 chosen
        // gives maxDay 28, so the day becomes 28 and the range ends at 28.
        if (pickers[2].getValue() > maxDay) pickers[2].setValue(maxDay);
        pickers[2].setMaxValue(maxDay);
        if (sound != null && isSoundEffectsEnabled()) sound.play();
        // The listener receives the 1-based month and the day after trimming.
        if (onDateChangedListener != null) onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
    }

    public int getYear() {
        return pickers[0].getValue();
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return pickers[1].getValue();
    }

    public int getDayOfMonth() {
        return pickers[2].getValue();
    }

    public DatePicker setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
        return this;
    }

    public DatePicker setSoundEffect(Sound sound) {
        this.sound = sound;
        return this;
    }

    public DatePicker setTextColor(int color) {
        for (NumberPicker picker : pickers) {
            // The platform setter exists only from API 29; the inner EditText, when present, is
            // updated on every level.
            if (Build.VERSION.SDK_INT >= 29) picker.setTextColor(color);
            EditText input = input(picker);
            if (input != null) input.setTextColor(color);
        }
        return this;
    }

    /**
     * Size in sp.
     */
    public DatePicker setTextSize(float size) {
        // Converts sp to pixels once, so the wheel and its EditText get the same pixel size.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        for (NumberPicker picker : pickers) {
            if (Build.VERSION.SDK_INT >= 29) picker.setTextSize(px);
            EditText input = input(picker);
            if (input != null) input.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
        return this;
    }

    public DatePicker setFlagTextColor(int color) {
        for (TextView flag : flags) flag.setTextColor(color);
        return this;
    }

    public DatePicker setFlagTextSize(float size) {
        // Passed straight to TextView.setTextSize, which reads it as sp.
        for (TextView flag : flags) flag.setTextSize(size);
        return this;
    }

    /**
     * Returns the picker's first EditText child, or null if it has none.
     */
    private static EditText input(NumberPicker picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
        }
        return null;
    }
}
