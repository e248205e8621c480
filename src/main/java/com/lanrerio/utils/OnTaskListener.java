/*
 * Receives the file paths that CreateSmallImgTaskImpl writes when it succeeds.
 */
package com.lanrerio.utils;

import java.util.LinkedList;

/**
 * taskListener监听
 *
 */

public interface OnTaskListener{
    void onSuccess(LinkedList<String> results);
}
