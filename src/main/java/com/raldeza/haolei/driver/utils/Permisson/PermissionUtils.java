/*
 * Helpers for runtime permissions. One checks a grant array from a permission result; the other
 * asks the platform whether any permission in a list can still show a rationale.
 */
package com.raldeza.haolei.driver.utils.Permisson;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    /**
     * 是否全部授予；结果为空（申请被打断）时为 false
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as denial, not as vacuously all granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有权限还可以再次申请（用户没有勾选"不再询问"）
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
