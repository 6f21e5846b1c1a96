/*
 * Writes to Android's Log under one fixed tag, only while the static debug flag is true; i passes
 * "" when the message is null or empty.
 */
package com.raldeza.haolei.driver.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log日志工具类
 */
public class L {
    private static final String TAG = "aaaaa";
    public static boolean debug = true;

    public static void e(final String msg) {
        if (debug) Log.e(TAG, msg);
    }

    public static void i(final String msg) {
        if (debug) {
            if (TextUtils.isEmpty(msg)) {
                Log.i(TAG, "");
            } else {
                Log.i(TAG, msg);
            }
        }
    }

}
