/*
 * Returns ANDROID_ID when the system gives a non-empty one. Otherwise it returns a 32-character
 * dashless UUID, saved under device_id in the private device preferences, so later calls return
 * the same value.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 设备ID: ANDROID_ID, or where the system has none, an id made once and kept in preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // id for the next call.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
