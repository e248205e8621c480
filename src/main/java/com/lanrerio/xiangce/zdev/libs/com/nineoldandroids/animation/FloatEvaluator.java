/*
 * Interpolates linearly between two numbers as floats: start + fraction × (end − start), so
 * fraction 0 gives start and 1 gives end.
 */
package com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.animation;

public class FloatEvaluator implements TypeEvaluator<Number> {

    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
