/*
 * InputFilter that caps an EditText at nMax chars. It keeps as much of the typed text as fits and
 * calls the listener only when nothing fits at all.
 */
package com.lanrerio.xiangce.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * EditView 长度控制 ，直接传入即可,不足要求   直接忽略；增过要求，只取够
 * @param textLengthListern 长度过监听
 * @param nMax 长度 控制单位为字符而不是字节
 */
public class EditTextLengthFilter implements InputFilter {
    private static final String TAG = "AdnNameLengthFilter";
    private static final int LENGTH_ZNAME = 12;
    private static final int LENGTH_ENAME = 12;
    private int nMax = 0;
    private EditTextLengthListern textLengthListern;


    public EditTextLengthFilter(EditTextLengthListern textLengthListern,
                                int max) {
        this.textLengthListern = textLengthListern;
        this.nMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence stringRet;
        // Room left after the edit is nMax minus the text that survives the replacement. For
        // example, with nMax 12, a text length of 10 and no selection, nKeep is 2.
        int nKeep = nMax - (dest.length() - (dend - dstart));
        // Nothing fits, so the filter returns an empty string, which rejects the input. The
        // listener then fires, even for a deletion if the text is already over nMax. A null
        // listener throws here.
        if (nKeep <= 0) {
            textLengthListern.onEditTextLengthOverrun();
            stringRet = "";
        } else if (nKeep >= end - start) {
            // Returning null tells Android to accept the source unchanged.
            stringRet = null;
        } else {
            // Truncation example: with nKeep 2 and "abc" typed, only "ab" is inserted, and the
            // listener is not called.
            stringRet = source.subSequence(start, start + nKeep);
        }

        return stringRet;
    }


    private boolean isChinese(String string) {
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
        return p.matcher(string.toString()).matches();
    }

    public interface EditTextLengthListern {
        public void onEditTextLengthOverrun();
    }

}
