/*
 * Common base for the app's activities. On create it keeps the activity as its context, pushes it
 * onto ActivityManager and colours the status bar unless a subclass opts out; on destroy it hides
 * the loading dialog and removes itself. It also carries the activity half of BaseFragment's
 * permission flow: the fragment hands over the permissions still missing together with a handler,
 * and the system's answer is routed back to that handler once. Toast and loading-dialog helpers
 * sit alongside.
 */
package com.raldeza.haolei.driver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.config.PermissionCode;
import com.raldeza.haolei.driver.utils.ActivityManager;
import com.raldeza.haolei.driver.utils.Permisson.PermissionUtils;
import com.raldeza.haolei.driver.utils.ToastUtils;
import com.raldeza.haolei.driver.widget.dialog.LotteryProgressDialog;

/**
 * Activity 基类：不设置布局（子类自己 setContentView），登记到 ActivityManager，提供提示和加载框。
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private LotteryProgressDialog mProgressDialog;

    /**
     * Handler for the single pending permission request. A second request made before the first is
     * answered replaces it, so only the later handler is called.
     */
    private BaseFragment.PermissionHandler mPermissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.push(this);
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check. On older
        // devices the status bar is left as it is.
        if (!customStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * 子类自己设置状态栏时返回 true
     */
    protected boolean customStatusBar() {
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toastShort(String text) {
        // The application context, since ToastUtils keeps its Toast for good.
        ToastUtils.showToast(getApplicationContext(), text);
    }

    public void toastLong(String text) {
        // ToastUtils only shows short toasts.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is created on first use and reused afterwards, so repeated calls show the same
     * instance.
     */
    public void showProcessDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LotteryProgressDialog(this);
        }
        mProgressDialog.showDialog();
    }

    public void dismissProcessDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.hideDialog();
        }
    }

    /**
     * Used by BaseFragment.requestPermission; the request code is PermissionCode's for the first
     * permission, 0 when it knows none.
     */
    void requestPermission(String[] permissions, BaseFragment.PermissionHandler handler) {
        // The handler is stored before the system is asked, so it is in place when
        // onRequestPermissionsResult arrives.
        mPermissionHandler = handler;
        ActivityCompat.requestPermissions(this, permissions, Math.max(PermissionCode.getCode(permissions), 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHandler != null) {
            // The handler is cleared before it is called, so a handler that starts another request
            // keeps its new handler. A result that arrives with no stored handler is passed to
            // super and otherwise ignored.
            BaseFragment.PermissionHandler handler = mPermissionHandler;
            mPermissionHandler = null;
            if (PermissionUtils.verifyPermissions(grantResults)) {
                handler.onGranted();
            } else {
                handler.onDenied();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A request may still end after this; its onFinish then finds the dialog already gone.
        dismissProcessDialog();
        // Removed from ActivityManager before super.onDestroy, pairing with the push in onCreate.
        ActivityManager.remove(this);
        super.onDestroy();
    }
}
