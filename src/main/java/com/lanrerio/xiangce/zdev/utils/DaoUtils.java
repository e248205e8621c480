/*
 * Lazily opens the greenDAO database named "album" on the first call and hands every caller the
 * same session; the method is synchronized so concurrent first calls open it only once.
 */
package com.lanrerio.xiangce.zdev.utils;

import android.content.Context;

import com.lanrerio.data.dao.DaoMaster;
import com.lanrerio.data.dao.DaoSession;

public class DaoUtils {
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoMaster == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "album", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
