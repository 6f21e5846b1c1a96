/*
 * Formats millisecond timestamps as text in the device's default time zone and locale.
 */
package com.raldeza.haolei.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String milliseconds2String(long milliseconds) {
        // A new formatter is built for each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared.
        return date2String(new Date(milliseconds), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
