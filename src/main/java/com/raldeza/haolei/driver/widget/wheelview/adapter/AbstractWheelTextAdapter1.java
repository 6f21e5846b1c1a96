/*
 * Subclasses supply the text for each index. getItem inflates a view when none is passed in and
 * fills in its text. Only for a freshly inflated view does it also record the TextView and set its
 * size. Observers registered through this adapter are held in a DataSetObservable.
 */
package com.raldeza.haolei.driver.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮的适配器：每项从 itemResource 布局生成，文字写进 itemTextResource 的 TextView
 * (为 0 时布局本身就是 TextView)。生成过的 TextView 都记在 getTestViews() 里，调用者用它改字体大小。
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * 这一项生成时用大字，其他项用小字
     */
    private int currentIndex;
    /**
     * Sizes in sp, as taken by TextView.setTextSize(float).
     */
    private int maxsize;
    private int minsize;
    /**
     * Gets one entry per fresh inflation in getItem and is never cleared here, so building the
     * items again appends again.
     */
    private ArrayList<View> arrayList = new ArrayList<View>();
    private DataSetObservable dataSetObservable = new DataSetObservable();

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                        int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    /**
     * Applies only to views looked up afterwards.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 已生成的项的 TextView
     */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Only freshly inflated views are recorded and sized, so a reused view keeps its earlier
        // size even for another index.
        boolean created = convertView == null;
        if (created) {
            // Inflating with the parent but without attaching gives the view the parent's layout
            // params; the caller adds it.
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            if (created) {
                arrayList.add(textView);
                // With currentIndex 2, maxsize 24 and minsize 14, item 2 is 24 sp and every other
                // item is 14 sp.
                textView.setTextSize(index == currentIndex ? maxsize : minsize);
            }
            textView.setText(getItemText(index));
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            // Clears the text only; empty views are not recorded and keep the size their layout
            // gives.
            textView.setText("");
        }
        return convertView;
    }

    private TextView getTextView(View view) {
        // With no text id, the root itself must be a TextView, or no text is set. With an id, that
        // child is looked up and cast.
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        return (TextView) view.findViewById(itemTextResourceId);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
