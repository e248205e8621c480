/*
 * Applies the fonts/simhei.ttf asset to text views and edit fields.
 */
package com.lanrerio.utils;

import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 设置字体文件，里面存放的是设置字体的公共方法
 *
 */
public class TexTypetUtils {
    private static final String TYPEFACEPATH = "fonts/simhei.ttf";

    /**
     * Each call loads a new Typeface from the assets; the EditText overload does the same, since
     * EditText is a TextView.
     */
    public static void setTextOtherType(TextView textview) {
        Typeface tf = Typeface.createFromAsset(textview.getContext().getAssets(), TYPEFACEPATH);//设置字体文件
        textview.setTypeface(tf);//设置字体
    }

    public static void setTextOtherType(EditText textview) {
        Typeface tf = Typeface.createFromAsset(textview.getContext().getAssets(), TYPEFACEPATH);//设置字体文件
        textview.setTypeface(tf);//设置字体
    }

}
