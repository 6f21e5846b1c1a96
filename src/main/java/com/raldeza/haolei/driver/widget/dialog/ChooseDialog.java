/*
 * Shows a bottom sheet with a title and a wheel picker over a list of strings, for choosing one
 * entry. Views are built in onCreate. Each finished scroll records the wheel's index and text and
 * enlarges the matching item. OK sends the recorded index to the positive listener and then hides
 * the dialog, as Cancel does. Because the dialog is hidden and not dismissed, a later show()
 * reuses the views and restores the saved index and highlight. bindData lets a caller carry any
 * object along with the dialog.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.utils.L;
import com.raldeza.haolei.driver.widget.wheelview.OnWheelScrollListener;
import com.raldeza.haolei.driver.widget.wheelview.WheelView;
import com.raldeza.haolei.driver.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends AlertDialog {
    private Context mContext;
    private WheelView wheelView;
    private TextView cancleText, okText;
    private TextView titleText;
    private View view;
    /**
     * Replaced by the constructor's list, whose entries the wheel shows in order.
     */
    private List<String> list = new ArrayList<String>();

    private WheelAdapter wheelAdapter;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;
    /**
     * Index of the last settled wheel item. It starts at 0 and is what OK reports.
     */
    private int mCurrentItem = 0;
    boolean isNotFirst = false;
    private String title;
    private Object bindDatas;

    /**
     * Only stores arguments. Views are created in onCreate when the dialog is first shown.
     */
    public ChooseDialog(@NonNull Context context, List<String> list, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.list = list;
        this.title = title;
    }

    public void bindData(Object bindDatas) {
        this.bindDatas = bindDatas;
    }

    public Object getBindDatas() {
        return bindDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("OnCreate");
        view = LayoutInflater.from(mContext).inflate(R.layout.choose_dialog_layout, null);
        // A minimum width far above any screen makes the sheet span the full width the window
        // allows.
        view.setMinimumWidth(10000);
        Window dialogWindow = getWindow();
        //将属性设置给窗体
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        setContentView(view);
        // The sizes 16 and 12 match those setTextviewSize uses for selected and unselected items.
        wheelAdapter = new WheelAdapter(mContext, list, mCurrentItem, 16, 12);
        wheelView = (WheelView) view.findViewById(R.id.choose_dialog_whellview);
        cancleText = (TextView) view.findViewById(R.id.choose_dialog_cancle);
        okText = (TextView) view.findViewById(R.id.choose_dialog_ok);
        titleText = (TextView) view.findViewById(R.id.choose_dialog_title);
        titleText.setText(title);
        cancleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hide();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener must be set before OK is tapped, because it is called without a
                // null check.
                onPositiveButtonClickListener.onPositiveButtonClick(mCurrentItem);
                hide();
            }
        });
        wheelView.setViewAdapter(wheelAdapter);
        // Nothing is highlighted here; currentText stays null until the first scroll ends.
        wheelView.setCurrentItem(mCurrentItem);
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Recorded only when scrolling stops, so an OK tap reports the resting item.
                mCurrentItem = wheel.getCurrentItem();
                currentText = (String) wheelAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, wheelAdapter);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Example: shown, hidden without scrolling, then shown again. currentText is still null,
        // so setTextviewSize changes no sizes.
        if (isNotFirst) {
            wheelView.setCurrentItem(mCurrentItem);
            setTextviewSize(currentText, wheelAdapter);
        }
        isNotFirst = true;
    }

    /**
     * Text of the last settled item; null until the first scroll ends.
     */
    String currentText;

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     */
    public void setTextviewSize(String curriteItemText, WheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentText != null && curriteItemText != null) {
                // Items with text equal to the selection get size 16; all others get 12.
                if (curriteItemText.equals(currentText)) {
                    textvew.setTextSize(16);
                } else {
                    textvew.setTextSize(12);
                }
            }
        }
    }

    public interface OnPositiveButtonClickListener {
        public void onPositiveButtonClick(int position);
    }

    /**
     * 设置点击确定按钮时的监听
     *
     * @param listener
     */
    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        onPositiveButtonClickListener = listener;
    }

    /**
     * Supplies the list entries as wheel text through the tempValue view of item_birth_year.
     */
    private class WheelAdapter extends AbstractWheelTextAdapter1 {
        List<String> adapterList;

        protected WheelAdapter(Context context, List<String> list, int current, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, current, maxsize, minsize);
            adapterList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return adapterList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The concatenation turns a null entry into "null" instead of failing.
            return "" + adapterList.get(index);
        }

    }
}
