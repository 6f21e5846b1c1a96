/*
 * Limits an EditText to a decimal number with a set count of integer digits and fractional digits.
 * filter builds the text as it would look after the edit. Insertions go to inputFilter and
 * deletions (empty source) go to outputFilter, and both check the result with validate, which
 * picks a regex from getPattern. Returning null accepts the edit as typed, "" drops the inserted
 * text, and any other string is used in place of the source.
 */
package com.raldeza.haolei.driver.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 保留小数位数输入过滤器
 */
public class DecimalDigitsInputFilter implements InputFilter {

    /**
     * 限制小数点前几位
     */
    private int mDigitsBeforeZeroD;
    /**
     * 限制小数点后几位
     */
    private int mDigitsAfterZero;

    /**
     * @param digitsBeforeZeroD 小数点前位数
     * @param digitsAfterZero   小数点后位数
     */
    public DecimalDigitsInputFilter(int digitsBeforeZeroD, int digitsAfterZero) {
        super();
        this.mDigitsBeforeZeroD = digitsBeforeZeroD;
        this.mDigitsAfterZero = digitsAfterZero;
    }

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标，一般为0
     * @param end    新输入的字符串终点下标，一般为source长度
     * @param dest   输入之前文本框内容
     * @param dstart 被替换内容在原内容中的起始坐标
     * @param dend   被替换内容在原内容中的终点坐标
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldString = dest.toString();
        String dst;

        // A second dot is dropped at once when the field already holds one.
        if (source.equals(".") && oldString.contains(".")) {
            dst = "";
        } else {
            String beforenput = oldString.subSequence(0, dstart).toString();
            String input = source.toString();
            String afterInput = oldString.subSequence(dend, oldString.length()).toString();
            //组成新的字符串
            String originalStr = TextUtils.concat(beforenput, input, afterInput).toString();
            if (TextUtils.isEmpty(source)) {
                dst = outputFilter(originalStr, oldString);
            } else {
                dst = inputFilter(originalStr, oldString, input);
            }
        }

        return dst;
    }

    /**
     * 输入时的过滤
     *
     * @param newStr   原始内容(结果)
     * @param oldStr   前内容
     * @param inputStr 输入内容
     * @return 内容
     */
    private String inputFilter(String newStr, String oldStr, String inputStr) {
        String dst = null;
        //判断第一位输入是否为小数点
        if (newStr.startsWith(".") && inputStr.equals(".")) {
            if (TextUtils.isEmpty(oldStr) || oldStr.length() <= mDigitsAfterZero) {
                dst = "0.";
            } else {
                dst = "";
            }
        } else {
            if (!validate(newStr)) {
                dst = "";
            }
        }
        return dst;
    }

    /**
     * 空的时候的过滤
     *
     * @param newStr 原始内容(结果)
     * @param oldStr 前内容
     * @return
     */
    private String outputFilter(String newStr, String oldStr) {
        String dst = null;
        //过滤第一位为.
        // The returned text replaces the deleted part, so a deleted leading digit becomes "0".
        if (oldStr.contains(".") && !TextUtils.isEmpty(newStr)) {
            if (newStr.startsWith(".")) {
                dst = "0";
            } else if (!validate(newStr)) {
                dst = ".";
            }
        }
        return dst;
    }

    /**
     * 匹配数字
     *
     * @param input 内容
     * @return
     */
    private boolean validate(String input) {
        Pattern filterPattern;
        //判断第一位为0
        if (input.startsWith("0")) {
            //匹配小数点前为0并且不超过设置位数的小数
            filterPattern = Pattern.compile(getPattern(0, mDigitsAfterZero));
        } else {
            //匹配小数点前有数字并且不超过设置位数的小数
            filterPattern = Pattern.compile(getPattern(mDigitsBeforeZeroD, mDigitsAfterZero));
        }
        Matcher filter = filterPattern.matcher(input);
        return filter.matches();
    }

    private String getPattern(int digitsBeforeZeroD, int digitsAfterZero) {
        String filterPattern;
        // For example, getPattern(3, 2) accepts "1" up to "999" with up to two decimals, such as
        // "120.5", and rejects "0120" and "1234".
        if (digitsBeforeZeroD > 1) {
            filterPattern = "^[1-9]{1}\\d{0," + (digitsBeforeZeroD - 1) + "}(\\.\\d{0," + digitsAfterZero + "})?$";
        } else if (digitsBeforeZeroD == 1) {
            filterPattern = "^[1-9]{1}(\\.\\d{0," + digitsAfterZero + "})?$";
        } else {
            filterPattern = "^[0]{1}(\\.\\d{0," + digitsAfterZero + "})?$";
        }
        return filterPattern;
    }

}
