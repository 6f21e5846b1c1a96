/*
 * Keeps a static reference to the running Application and, at startup, installs one shared
 * OkHttpClient with StringCallBackInter into OkGo.
 */
package com.raldeza.haolei.driver.application;

import android.app.Application;

import com.raldeza.haolei.driver.utils.net.StringCallBackInter;
import com.raldeza.haolei.okgonet.net.okgo.OkGo;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication application;

    /**
     * Returns null until onCreate has run. BaseFragment.toast uses it as the toast context.
     */
    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 全局唯一的 OkHttpClient：拦截器给每个请求带上 logintoken，并处理登录失效
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new StringCallBackInter(this))
                .build();
        // Application.onCreate runs before any activity is created, so screens use this client
        // from their first request.
        OkGo.getInstance().setOkHttpClient(client);
    }
}
