/*
 * Reports a scan outcome: a ZXing Result with a Bundle, or an error.
 */
package com.raldeza.haolei.driver.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {

    void scanResult(Result result, Bundle bundle);

    void scanError(Exception e);
}
