/*
 * Two app-wide lookups: the installed version name, read through the package manager, and the top
 * activity from the ActivityManager stack.
 */
package com.raldeza.haolei.driver.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.raldeza.haolei.driver.application.MyApplication;

public class AppUtils {

    /**
     * 当前版本名（清单里的 versionName）
     */
    public static String getVersionName() {
        MyApplication app = MyApplication.getApplication();
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            return "";
        }
    }

    /**
     * 当前（栈顶）Activity，可能为 null
     */
    public static Activity getCurrentActivity() {
        return ActivityManager.current();
    }
}
