/*
 * Shared static state: an order flag and one progress dialog.
 */
package com.lanrerio.utils;

import com.common.customs.CustomProgressDialog;

public class StateCompat {
    public static boolean isOrder = false;
    public static CustomProgressDialog customProgressDialog;
}
