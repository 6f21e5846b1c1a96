package com.raldeza.haolei.driver.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的适配器接口类
 */
public interface WheelViewAdapter {

    /**
     * 项目数目
     */
    int getItemsCount();

    /**
     * 滚轮值项的缓存表是空的,你应该返回一个表示了一个值视图。
     * 新创建的视图或视图先前被本地化
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 项目的缓存表是空的,应该返回一个空的视图(e.g TextView在没有文本),
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据集
     */
    void  registerDataSetObserver(DataSetObserver  observer);

    /**
     * 解数据集
     */
    void unregisterDataSetObserver(DataSetObserver  observer);

}
