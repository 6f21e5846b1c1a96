/*
 * Turns text into black-and-white Android bitmaps. createQRCode and createBarCode each have
 * ZXing's MultiFormatWriter encode the content into a BitMatrix, and the shared toBitmap step
 * paints one pixel for each matrix cell.
 */
package com.raldeza.haolei.driver.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码、条形码图片
 */
public class EncodingHandler {

    /**
     * Both colours have full alpha (0xff), so every pixel of the bitmap is opaque.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    /**
     * 生成二维码，UTF-8 编码，所以中文内容也可以
     *
     * @param contents 内容
     * @param size     边长(px)
     */
    public static Bitmap createQRCode(String contents, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Uses a quiet zone of one module instead of the wider default, so more of the size square
        // goes to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix);
    }

    /**
     * 生成条形码(CODE_128)；只支持 ASCII 内容，其他内容抛出 IllegalArgumentException
     *
     * @param contents 内容
     * @param width    宽(px)
     * @param height   高(px)
     */
    public static Bitmap createBarCode(String contents, int width, int height) throws WriterException {
        // No hints are passed here, so Code 128 uses ZXing's default margin and character
        // handling.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height);
        return toBitmap(matrix);
    }

    /**
     * 黑白像素图，大小等于 matrix 的大小(不小于请求的宽高)
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The layout is row-major, so cell (x, y) lands at y * width + x; in a 3-wide matrix,
            // for example, (2, 1) is index 5. setPixels below reads it with stride width.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
