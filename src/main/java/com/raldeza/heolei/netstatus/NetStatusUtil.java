/*
 * Holds page-state codes for network loading and classifies the active connection. getNetWorkState
 * asks ConnectivityManager for the active network and maps it to private codes: -1 for none, 0 for
 * mobile and 1 for Wi-Fi.
 */
package com.raldeza.heolei.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetStatusUtil {

    //正常，有数据
    public final static int NETWORK_STATUS_SUCCESS = 0;
    //网络加载，loading
    public final static int NETWORK_STATUS_LOADING = 1;
    //网络异常，error
    public final static int NETWORK_STATUS_ERROR = 2;
    //没有网络
    public final static int NETWORK_STATUS_NONETWORK = 3;
    //没有数据内容，
    public final static int NETWORK_STATUS_EMPTY = 4;


    /**
     * These return codes are separate from the NETWORK_STATUS_ values, even though 0 and 1
     * coincide, so callers compare results with -1, 0 or 1.
     */
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;


    public static int getNetWorkState(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                return NETWORK_MOBILE;
            }
        } else {
            return NETWORK_NONE;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, also falls
        // through to -1.
        return NETWORK_NONE;
    }

}
