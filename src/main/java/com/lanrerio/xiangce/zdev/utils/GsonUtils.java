package com.lanrerio.xiangce.zdev.utils;

import com.google.gson.Gson;

/**
 * One shared plain Gson (every non-transient field, no @Expose filter).
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
