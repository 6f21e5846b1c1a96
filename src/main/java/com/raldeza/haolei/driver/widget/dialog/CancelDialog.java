/*
 * Shows a dialog offering two reasons for cancelling an order. The constructor inflates the
 * dialog_cancel layout, binds the annotated views to it and makes it the content. A tap on either
 * reason first cancels the dialog and then reports 1 for the driver reason or 2 for the weight
 * reason to the registered listener, if one is set.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldeza.haolei.autolayout.autolayout.AutoRelativeLayout;
import com.raldeza.haolei.driver.R;

/**
 * 取消订单原因弹框
 */

public class CancelDialog extends Dialog {

    @BindView(R.id.dialog_root_view)
    AutoRelativeLayout dialogRootView;
    @BindView(R.id.tv_driver_reason)
    TextView tvDriverReason;
    @BindView(R.id.tv_weight_reason)
    TextView tvWeightReason;
    /**
     * Optional: when it is null, a reason tap still cancels the dialog but reports nothing.
     */
    private OnReasonClickListener mOnReasonClickListener;

    public interface OnReasonClickListener{
        /**
         * Receives 1 for tv_driver_reason or 2 for tv_weight_reason; no other value is sent.
         */
        void onReasonClick(int index);
    }

    public void setOnReasonClickListener(OnReasonClickListener onReasonClickListener){
        this.mOnReasonClickListener = onReasonClickListener;
    }

    public CancelDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog);
        initView();
    }

    private void initView() {
        View cancelView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel, null);
        // Binding against the inflated view rather than the window means the fields are set before
        // setContentView has run.
        ButterKnife.bind(this, cancelView);
        setContentView(cancelView);
    }

    @OnClick({R.id.tv_driver_reason, R.id.tv_weight_reason})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_driver_reason:
                // cancel() runs before the callback, so the dialog is already closing when the
                // listener is told which reason was picked.
                cancel();
                if(mOnReasonClickListener != null)
                    mOnReasonClickListener.onReasonClick(1);
                break;
            case R.id.tv_weight_reason:
                cancel();
                if(mOnReasonClickListener != null)
                    mOnReasonClickListener.onReasonClick(2);
                break;
            default:
                break;
        }
    }
}
