/*
 * Builds an InputFilter array for a TextView by starting from the filters it already has and
 * appending length, decimal or arbitrary filters in call order. Each add method returns this, so
 * calls can be chained. Nothing is applied to the view here: the caller passes getInputFilters()
 * to setFilters.
 */
package com.raldeza.haolei.driver.utils;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditTextInputFilter {
    /**
     * 过滤器集合
     */
    private List<InputFilter> mInputFilters = new ArrayList<>();

    public EditTextInputFilter(TextView editText) {
        // Copying the current filters first keeps them when the array is later set back on the
        // view.
        InputFilter[] filters = editText.getFilters();
        List<InputFilter> out = null;
        if (filters != null) {
            out = Arrays.asList(filters);
        }
        if (out != null) {
            mInputFilters.addAll(out);
        }
    }

    /**
     * 添加长度过滤器
     *
     * @param lengthFilter 总数字限制(包括小数点length)
     * @return 过滤器
     */
    public EditTextInputFilter addLengthFilter(int lengthFilter) {
        mInputFilters.add(new InputFilter.LengthFilter(lengthFilter));
        return this;
    }

    /**
     * 小数位输入过滤器
     *
     * @param digitsBeforeZeroD 小数点前位数
     * @param digitsAfterZero   小数位位数
     * @return 过滤器
     */
    public EditTextInputFilter addDecimalDigitsInputFilter(int digitsBeforeZeroD, int digitsAfterZero) {
        mInputFilters.add(new DecimalDigitsInputFilter(digitsBeforeZeroD, digitsAfterZero));
        return this;
    }

    /**
     * 添加过滤器
     *
     * @param filter 过滤器
     * @return 过滤器
     */
    public EditTextInputFilter addFilter(InputFilter filter) {
        mInputFilters.add(filter);
        return this;
    }

    /**
     * 添加过滤器
     *
     * @param filters 过滤器集合
     * @return 过滤器
     */
    public EditTextInputFilter addFilters(List<InputFilter> filters) {
        mInputFilters.addAll(filters);
        return this;
    }

    /**
     * 获取过滤器
     *
     * @return
     */
    public InputFilter[] getInputFilters() {
        // The array keeps insertion order, with the view's original filters first.
        return mInputFilters.toArray(new InputFilter[]{});
    }
}
