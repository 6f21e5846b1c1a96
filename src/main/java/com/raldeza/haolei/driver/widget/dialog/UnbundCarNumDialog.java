/*
 * Shows a centered confirmation dialog with cancel and OK buttons, sized to 80% of the display
 * width. The layout and the button handlers are built in onCreate, which the platform runs on the
 * first show. Cancel only hides the dialog. OK first runs the listener registered through
 * setOnPositiveButtonClickListener and then hides the dialog.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.raldeza.haolei.driver.R;

public class UnbundCarNumDialog extends AlertDialog {

    private Context mContext;
    private Button mCancleBtn, mOkBtn;
    private View mView;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;
    public UnbundCarNumDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(mContext).inflate(R.layout.unbund_car_num_layout,null);
        mView.setMinimumWidth(8000);
        //获取屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获取Dialog的窗口
        Window window = getWindow();
        //设置窗口位置
        window.setGravity(Gravity.CENTER);
        //获取窗口参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the display, not from the view: a 1080-pixel-wide screen gives
        // (int)(1080 * 0.8) = 864.
        lp.width = (int)(display.getWidth() * 0.8);//设置宽度为屏幕的0.8
        //将属性设置给窗口
        window.setAttributes(lp);
        setContentView(mView);

        mCancleBtn = (Button)mView.findViewById(R.id.unbund_car_dialog_cancle);
        mOkBtn = (Button)mView.findViewById(R.id.unbund_car_dialog_ok);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog built, so a later show reuses these views without running
                // onCreate again.
                hide();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnPositiveButtonClickListener must be called before the user can press OK,
                // because the callback runs here before the dialog hides.
                onPositiveButtonClickListener.onPositiveButtonClick();
                hide();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置确定按钮的单机事件
     * @param onPositiveButtonClickListener
     */
    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener onPositiveButtonClickListener) {
        this.onPositiveButtonClickListener = onPositiveButtonClickListener;
    }

    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClick();
    }

}
