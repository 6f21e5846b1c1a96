package com.raldeza.haolei.driver.widget.wheelview;

/**
 * Callback that receives the changed wheel along with its old and new values.
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮改变监听器
     * wheel wheel view whose value has changed
     * oldValue 旧值.
     * newValue 新值.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
