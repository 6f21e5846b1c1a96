/*
 * Validates phone numbers as exactly 11 digits: a 1, then 3 to 9, then nine more digits.
 */
package com.raldeza.haolei.driver.utils;

public class CheckPhoneUtils {

    /**
     * 手机号校验，规则与 LoginActivity.checkPhone 相同
     */
    public static boolean isPhone(String phone) {
        return phone.matches("^[1][3-9][0-9]{9}$");
    }
}
