package com.raldeza.haolei.driver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.application.MyApplication;

/**
 * Holds one shared Toast for every method here, so a new message replaces the one on screen
 * instead of queueing behind it.
 */
public class ToastUtils {
    public static Toast mToast;

    /**
     * Destory方法
     */
    public static void onDestory() {
        // Only drops the reference; a toast still showing is not cancelled, and the next call
        // builds a fresh Toast.
        if (mToast != null) {
            mToast = null;
        }
    }

    public static void showToast(Context context, String text) {
        // The shared Toast holds the application context; later calls only change its text and
        // duration, unless it holds a custom view, which is replaced.
        if (mToast == null || hasCustomView(mToast)) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * A Toast holding a custom view (one without the message text view) takes no text.
     */
    private static boolean hasCustomView(Toast toast) {
        return toast.getView() != null && toast.getView().findViewById(android.R.id.message) == null;
    }

    /**
     * 取消Toast
     */
    public static void cancleToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void showToast(Context context, int text) {
        if (mToast == null || hasCustomView(mToast)) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void ToastShow(Context context, int content) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.custom_dialog, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.iv_custom_dialog);
        // The int is used as a drawable resource id for the image background.
        mImageView.setBackgroundResource(content);
        // If the shared Toast was made by showToast, its text view is replaced here by the custom
        // view; showToast in turn replaces a Toast holding this custom view.
        if (mToast == null) {
            mToast = new Toast(context.getApplicationContext());
        }
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }

    @SuppressLint("WrongConstant")
    public static void ToastShowText(String contentTitle, String content) {
        View view = LayoutInflater.from(MyApplication.getApplication()).inflate(R.layout.text_toast_layout, null);
        TextView title = (TextView) view.findViewById(R.id.toast_text_title);
        TextView msg = (TextView) view.findViewById(R.id.toast_text_msg);
        // A null or empty title hides the title row, but a later non-empty title does not show it
        // again on this inflated view.
        if(TextUtils.isEmpty(contentTitle)){
            title.setVisibility(View.GONE);
        }
        title.setText(contentTitle);
        msg.setText(content);
        if (mToast == null) {
            // Built from the application context so it can be called with no Activity at hand.
            mToast = new Toast(MyApplication.getApplication());
        }
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }

    @SuppressLint("WrongConstant")
    public static void ToastShowText(String content) {
        ToastShowText("", content);
    }
}
