/*
 * Blends two colours packed as 32-bit ARGB integers by unpacking the alpha, red, green and blue
 * channels, interpolating each separately and repacking them.
 */
package com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.animation;

public class ArgbEvaluator implements TypeEvaluator {

    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        final int startA = (startInt >> 24);
        final int startR = (startInt >> 16) & 0xff;
        final int startG = (startInt >> 8) & 0xff;
        final int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        final int endA = (endInt >> 24);
        final int endR = (endInt >> 16) & 0xff;
        final int endG = (endInt >> 8) & 0xff;
        final int endB = endInt & 0xff;

        // Each channel is start plus the truncated fraction of its difference, e.g. red 0 to 255
        // at fraction 0.5 gives 0 + (int) 127.5 = 127, shifted back into its byte position.
        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                    (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                        (int) (startB + (int) (fraction * (endB - startB)));
    }
}
