/*
 * On the create button, reads the typed text and draws it both as a QR code of size 600 and as a
 * barcode in two image views. Empty input stops with a toast; a QR encoding failure shows its own
 * toast, and the barcode is still tried afterwards.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.utils.BarCodeUtils;
import com.raldeza.haolei.driver.zxing.encode.EncodingHandler;

/**
 * 生成二维码：输入的内容生成一张二维码和一张条形码
 */
public class CreateCodeActivity extends BaseActivity {

    @BindView(R.id.et_code_key)
    EditText etCodeKey;
    @BindView(R.id.btn_create_code)
    Button btnCreateCode;
    @BindView(R.id.btn_create_code_and_img)
    Button btnCreateCodeAndImg;
    @BindView(R.id.iv_2_code)
    ImageView iv2Code;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_code);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_create_code)
    void clickListener(View view) {
        // Trimmed, so input made only of spaces counts as empty.
        String key = etCodeKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            toastShort("请输入要生成二维码的内容");
            return;
        }
        // The QR failure is caught here so the barcode step that follows still runs.
        try {
            iv2Code.setImageBitmap(EncodingHandler.createQRCode(key, 600));
        } catch (WriterException e) {
            toastShort("二维码生成失败");
            e.printStackTrace();
        }
        // 条形码只支持 ASCII 内容，不支持时 BarCodeUtils 会提示
        BarCodeUtils.createBarCode(key, ivBarCode);
    }
}
