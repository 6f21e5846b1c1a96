/*
 * Divides an amount by 100 and rounds half-up to two decimals. For example, 12345 gives "123.45"
 * and 5 gives "0.05". The String overload throws NumberFormatException on non-numeric text.
 */
package com.raldeza.haolei.driver.utils;

import java.math.BigDecimal;

/**
 * 格式化金额，保留两位小数
 * BigDecimal.ROUND_HALF_UP 四舍五入
 */

public class MoneyFormatUtils {

    public static String moneyFormat(String s) {
        //保留两位小数
        return new BigDecimal(s).divide(new BigDecimal("100"))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String moneyFormat(int i) {
        //保留两位小数
        return new BigDecimal(i + "").divide(new BigDecimal("100"))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String moneyFormat(double i) {
        //保留两位小数
        return new BigDecimal(i).divide(new BigDecimal("100"))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


}
