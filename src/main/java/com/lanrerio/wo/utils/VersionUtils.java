/*
 * Looks up this app's own package info with no extra flags (0); callers must handle the checked
 * NameNotFoundException.
 */
package com.lanrerio.wo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * versionName of the installed package.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
