/*
 * Shows a full-screen popup with linked year, month and day wheels, and reports the chosen values
 * through OnTimeSelectListener. The constructor fills the string lists, inflates the layout,
 * attaches a TextAdapter to each wheel and registers the listeners. Each changing listener copies
 * the wheel's current text into a mCurSelect field and enlarges the matching item. Scroll-finished
 * listeners swap lists: a finished year scroll picks the month list for that year, and a finished
 * month scroll rebuilds the day lists and picks one by month length. OK passes the mCurSelect
 * fields to the listener, Cancel calls onClickCancel, and both dismiss the popup.
 */
package com.raldeza.haolei.driver.widget.TimePiker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.utils.L;
import com.raldeza.haolei.driver.utils.TimeUtils;
import com.raldeza.haolei.driver.widget.wheelview.OnWheelChangedListener;
import com.raldeza.haolei.driver.widget.wheelview.OnWheelScrollListener;
import com.raldeza.haolei.driver.widget.wheelview.WheelView;
import com.raldeza.haolei.driver.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The popup is itself the click listener for both buttons, and onClick tells them apart by view
 * id.
 */
public class TimePiker extends PopupWindow implements View.OnClickListener {

    private Context context;
    //时间选择监听器
    private OnTimeSelectListener timeSelectListener;

    //月
    private WheelView mMonthView;

    //日
    private WheelView mDayView;

    //寄存器变量，记录当前的年、月
    private String mCurYear = "";
    /**
     * Set from the calendar in the constructor. It is the first entry of mMonthList2017 and is
     * compared with the selected month after each month scroll.
     */
    private String mCurMonth = "1";
    private String mCurHour;
    private String mCurDay = "";
    private int mCurYearItem;
    private int mCurMonthItem;
    private int mCurDayItem;

    /**
     * These are the values the OK button reports. They start equal to the mCur values and are
     * updated by the changing listeners and by setYear.
     */
    private String mCurSelectYear = "";
    private String mCurSelectMonth = "1";
    private String mCurSelectDay = "";

    //选择字体大小尺寸
    private int maxsize = 14;
    private int minsize = 12;

    //列表模型集合
    ArrayList<String> mYearList = new ArrayList<>();
    ArrayList<String> mMonthList = new ArrayList<>();
    /**
     * Holds the months from the current month through 12. For example, in September it holds "9"
     * to "12". The wheel uses it when the year is 2017.
     */
    ArrayList<String> mMonthList2017 = new ArrayList<>();
    ArrayList<String> mDayList = new ArrayList<>();
    /**
     * After filling, these lists hold "1" to "28", "1" to "29" and "1" to "30", and mDayList holds
     * "1" to "31".
     */
    ArrayList<String> mDayList28 = new ArrayList<>();
    ArrayList<String> mDayList29 = new ArrayList<>();
    ArrayList<String> mDayList30 = new ArrayList<>();


    private WheelView mYearView;
    private TextView mButtonOK;
    private TextView mButtonCancle;
    /**
     * setMonth and setYear replace these adapters, so the listeners read the field when an event
     * fires to get the adapter currently on the wheel.
     */
    private TextAdapter mYearAdapter;
    private TextAdapter mDayAdapter;
    private TextAdapter mMonthAdapter;


    public TimePiker(Context context) {
        super(context);
        this.context = context;

        Calendar cal = Calendar.getInstance();

        mCurYear = "2017";
        // Calendar.MONTH is zero-based, so May gives 4 and mon becomes 5.
        int mon = cal.get(Calendar.MONTH) + 1;
        mCurMonth = mon + "";
        mCurDay = "1";

        mCurSelectYear = mCurYear;
        mCurSelectMonth = mCurMonth;
        mCurSelectDay = mCurDay;

        L.i("mCurMonth:" + mCurMonth + ",mCurYear:" + mCurYear);
        L.i("mCurDay:" + mCurDay + "");
        // For i from 1 to 12, every month goes into mMonthList. Only months at or after mCurMonth
        // go into mMonthList2017; with mCurMonth "5" that is "5" to "12".
        for (int i = 1; i < 13; i++) {
            mMonthList.add(i + "");
            if (i >= Integer.parseInt(mCurMonth)) {
                mMonthList2017.add(i + "");
            }
        }

        // One pass fills all four lists. For example, i = 29 takes the second branch, so it joins
        // the 29-, 30- and 31-day lists but not mDayList28.
        for (int i = 1; i < 32; i++) {
            if (i < 29) {
                mDayList28.add(i + "");
                mDayList29.add(i + "");
                mDayList30.add(i + "");
                mDayList.add(i + "");
            } else if (i < 30) {
                mDayList29.add(i + "");
                mDayList30.add(i + "");
                mDayList.add(i + "");
            } else if (i < 31) {
                mDayList30.add(i + "");
                mDayList.add(i + "");
            } else {
                mDayList.add(i + "");
            }
        }

        mYearList.add("2017");
        mYearList.add("2018");
        mYearList.add("2019");

        // The layout must contain all five ids. A missing button id gives null, and the
        // setOnClickListener call below would then throw.
        View contentView = View.inflate(context, R.layout.time_piker_layout, null);
        mMonthView = (WheelView) contentView.findViewById(R.id.time_piker_month);
        mDayView = (WheelView) contentView.findViewById(R.id.time_piker_day);
        mYearView = (WheelView) contentView.findViewById(R.id.time_piker_year);

        mButtonOK = (TextView) contentView.findViewById(R.id.time_piker_ok);
        mButtonOK.setOnClickListener(this);
        mButtonCancle = (TextView) contentView.findViewById(R.id.time_piker_cancel);
        mButtonCancle.setOnClickListener(this);


        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions lets the popup cover the screen. The translucent black
        // ColorDrawable dims everything behind the layout.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable darkdw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(darkdw);

        // remove(Object) matches by string equality, so this removes the entries equal to "0"
        // through mCurDay minus one; texts not in the list leave it unchanged.
        for (int i = 0; i < Integer.parseInt(mCurDay); i++) {
            mDayList.remove(i + "");
        }

        // The month wheel starts on mMonthList2017 because the year wheel starts on index 0, which
        // is "2017". The 2 and the two sizes go to the base adapter as currentItem and the
        // selected and unselected text sizes.
        mMonthAdapter = new TextAdapter(context, mMonthList2017, 2, maxsize, minsize);
        mDayAdapter = new TextAdapter(context, mDayList, 2, maxsize, minsize);
        mYearAdapter = new TextAdapter(context, mYearList, 2, maxsize, minsize);


        /*设置初始化month*/
        mMonthView.setVisibleItems(2);
        mMonthView.setViewAdapter(mMonthAdapter);
        // Index 0 is mCurMonth, because mMonthList2017 starts there. This keeps the wheel in step
        // with the initial mCurSelectMonth.
        mMonthView.setCurrentItem(0);

        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String date = TimeUtils.date2String(new Date(), sdf);

        // Today's day of month minus one. For example, "07" gives 6.
        mCurDayItem = Integer.parseInt(date) - 1;
        mDayView.setVisibleItems(2);
        mDayView.setViewAdapter(mDayAdapter);
        mDayView.setCurrentItem(0);

        mYearView.setVisibleItems(2);
        mYearView.setViewAdapter(mYearAdapter);
        // mCurYearItem is still 0 here, so the wheel opens on "2017".
        mYearView.setCurrentItem(mCurYearItem);

        /*月份选择器滚动事件*/
        mMonthView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the index so that setYear can put the month wheel back at the same
                // position when the month list is swapped.
                mCurMonthItem = wheel.getCurrentItem();
                String Month = mMonthAdapter.getItemText(wheel.getCurrentItem()) + "";
                mCurSelectMonth = Month;
                setTextviewSize(Month, mMonthAdapter);
            }
        });

        mMonthView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String Month = mMonthAdapter.getItemText(wheel.getCurrentItem()) + "";
                setTextviewSize(Month, mMonthAdapter);
                // The changing listener has already stored the new month text in mCurSelectMonth,
                // so this reads the month now shown.
                int mCurrentMonth = Integer.parseInt(mCurSelectMonth);
                // The lists are refilled in place before a new adapter is made. This restores any
                // entries that earlier removals took out of mDayList. Adapters hold these list
                // objects, so the wheel currently showing one of them sees the change too.
                mDayList28.clear();
                mDayList29.clear();
                mDayList30.clear();
                mDayList.clear();
                for (int i = 1; i < 32; i++) {
                    if (i < 29) {
                        mDayList28.add(i + "");
                        mDayList29.add(i + "");
                        mDayList30.add(i + "");
                        mDayList.add(i + "");
                    } else if (i < 30) {
                        mDayList29.add(i + "");
                        mDayList30.add(i + "");
                        mDayList.add(i + "");
                    } else if (i < 31) {
                        mDayList30.add(i + "");
                        mDayList.add(i + "");
                    } else {
                        mDayList.add(i + "");
                    }
                }

                // Removal applies only when the chosen month equals the constructor's month; other
                // months keep the full list.
                if (Integer.parseInt(mCurMonth) == mCurrentMonth) {
                    for (int i = 0; i < Integer.parseInt(mCurDay); i++) {
                        mDayList.remove(i + "");
                    }
                }

                // Months with 31 days get mDayList and months with 30 days get mDayList30.
                // February gets mDayList29 only when mCurYearItem equals 2018, and mDayList28
                // otherwise. Each setMonth call resets the day wheel to its first entry.
                switch (mCurrentMonth) {
                    case 1:
                        setMonth(mDayList);
                        break;
                    case 2:
                        if (mCurYearItem == 2018) {
                            setMonth(mDayList29);
                        } else {
                            setMonth(mDayList28);
                        }
                        break;
                    case 3:
                        setMonth(mDayList);
                        break;
                    case 4:
                        setMonth(mDayList30);
                        break;
                    case 5:
                        setMonth(mDayList);
                        break;
                    case 6:
                        setMonth(mDayList30);
                        break;
                    case 7:
                        setMonth(mDayList);
                        break;
                    case 8:
                        setMonth(mDayList);
                        break;
                    case 9:
                        setMonth(mDayList30);
                        break;
                    case 10:
                        setMonth(mDayList);
                        break;
                    case 11:
                        setMonth(mDayList30);
                        break;
                    case 12:
                        setMonth(mDayList);
                        break;
                }
            }
        });

        /*日选择器滚动事件*/
        mDayView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String Day = mDayAdapter.getItemText(wheel.getCurrentItem()) + "";
                mCurSelectDay = Day;
                setTextviewSize(Day, mDayAdapter);
            }
        });

        mDayView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String Day = mDayAdapter.getItemText(wheel.getCurrentItem()) + "";
                setTextviewSize(Day, mDayAdapter);
            }
        });

        /*年份选择器滚动事件*/
        mYearView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year index is stored for the February check in the month scroll listener.
                mCurYearItem = wheel.getCurrentItem();
                String Year = mYearAdapter.getItemText(wheel.getCurrentItem()) + "";
                mCurSelectYear = Year;
                setTextviewSize(Year, mYearAdapter);
            }
        });

        mYearView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String Year = mYearAdapter.getItemText(wheel.getCurrentItem()) + "";
                setTextviewSize(Year, mYearAdapter);
                // substring(0, 4) needs at least four characters, and the year texts here are
                // four-digit strings.
                int mCurrentYear = Integer.parseInt(Year.substring(0, 4));

                // 2017 limits the months to mMonthList2017, while 2018 and 2019 offer all twelve.
                // Any other year leaves the month wheel unchanged.
                switch (mCurrentYear) {
                    case 2017:
                        setYear(mMonthList2017);
                        break;
                    case 2018:
                        setYear(mMonthList);
                        break;
                    case 2019:
                        setYear(mMonthList);
                        break;
                }
            }
        });
    }

    /**
     * This must be set before OK or Cancel is tapped, because onClick calls the listener directly.
     */
    public void setTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_piker_cancel:
                timeSelectListener.onClickCancel();
                dismiss();
                break;
            case R.id.time_piker_ok:
                // This reports the last values stored by the changing listeners or by setYear, not
                // a fresh read of the wheels.
                timeSelectListener.onClickOk(mCurSelectYear + "", mCurSelectMonth + "", mCurSelectDay);
                dismiss();
                break;
        }
    }

    /**
     * 设置文字大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, TextAdapter adapter) {
        // The adapter supplies the item views it has created. Each view whose text equals
        // curriteItemText gets maxsize (14) and every other view gets minsize (12), so duplicate
        // texts would all be enlarged.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxsize);
            } else {
                textvew.setTextSize(minsize);
            }
        }

    }

    //设置时间
    public void setTime(String year, String month, String day, String hour) {

        // Only non-null, non-empty arguments overwrite the stored mCur fields; null or empty ones
        // keep the previous value. The stored values are read later, for example mCurMonth in the
        // month scroll comparison.
        if (month != null && month.length() > 0) {
            mCurMonth = month;
        }
        if (day != null && day.length() > 0) {
            mCurDay = day;
        }
        if (hour != null && hour.length() > 0) {
            mCurHour = hour;
        }
        if (year != null && year.length() > 0) {
            mCurYear = year;
        }
    }


    /**
     * 根据月份，获得listview的position(下标值)
     */
    public int getMonthItemIndex(String month) {
        // This is a linear search of the full twelve-month list, so "3" returns 2. A null month
        // throws at equals.
        int position = 0;
        boolean noMonth = true;
        for (String s : mMonthList) {
            if (month.equals(s)) {
                noMonth = false;
                return position;
            }
            position++;
        }
        // When month is not in the list, mCurMonth is set to "6" and its index 5 is returned.
        if (noMonth) {
            mCurMonth = "6";
            position = 5;
        } else {
            L.i("返回的Index是：" + position);
        }
        return position;
    }

    //用给定的日期列表重建日选择器
    private void setMonth(ArrayList<String> list) {
        // The new adapter uses the given list object itself, so later clears and refills of that
        // list change what this wheel shows.
        mDayAdapter = new TextAdapter(context, list, 2, maxsize, minsize);
        mDayView.setVisibleItems(2);
        mDayView.setViewAdapter(mDayAdapter);
        mDayView.setCurrentItem(0);
    }

    private void setYear(ArrayList<String> list) {
        mMonthAdapter = new TextAdapter(context, list, 2, maxsize, minsize);
        mMonthView.setVisibleItems(2);
        mMonthView.setViewAdapter(mMonthAdapter);
        // This keeps the index, not the month. For example, index 2 is "3" in the full list but
        // "7" in a 2017 list that starts at "5".
        mMonthView.setCurrentItem(mCurMonthItem);
        // OK reports the month the wheel shows in the new list.
        mCurSelectMonth = mMonthAdapter.getItemText(mMonthView.getCurrentItem()) + "";
    }

    private class TextAdapter extends AbstractWheelTextAdapter1 {
        /**
         * This is a reference to the caller's list, so getItemsCount and getItemText always
         * reflect its current contents.
         */
        ArrayList<String> list;

        protected TextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // Each row inflates item_birth_year, and the base class writes the item text into the
            // tempValue view.
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }

    }


    //回调监听
    public interface OnTimeSelectListener {
        /**
         * All three values are passed as the strings shown on the wheels, such as "2018", "3",
         * "15".
         */
        void onClickOk(String year, String month, String day);

        void onClickCancel();
    }
}
