package com.raldeza.haolei.driver.utils;

public interface Constant {

    /**
     * 扫码类型  普通扫码 注册扫码
     */
    String REQUEST_SCAN_TYPE = "type";
    int REQUEST_SCAN_TYPE_COMMON = 0; // 普通扫码
    int REQUEST_SCAN_TYPE_REGIST = 1; // 注册扫码

    /**
     * 扫码模式   二维码 条形码 all
     * 二维码需要打开flash
     */
    String REQUEST_SCAN_MODE = "ScanMode";
    /**
     * 512 + 256 = 768, so ALL_MODE is the two mode values combined.
     */
    int REQUEST_SCAN_MODE_QRCODE_MODE = 512; // 二维码扫码
    int REQUEST_SCAN_MODE_BARCODE_MODE = 256; // 一维码扫码
    int REQUEST_SCAN_MODE_ALL_MODE = 768; // 二维码+一维码

}
