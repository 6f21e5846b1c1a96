package com.raldeza.haolei.driver.config;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.application.MyApplication;

/**
 * 服务器地址，取自 res/values/config.xml 的 server_host（结尾不带 /）。
 */
public class ENV {

    /**
     * The value must not end with "/", or getImageHost() produces a double slash.
     */
    public static String getHttpHost() {
        return MyApplication.getApplication().getString(R.string.server_host);
    }

    /**
     * Server image paths are relative ("upload/17_0.jpg"), so they are joined straight onto this.
     */
    public static String getImageHost() {
        return getHttpHost() + "/";
    }
}
