/*
 * TextView whose height is measured with its width constraint, so the ring drawn from the width
 * fits inside the view.
 */
package com.lanrerio.xiangce.zdev.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that paints a white ring spanning its width around the text, after the text.
 */
public class PercentView extends TextView {
    private Paint paint = new Paint();

    public PercentView(Context context,AttributeSet attrs){
        super(context, attrs);
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        float width = getWidth();
        // Centre and radius come only from the width, e.g. width 200 gives centre (100,100) and
        // radius 100.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        canvas.restore();
    }
}
