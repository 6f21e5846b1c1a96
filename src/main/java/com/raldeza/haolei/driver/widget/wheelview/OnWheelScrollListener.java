/*
 * Callbacks around one wheel scroll: started before scrolling begins, finished once it ends.
 */
package com.raldeza.haolei.driver.widget.wheelview;

public interface OnWheelScrollListener {
    /**
     * 滚动开始,如果用户点击或滚动于一个滚轮,
     * 并持续滚动,该方法在开始滚动之前调用一次。
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束,如果用户点击或滚动于一个滚轮,
     * 滚动结束，该方法在滚动结束后调用一次。
     */
    void onScrollingFinished(WheelView wheel);
}
