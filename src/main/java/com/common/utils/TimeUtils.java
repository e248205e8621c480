package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {
    /** Formats a millisecond time with a SimpleDateFormat pattern, e.g. "yyyy.MM.dd HH:mm:ss". */
    public static String getLong2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
