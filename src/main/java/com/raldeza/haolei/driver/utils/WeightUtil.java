/*
 * Formats a gram amount given as a decimal string for display, using BigDecimal so no
 * floating-point error creeps in. Each method parses the string, divides by 1000 with half-up
 * rounding and appends a unit. A null, blank or non-numeric input is caught and returns the preset
 * default instead.
 */
package com.raldeza.haolei.driver.utils;

import java.math.BigDecimal;

public class WeightUtil {

    /**
     * 格式化重量
     * @param gStr g
     * @return 考虑换算 单位T/
     */
    public static String g2KgT(String gStr) {
        String data = "0g";
        try {
            BigDecimal gBigDecimal = new BigDecimal(gStr);
            BigDecimal kgBigDecimal = gBigDecimal.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);

            // The unit is chosen from the raw grams. Below 1000 the grams stay unscaled, so "999"
            // gives "999g", and negative values also land here. Otherwise the rounded kilograms
            // decide, so "1500" gives "1.50Kg".
            if (gBigDecimal.compareTo(new BigDecimal(1000)) < 0) {
                data = gBigDecimal.toPlainString() + "g";
            } else {
                // Rounding happens before this test, so "999999" becomes 1000.00 kg and shows as
                // "1.00T", while "2500000" gives "2.50T".
                if (kgBigDecimal.compareTo(new BigDecimal(1000)) < 0) {
                    data = kgBigDecimal.toPlainString() + "Kg";
                } else {
                    //单位超过了kg 转成 t
                    kgBigDecimal = kgBigDecimal.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);
                    data = kgBigDecimal.toPlainString() + "T";
                }
            }

        } catch (Exception e) {
            //   0g
        }

        return data;
    }

    /**
     * 格式化重量
     * @param gStr g
     * @return 考虑换算 单位 kg
     */
    public static String g2Kg(String gStr) {
        String data = "0Kg";
        try {
            BigDecimal gBigDecimal = new BigDecimal(gStr);
            // Three decimal places keep whole grams: "1234" gives "1.234Kg" and "5" gives
            // "0.005Kg". An input of "0" gives "0.000Kg", not the "0Kg" default.
            BigDecimal kgBigDecimal = gBigDecimal.divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            data = kgBigDecimal.toPlainString() + "Kg";

        } catch (Exception e) {
            //   0Kg
        }

        return data;
    }

    /**
     * 格式化重量
     * @param gStr g
     * @return 考虑换算 单位 kg
     */
    public static String g2KgNoUnit(String gStr) {
        String data = "0";
        try {
            BigDecimal gBigDecimal = new BigDecimal(gStr);
            BigDecimal kgBigDecimal = gBigDecimal.divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            data = kgBigDecimal.toPlainString();

        } catch (Exception e) {
            //   0
        }

        return data;
    }

}
