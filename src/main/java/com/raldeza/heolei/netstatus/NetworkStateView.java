/*
 * Overlays content with a loading, empty, error or no-network message and turns a tap into a
 * retry. Each show method records the state in mCurrentState and updates the spinner and text
 * through setState. showSuccess only records the state and hides the view. onClick reads the
 * recorded state to choose which OnRefreshListener method to call, so the listener always sees the
 * state shown last.
 */
package com.raldeza.heolei.netstatus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络状态视图：盖在内容上面显示 加载中 / 加载失败 / 暂无数据 / 没有网络，点击重试；
 * showSuccess 时隐藏(GONE)，所以布局里它要和内容并列，不能包住内容。
 */
public class NetworkStateView extends FrameLayout implements View.OnClickListener {

    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private OnRefreshListener mOnRefreshListener;
    /**
     * 当前状态，取 NetStatusUtil.NETWORK_STATUS_* 的值
     */
    private int mCurrentState = NetStatusUtil.NETWORK_STATUS_LOADING;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are built on every constructor path, since the shorter constructors
        // delegate here.
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // 整个视图可点击：挡住下面的内容，点击时按当前状态重试
        setOnClickListener(this);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        mProgressBar = new ProgressBar(context);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(0xff999999);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 12 dp to pixels for the current screen density (24 px at density 2.0, for
        // example) and uses it on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mTvMessage.setPadding(padding, padding, padding, padding);
        content.addView(mTvMessage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        // The message block is centred inside this frame whatever the frame's size.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Sets the loading state without touching visibility, so a new view starts visible with
        // the spinner, matching mCurrentState's initial value.
        setState(NetStatusUtil.NETWORK_STATUS_LOADING, "加载中...");
    }

    public void showLoading() {
        showState(NetStatusUtil.NETWORK_STATUS_LOADING, "加载中...");
    }

    public void showEmpty() {
        showState(NetStatusUtil.NETWORK_STATUS_EMPTY, "暂无数据，点击刷新");
    }

    /**
     * 请求失败；没有网络连接时(getNetWorkState 返回 NETWORK_NONE，即 -1)显示没有网络
     */
    public void showError() {
        if (NetStatusUtil.getNetWorkState(getContext()) < 0) {
            showState(NetStatusUtil.NETWORK_STATUS_NONETWORK, "网络未连接，请检查网络后点击重试");
        } else {
            showState(NetStatusUtil.NETWORK_STATUS_ERROR, "加载失败，点击重试");
        }
    }

    public void showSuccess() {
        // The text and spinner are left unchanged because the view is hidden, and a later show
        // call rewrites both.
        mCurrentState = NetStatusUtil.NETWORK_STATUS_SUCCESS;
        setVisibility(GONE);
    }

    private void showState(int state, String message) {
        setState(state, message);
        // Makes the view visible again after showSuccess has hidden it.
        setVisibility(VISIBLE);
    }

    private void setState(int state, String message) {
        mCurrentState = state;
        // The spinner shows only while loading; every other state shows text alone.
        mProgressBar.setVisibility(state == NetStatusUtil.NETWORK_STATUS_LOADING ? VISIBLE : GONE);
        mTvMessage.setText(message);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, though the clickable view still takes it.
        if (mOnRefreshListener == null) {
            return;
        }
        // Success needs no case, because the view is GONE then and gets no taps.
        switch (mCurrentState) {
            case NetStatusUtil.NETWORK_STATUS_EMPTY:
                mOnRefreshListener.netWorkStatusEmptyRefresh();
                break;
            case NetStatusUtil.NETWORK_STATUS_ERROR:
                mOnRefreshListener.netWorkStatusErrorRefresh();
                break;
            case NetStatusUtil.NETWORK_STATUS_NONETWORK:
                mOnRefreshListener.netWorkStatusNoNetWorkRefresh();
                break;
            default:
                // 加载中不重试
                break;
        }
    }

    /**
     * 点击重试的回调，每个状态一个
     */
    public interface OnRefreshListener {
        void netWorkStatusEmptyRefresh();

        void netWorkStatusErrorRefresh();

        void netWorkStatusNoNetWorkRefresh();
    }
}
