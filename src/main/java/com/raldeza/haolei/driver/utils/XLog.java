package com.raldeza.haolei.driver.utils;

import android.util.Log;

/**
 * 带 tag 的日志，和 L 一样受 L.debug 控制
 */
public class XLog {

    public static void e(String tag, String msg) {
        // The caller builds msg even when nothing is logged.
        if (L.debug) Log.e(tag, msg);
    }
}
