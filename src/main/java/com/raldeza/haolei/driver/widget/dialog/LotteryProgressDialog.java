/*
 * Wraps a loading dialog whose image spins while it is shown. showDialog builds the dialog on
 * first use, then shows it and starts a linear rotation unless it is already showing. hideDialog
 * dismisses a showing dialog and stops the animation.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.raldeza.haolei.driver.R;

public class LotteryProgressDialog {

    private Dialog mProgressDialog = null;

    private View mView;

    private Context context;


    /**
     * 转圈的加载imageview
     */
    private ImageView mDialogView;

    public LotteryProgressDialog(Context context){
        this.context = context;
    }


    /**
     * 显示加载动画
     */
    public void showDialog(){
        // Built on first use only; later calls reuse the same dialog and image view.
        if (mProgressDialog==null){
            initDialogParam();
        }
        // The guard stops repeated calls from restarting the animation on a visible dialog.
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
            Animation circle_anim = AnimationUtils.loadAnimation(context,R.anim.load_anim);
            // Linear timing keeps the rotation at constant speed instead of easing in and out.
            LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
            circle_anim.setInterpolator(interpolator);
            if(circle_anim != null){
                mDialogView.startAnimation(circle_anim);  //开始动画
            }

        }
    }

    private void initDialogParam() {
        mProgressDialog = new Dialog(context, R.style.progress_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mView = View.inflate(context, R.layout.dialog_loading_0, null);
        mDialogView = (ImageView) mView.findViewById(R.id.dialog_load);
        mProgressDialog.setContentView(mView);
        // Outside taps do not close it, but the back key can; a later showDialog shows it again.
        mProgressDialog.setCancelable(true);
    }

    /**
     * 隐藏加载动画
     */
    public void hideDialog(){
        // Safe to call before showDialog or when already hidden; then nothing happens.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
            mDialogView.clearAnimation();
        }
    }

}
