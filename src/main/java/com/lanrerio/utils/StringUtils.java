/*
 * Small string helpers for joining, splitting and reformatting text and for formatting byte
 * counts.
 */
package com.lanrerio.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class StringUtils {
    public static String getList2String(List<String> datas) {
        String result = TextUtils.join(",", datas);
        return result;
    }

    /**
     * Replaces each newline with "#___#"; null or empty input is returned unchanged.
     */
    public static String getList2String2(String datas) {
        if (!TextUtils.isEmpty(datas)) {
            datas = datas.replaceAll("\n", "#___#");
        }
        return datas;
    }

    /**
     * 在每个字符前后插入/
     *
     * @param datas
     * @return
     */
    public static String getList2String(String datas) {
        // An empty regex matches at every position, so "ab" becomes "/a/b/".
        datas = datas.replaceAll("", "/");
        return datas;
    }

    /**
     * Splits on commas; TextUtils.split returns an empty array for an empty string, and
     * Arrays.asList gives a fixed-size list.
     */
    public static List<String> getString2List(String data) {
        String results[] = TextUtils.split(data, ",");
        return Arrays.asList(results);
    }

    public static String getVString(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Inserting a newline at every position and then trimming the first and last character
            // turns "ab" into "a", newline, "b".
            data = data.replaceAll("", "\n");
            data = data.substring(1, data.length() - 1);
        }
        return data;
    }

    /**
     * 转换大小
     *
     * @param fileS
     * @return
     */
    public static String getFormetFileSize(long fileS) {//将文件大小大于1024的文件转换成MB,KB

        // "#.00" always shows two decimals: 1536 gives "1.50K", and 0 gives ".00B".
        DecimalFormat df = new DecimalFormat("#.00");

        String fileSizeString = "";

        if (fileS < 1024) {

            fileSizeString = df.format((double) fileS) + "B";

        } else if (fileS < 1048576) {

            fileSizeString = df.format((double) fileS / 1024) + "K";

        } else if (fileS < 1073741824) {

            fileSizeString = df.format((double) fileS / 1048576) + "M";

        } else {

            fileSizeString = df.format((double) fileS / 1073741824) + "G";

        }

        return fileSizeString;

    }

}
