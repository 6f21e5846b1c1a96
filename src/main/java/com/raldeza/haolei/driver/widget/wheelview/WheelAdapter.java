package com.raldeza.haolei.driver.widget.wheelview;

/**
 * Supplies wheel items as strings by index, with an optional length cap.
 */
public interface WheelAdapter {
    /**
     * 获取项目数目
     * 值
     */
    int getItemsCount();

    /**
     * 项目编号
     * @param index 项的索引
     * @return the item或空
     */
    String getItem(int index);

    /**
     * 获取项目长度。行内代表项目
     * 一些最大长度的值和单位用于显示值;
     * 不超过0则表示没有最大长度约束。
     */
    int getMaximumLength();
}
