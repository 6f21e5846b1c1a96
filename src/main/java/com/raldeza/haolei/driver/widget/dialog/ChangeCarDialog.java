/*
 * Shows a bottom sheet with a wheel picker over a list of strings. A header shows a car number, a
 * weight, or a weight plus an item count, chosen by mode. Views are built in onCreate. When
 * scrolling finishes, the wheel's index and text are recorded, the matching item's text is
 * enlarged and the text is copied into the car-number label. OK passes the recorded index to the
 * positive listener. Both buttons hide instead of dismissing, so a later show() reuses the views
 * and restores the last selection. bindData lets a caller carry any object along with the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.utils.L;
import com.raldeza.haolei.driver.utils.WeightUtil;
import com.raldeza.haolei.driver.widget.wheelview.OnWheelScrollListener;
import com.raldeza.haolei.driver.widget.wheelview.WheelView;
import com.raldeza.haolei.driver.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

public class ChangeCarDialog extends AlertDialog {
    private Context mContext;
    private WheelView mWheelView;
    private TextView mCancleText, mOkText;
    private TextView mTitleText;
    private TextView mCarNumber;
    private View mView;
    private LinearLayout llCarNumMode;
    private LinearLayout llWeightMode;
    private LinearLayout llCount;
    /**
     * Replaced by the constructor's list. It needs at least one entry, because onCreate reads the
     * text of item 0.
     */
    private List<String> list = new ArrayList<String>();

    private WheelAdapter wheelAdapter;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;
    /**
     * Last index the wheel settled on. It starts at 0 and survives hide and show.
     */
    private int mCurrentItem = 0;
    /**
     * False until show() has run once; decides whether show() restores the selection.
     */
    boolean isNotFirst = false;
    private String mTitle;
    private Object mBindDatas;
    /**
     * 0 shows only the car-number row, 1 only the weight row, and 2 the weight and count rows. Any
     * other value leaves the layout's own visibility.
     */
    int mode = 0;
    int weight = 0;
    /**
     * Set only by the six-argument constructor; with the other one it stays 0.
     */
    int count;
    private TextView tv_weight;
    private TextView tv_count;

    /**
     * Only stores arguments. The views come later in onCreate, which the first show() triggers.
     */
    public ChangeCarDialog(@NonNull Context context, List<String> list, String title, int mode, int weight) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.list = list;
        this.mTitle = title;
        this.mode = mode;
        this.weight = weight;
    }

    public ChangeCarDialog(@NonNull Context context, List<String> list, String title, int mode, int weight, int count) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.list = list;
        this.mTitle = title;
        this.mode = mode;
        this.weight = weight;
        this.count = count;
    }

    public void bindData(Object bindDatas) {
        this.mBindDatas = bindDatas;
    }

    public Object getmBindDatas() {
        return mBindDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("OnCreate");
        mView = LayoutInflater.from(mContext).inflate(R.layout.change_car_dialog_layout, null);
        // A minimum width far above any screen makes the content take the full width the window
        // allows.
        mView.setMinimumWidth(10000);
        Window dialogWindow = getWindow();
        //将属性设置给窗体
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        setContentView(mView);
        // The 16 and 12 text sizes match the sizes setTextviewSize applies to selected and
        // unselected items.
        wheelAdapter = new WheelAdapter(mContext, list, mCurrentItem, 16, 12);
        llCarNumMode = (LinearLayout) mView.findViewById(R.id.ll_car_num_mode);
        llWeightMode = (LinearLayout) mView.findViewById(R.id.ll_weight_mode);
        llCount = (LinearLayout) mView.findViewById(R.id.ll_count);
        tv_weight = (TextView) mView.findViewById(R.id.tv_weight);
        tv_count = (TextView) mView.findViewById(R.id.tv_count);
        mCarNumber = (TextView) mView.findViewById(R.id.tv_car_num);
        mWheelView = (WheelView) mView.findViewById(R.id.change_car_dialog_whellview);
        mCancleText = (TextView) mView.findViewById(R.id.change_car_dialog_cancle);
        mOkText = (TextView) mView.findViewById(R.id.change_car_dialog_ok);
        mTitleText = (TextView) mView.findViewById(R.id.change_car_dialog_title);
        mTitleText.setText(mTitle);
        // The int weight is turned into a string because g2Kg takes text.
        tv_weight.setText(WeightUtil.g2Kg(weight+""));
        // Example: mode 2 with count 3 hides the car-number row and shows the weight row and
        // "共3件商品".
        if (mode == 0) {
            //根据车牌号
            llCarNumMode.setVisibility(View.VISIBLE);
            llWeightMode.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);
        }else if(mode==1){
            //根据重量
            llCarNumMode.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);
            llWeightMode.setVisibility(View.VISIBLE);
        } else if(mode == 2) {
            //根据重量
            llCarNumMode.setVisibility(View.GONE);
            llWeightMode.setVisibility(View.VISIBLE);
            llCount.setVisibility(View.VISIBLE);
        }
        tv_count.setText("共" + count + "件商品");
        mCancleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // hide() keeps the dialog and its views alive, so the next show() skips onCreate.
                hide();
            }
        });
        mOkText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener must be set before OK is tapped, because it is called without a
                // null check.
                onPositiveButtonClickListener.onPositiveButtonClick(mCurrentItem);
                hide();
            }
        });
        mWheelView.setViewAdapter(wheelAdapter);
        mWheelView.setCurrentItem(mCurrentItem);
        // On creation this is item 0's text, so the label has a value before any scroll.
        mCurrentText = (String) wheelAdapter.getItemText(mWheelView.getCurrentItem());
        mCarNumber.setText(mCurrentText);
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the final resting item is recorded; positions passed while scrolling are
                // ignored.
                mCurrentItem = wheel.getCurrentItem();
                mCurrentText = (String) wheelAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(mCurrentText, wheelAdapter);
                mCarNumber.setText(mCurrentText);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // On the first show, onCreate has just positioned the wheel, so only later shows restore
        // the saved index and highlight.
        if (isNotFirst) {
            mWheelView.setCurrentItem(mCurrentItem);
            setTextviewSize(mCurrentText, wheelAdapter);
        }
        isNotFirst = true;
    }

    String mCurrentText;

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     */
    public void setTextviewSize(String curriteItemText, WheelAdapter adapter) {
        // Walks the item views the adapter currently holds and sizes each by text match.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentText != null && curriteItemText != null) {
                // Example: with "A" selected and held views "A" and "B", A gets size 16 and B gets
                // 12. Every view whose text equals the selected text is enlarged.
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
     * Feeds list entries to the wheel as text, using the item_birth_year layout and its tempValue
     * text view.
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
            // The concatenation turns a null entry into the text "null" instead of failing.
            return "" + adapterList.get(index);
        }

    }
}
