/*
 * Stacks one child per adapter item in a column centered on currentItem. It moves them by changing
 * currentItem and scrollingOffset and laying them out again, rather than by scrolling the view. A
 * drag calls doScroll straight from the gesture detector. A fling or a snap drives a Scroller, and
 * scrollStep feeds its per-frame change to doScroll, then calls justify when the Scroller ends.
 * justify animates any leftover offset to zero; once the offset is zero, it sends the
 * scroll-finished notification.
 */
package com.raldeza.haolei.driver.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.raldeza.haolei.driver.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示适配器中当前项上下共 visibleItems 项，中间一项为选中项；
 * 拖动或快速滑动后停在某一项上。
 */
public class WheelView extends ViewGroup {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * 停到最近一项的动画时长(ms)
     */
    private static final int JUSTIFY_DURATION = 300;
    /**
     * 滚动动画每帧的间隔(ms)
     */
    private static final int FRAME_DELAY = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Height of the tallest child, recomputed on each measure. While it is 0, scrolling, taps and
     * the divider lines do nothing.
     */
    private int itemHeight = 0;
    /**
     * 相对当前项的滚动距离(px)，正数表示滚向后面的项，绝对值不超过半项高
     */
    private int scrollingOffset = 0;
    /**
     * True between the scroll-started and scroll-finished notifications, so each is sent once per
     * scroll.
     */
    private boolean isScrollingPerformed;
    /**
     * The Scroller's last y already applied. It is reset to 0 before each fling or snap, because
     * both start the Scroller at 0.
     */
    private int lastScrollY;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private Paint linePaint;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is off because, once it fires, the detector stops reporting scrolls for the
        // rest of that touch.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        linePaint = new Paint();
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(2);
    }

    /**
     * 每一项生成一个子视图(项的文字不变，调用者改过的字体大小也就一直保留)，按当前项和滚动距离摆放
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Every item becomes a permanent child and nothing is recycled, so the adapter gets null
        // as convertView and must inflate each view.
        removeAllViews();
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            addView(viewAdapter.getItem(i, null, this));
        }
        scrollingOffset = 0;
        // 新的项数更少时停在最后一项
        if (currentItem >= count) {
            // The clamp does not notify change listeners; an empty adapter leaves currentItem at
            // 0.
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接跳到某一项(无动画)，下标超出范围时不变
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Any partial scroll is dropped so the chosen item lands exactly at the center.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        layoutItems();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 项高取最高的一项，高度为 visibleItems 项
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may be as wide as the content area, or unbounded when the parent sets no width.
        // Height is always unbounded, so each child reports its natural height.
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight(), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        itemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        // For example, five visible items with a tallest child of 40 px and no padding give 200
        // px.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    private int getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    /**
     * 当前项居中，其他项按下标上下排开；超出本视图的部分被裁掉
     */
    private void layoutItems() {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerY = getCenterY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = getPaddingLeft() + (contentWidth - width) / 2;
            // Item i's slot starts half an item above center and shifts one item height per index
            // away from currentItem, then up by scrollingOffset. A shorter child is centered in
            // its slot. With center 100, item height 40 and offset 10, the current item's top is
            // 70 and the next one's is 110.
            int top = centerY - itemHeight / 2 + (i - currentItem) * itemHeight - scrollingOffset
                    + (itemHeight - height) / 2;
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        // 选中项上下的分隔线
        int centerY = getCenterY();
        // Drawn after the children so the lines lie on top of them, across the full width.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the touch, so it is not passed on to the parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops an enclosing scrollable parent from taking the gesture once the finger moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // 手指抬起且没有开始惯性滚动时，停到最近的一项
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // 按下时停住正在进行的滚动
            scroller.forceFinished(true);
            removeCallbacks(scrollStep);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous y minus the current y, so dragging up is positive and
            // moves toward later items.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            int max = getItemsCount() * itemHeight;
            // Velocity is negated to match doScroll's sign, since an upward fling has a negative
            // velocityY. The bound of all items' height is loose, because doScroll clamps to the
            // real range.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
            removeCallbacks(scrollStep);
            post(scrollStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (itemHeight > 0) {
                // The tap's distance from center plus the offset, in whole items, gives the index.
                // With item height 100, center 250, a tap at y 370 and offset 0, 1.2 rounds to 1,
                // which means currentItem + 1.
                int index = currentItem + Math.round((e.getY() - getCenterY() + scrollingOffset) / itemHeight);
                if (index >= 0 && index < getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
            }
            return true;
        }
    };

    /**
     * 滚动 delta 像素(正数向后面的项)，不超过第一项和最后一项；经过半项时切换当前项
     */
    private void doScroll(int delta) {
        int h = itemHeight;
        if (h == 0) {
            return;
        }
        // The absolute position is currentItem * h + scrollingOffset, clamped between 0 and the
        // last item's position.
        int max = (getItemsCount() - 1) * h;
        int position = currentItem * h + scrollingOffset + delta;
        if (position < 0 || position > max) {
            position = position < 0 ? 0 : max;
            // 到头了，停止惯性滚动
            scroller.forceFinished(true);
        }
        // Rounds to the nearest item and keeps the remainder as the offset. With h 100, current
        // item 2, offset 30 and delta 40, the position is 270, the new item 3 and the offset -30.
        int newItem = (position + h / 2) / h;
        scrollingOffset = position - newItem * h;
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            notifyChangingListeners(old, currentItem);
        }
        layoutItems();
        invalidate();
    }

    /**
     * 一帧滚动：按 Scroller 的位置滚动，结束后停到最近的一项
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset moves the Scroller to the current time. Only the change since
            // the last frame is applied, and the runnable reposts itself until the Scroller ends.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                postDelayed(this, FRAME_DELAY);
            } else {
                // Runs when a fling ends or when doScroll stops the Scroller at an end, and then
                // snaps. When a snap itself ends, the offset is back to 0 and justify sends the
                // finished notification.
                justify();
            }
        }
    };

    /**
     * Runs the Scroller from 0 to -scrollingOffset over JUSTIFY_DURATION ms, so the deltas passed
     * to doScroll add up to cancel the offset and the nearest item centers.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            if (!isScrollingPerformed) {
                startScrolling();
            }
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            removeCallbacks(scrollStep);
            post(scrollStep);
        } else {
            finishScrolling();
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
