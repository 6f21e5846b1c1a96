/*
 * Encodes contents as an 800×300 barcode bitmap into the given ImageView; if encoding throws, it
 * shows a toast and leaves the view's image as it was.
 */
package com.raldeza.haolei.driver.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldeza.haolei.driver.zxing.encode.EncodingHandler;

public class BarCodeUtils {

    public static void createBarCode(String contents, ImageView view){
        try {
            Bitmap qrCode = EncodingHandler.createBarCode(contents, 800, 300);
            view.setImageBitmap(qrCode);
        } catch (Exception e) {
            Toast.makeText(view.getContext(),"输入的内容条形码不支持！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}
