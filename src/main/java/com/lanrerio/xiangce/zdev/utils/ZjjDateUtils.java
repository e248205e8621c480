package com.lanrerio.xiangce.zdev.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date texts: the album's default cover date and unique names for uploaded files.
 */
public class ZjjDateUtils {
    private static final Random random = new Random();

    /**
     * Today as the cover editor writes it: "yyyy MM dd".
     */
    public static String generate() {
        return new SimpleDateFormat("yyyy MM dd", Locale.CHINA).format(new Date());
    }

    /**
     * A unique object name for a local file: time to the millisecond, a random part and the
     * file's extension.
     */
    public static String generateFileName(String localPath) {
        String ext = "";
        int dot = localPath == null ? -1 : localPath.lastIndexOf('.');
        if (dot >= 0 && dot > localPath.lastIndexOf('/')) {
            ext = localPath.substring(dot);
        }
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.US, "%06d", random.nextInt(1000000)) + ext;
    }
}
