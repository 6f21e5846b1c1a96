/*
 * Maps Android permission names to request codes and Chinese prompt texts. getCode and getInfo
 * decide from the first permission passed in, so a group request is identified by its leading
 * entry.
 */
package com.raldeza.haolei.driver.config;

import android.Manifest;

public class PermissionCode {
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;//相机权限申请
    public static final int CAMERA_PERMISSION_CODE = 0x01;//相机权限申请
    public static final String CAMERA_PER_STR = "请求相机权限";

    public static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;//定位权限申请
    public static final int LOCATION_PERMISSION_CODE = 0x02;//定位权限申请
    public static final String LOCATION_PER_STR = "请求地理位置权限";

    /**
     * Write comes first in this array, so passing the whole array to getCode or getInfo resolves
     * it as the storage request, giving 3 and the storage prompt.
     */
    public static final String[] WRITE_AND_READ_EXTERNAL_STORAGE_PERMISSION = {/*写入权限*/
            Manifest.permission.WRITE_EXTERNAL_STORAGE, /*访问sdcard*/
            Manifest.permission.READ_EXTERNAL_STORAGE,};/*访问sdcard*/
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;//存储写入权限申请
    public static final String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;//存储读取权限申请
    public static final int WRITE_AND_READ_EXTERNAL_STORAGE_PERMISSION_CODE = 0x03;//存储权限申请码
    public static final String STORAGE_PER_STR = "请求存储读写权限";

    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;//拨打电话权限


    public static final String READ_CONTACT_PERMISSION = Manifest.permission.READ_CONTACTS;//读取联系人权限申请
    public static final int READ_CONTACT_PERMISSION_CODE = 0x04;//读取联系人权限申请
    public static final String READ_CONTACT_PER_STR = "请求读取联系人信息权限";

    /**
     * 返回码
     */
    public static int getCode(String... permission) {
        // Only the first element is checked, so an empty call throws
        // ArrayIndexOutOfBoundsException and a null first element throws NullPointerException. The
        // results 1 to 4 equal the *_CODE constants. READ_EXTERNAL_STORAGE on its own, and
        // CALL_PHONE, fall to -1.
        switch (permission[0]) {
            case CAMERA_PERMISSION:
                return 1;
            case LOCATION_PERMISSION:
                return 2;
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                return 3;
            case READ_CONTACT_PERMISSION:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 返回权限内容
     */
    public static String getInfo(String... permission) {
        // This uses the same first-element rule as getCode, with "" in place of -1 for any
        // permission it does not list.
        switch (permission[0]) {
            case CAMERA_PERMISSION:
                return CAMERA_PER_STR;
            case LOCATION_PERMISSION:
                return LOCATION_PER_STR;
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                return STORAGE_PER_STR;
            case READ_CONTACT_PERMISSION:
                return READ_CONTACT_PER_STR;
            default:
                return "";
        }
    }


}
