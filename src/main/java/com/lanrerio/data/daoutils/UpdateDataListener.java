/*
 * Outcome callbacks; the CSV import task calls onSuccess or onFail.
 */
package com.lanrerio.data.daoutils;

public interface UpdateDataListener {
    void onSuccess();
    void onFail();
    void onUpgrade();
}
