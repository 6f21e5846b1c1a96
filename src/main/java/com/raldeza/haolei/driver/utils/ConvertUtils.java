/*
 * Static helpers that parse strings into numbers with a fallback value and read a file into a
 * Base64 string. Each parser returns the default when the text is null or empty, or when parsing
 * throws, and prints the stack trace in that case. For example, convert2Int("12a") gives 0, and
 * convert2Double("", 1.5) gives 1.5. fileToBase64 returns null when the file can't be opened or
 * read.
 */
package com.raldeza.haolei.driver.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    /**
     * The private constructor blocks instantiation; callers use only the static methods.
     */
    private ConvertUtils() {
    }

    /**
     * 转成Double型, 默认0.0
     *
     * @param d
     * @return
     */
    public static double convert2Double(@Nullable String d) {
        return convert2Double(d, 0.0);
    }

    /**
     * 转成Double型, 默认defaultVal
     *
     * @param d
     * @return
     */
    public static double convert2Double(@Nullable String d, double defaultVal) {
        double result = defaultVal;
        if (!TextUtils.isEmpty(d)) {
            try {
                result = Double.parseDouble(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 转成Long型, 默认0L
     *
     * @param d
     * @return
     */
    public static long convert2Long(@Nullable String d) {
        return convert2Long(d, 0);
    }

    /**
     * 转成Long型, 默认defaultVal
     *
     * @param d
     * @param defaultVal
     * @return
     */
    public static long convert2Long(@Nullable String d, long defaultVal) {
        long result = defaultVal;
        if (!TextUtils.isEmpty(d)) {
            try {
                result = Long.parseLong(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 转成Int型, 默认0
     *
     * @param d
     * @return
     */
    public static int convert2Int(@Nullable String d) {
        return convert2Int(d, 0);
    }


    /**
     * 转成Int型, 默认defaultVal
     *
     * @param d
     * @return
     */
    public static int convert2Int(@Nullable String d, int defaultVal) {
        int result = defaultVal;
        if (!TextUtils.isEmpty(d)) {
            try {
                result = Integer.parseInt(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将file转化为base64编码数据
     *
     * @param file
     * @return
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), which for a FileInputStream is the bytes still
            // unread in the file. Only the leng bytes that read actually filled are encoded; an
            // empty file gives a zero-length buffer and a read of 0.
            byte[] bytes = new byte[in.available()];
            int leng = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, leng, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // The stream is closed in finally, whether reading succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

}
