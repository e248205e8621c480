/*
 * Accepts exactly 11 digits, the first 1 and the second 3 to 9; null returns false. Example:
 * 13800000000 passes, 12800000000 fails.
 */
package com.lanrerio.xiangce.zdev.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为合法的手机号码
     */
    public static boolean regexPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
