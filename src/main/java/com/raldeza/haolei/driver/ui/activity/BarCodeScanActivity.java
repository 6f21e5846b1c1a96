/*
 * Shows a short toast that scanning is unavailable and finishes at once, so starting it returns
 * straight to the caller.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.os.Bundle;

import com.raldeza.haolei.driver.base.BaseActivity;

/**
 * 扫码页：这个版本没有相机扫码，打开后提示并关闭
 */
public class BarCodeScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastShort("暂不支持扫码");
        finish();
    }
}
