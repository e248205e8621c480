/*
 * Rounds a decimal string half-up to the given number of places and returns it as a float, so
 * "2.345" with 2 gives 2.35.
 */
package com.lanrerio.utils;

import java.math.BigDecimal;

/**
 * 精确相关的计算
 *
 */
public class BigDecimalUtils {
    public static float savePosition(String num, int position) {
        BigDecimal b = new BigDecimal(num);
        float c = b.setScale(position, BigDecimal.ROUND_HALF_UP).floatValue();
        return c;
    }
}
