/*
 * Attaches a watcher to a text field that, after each edit, weighs the text, writes the remaining
 * allowance into a tip view through a format template, and removes the last typed character while
 * the weight exceeds the limit. The two bind methods differ only in the line cap they set: the
 * first bases it on the limit, the second on 20. The tip appears only after the first edit, and
 * each bind call adds another watcher.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {

    public static void bindLengthTip(final EditText editText, final TextView textView, final int MAXNUM, final String tpl) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The template must take one integer argument, since String.format fills it with
                // the remaining allowance.
                isConfrimNum(s.toString(), editText, textView, tpl, MAXNUM);
            }
        });
    }

    /**
     * Like bindLengthTip, with the check that lets the field show up to 20 lines.
     */
    public static void bindLengthTip2(final EditText editText, final TextView textView, final int MAXNUM, final String tpl) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isConfrimNum2(s.toString(), editText, textView, tpl, MAXNUM);
            }
        });
    }

    private static void isConfrimNum(String textstr, EditText editText,
                                     TextView textView, String tipstr, int maxnum) {
        int znum = 0;
        int max = 0;

        // Each char, taken as a UTF-16 unit, is weighed 0 or 1 by isConfrimType and summed into
        // max.
        char[] ms = textstr.toCharArray();
        for (char m : ms) {
            String charstr = String.valueOf(m);
            int result = isConfrimType(charstr);
            max = max + result;
            if (result == 2) {
                znum = znum + 1;
            }
        }
        int txmax = maxnum - max;
        // With a limit of 10, "ab中" weighs 3 and the tip shows 7; at weight 11 the tip shows 0 and
        // one character is removed.
        if (txmax >= 0) {
            String showtip = String.format(tipstr, txmax);
            textView.setText(showtip);
            editText.setMaxLines(maxnum - znum);
            return;
        } else {
            String showtip = String.format(tipstr, txmax + 1);
            textView.setText(showtip);
            editText.setMaxLines(maxnum - znum + 1);
            // Deleting changes the text, which fires this watcher again; this repeats until the
            // weight fits, so a long paste is trimmed one character at a time from the cursor
            // backwards.
            deleteTyped(editText, textstr);
            return;
        }
    }

    private static void isConfrimNum2(String textstr, EditText editText,
                                      TextView textView, String tipstr, int maxnum) {
        int znum = 0;
        int max = 0;

        char[] ms = textstr.toCharArray();
        for (char m : ms) {
            String charstr = String.valueOf(m);
            int result = isConfrimType(charstr);
            max = max + result;
            if (result == 2) {
                znum = znum + 1;
            }
        }
        int txmax = maxnum - max;
        if (txmax >= 0) {
            String showtip = String.format(tipstr, txmax);
            textView.setText(showtip);
            editText.setMaxLines(20 - znum);
            return;
        } else {
            String showtip = String.format(tipstr, txmax + 1);
            textView.setText(showtip);
            editText.setMaxLines(20 - znum + 1);
            deleteTyped(editText, textstr);
            return;
        }
    }

    /**
     * Removes the character before the cursor, the one just typed; text set without a cursor loses
     * its last character.
     */
    private static void deleteTyped(EditText editText, String textstr) {
        int end = editText.getSelectionEnd();
        if (end <= 0) {
            end = textstr.length();
        }
        editText.getText().delete(end - 1, end);
    }

    private static int isConfrimType(String inputString) {

        // Each input is a single character, so [0-9]* acts as a one-digit test here.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(inputString);
        if (m.matches()) {
            return 1;
        }
        p = Pattern.compile("[a-zA-Z]");
        m = p.matcher(inputString);
        if (m.matches()) {
            return 1;
        }
        // This range covers the CJK Unified Ideographs from U+4E00 to U+9FA5.
        p = Pattern.compile("[\u4e00-\u9fa5]");
        m = p.matcher(inputString);
        if (m.matches()) {
            return 1;
        }
        if (TextUtils.equals(inputString, " "))
            return 1;

        if (TextUtils.equals(inputString, "\n"))
            return 1;

        // Punctuation, symbols and any character outside these sets weigh 0 and never count toward
        // the limit.
        return 0;
    }
}
