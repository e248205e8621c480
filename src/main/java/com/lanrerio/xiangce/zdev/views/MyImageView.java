/*
 * ImageView that carries a public integer position for whoever uses it.
 */
package com.lanrerio.xiangce.zdev.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    public MyImageView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Public and never read or written in this class.
     */
    public int mPosition;

}
