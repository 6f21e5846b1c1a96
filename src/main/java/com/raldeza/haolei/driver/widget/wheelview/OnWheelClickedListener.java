package com.raldeza.haolei.driver.widget.wheelview;

/**
 * Callback that receives the clicked wheel and the index of the clicked item.
 */
public interface OnWheelClickedListener {
    /**
     * 滚轮点击监听器接口类
     * @param wheel  当前点击的滚轮
     * @param itemIndex 项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
