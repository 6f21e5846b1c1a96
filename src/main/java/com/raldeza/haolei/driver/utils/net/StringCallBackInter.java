/*
 * Adds the stored login token to every outgoing request and watches successful replies for a
 * forced re-login. On a 200 reply, the hkey response header is parsed as JSON. If its code is 1001
 * to 1005, a toast is posted to the current activity and the login screen is started from the
 * application context. The response itself is always returned unchanged, so callers still get the
 * body whatever hkey says.
 */
package com.raldeza.haolei.driver.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.ui.activity.LoginActivity;
import com.raldeza.haolei.driver.utils.ActivityManager;
import com.raldeza.haolei.driver.utils.AppUtils;
import com.raldeza.haolei.driver.utils.SharePrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StringCallBackInter implements Interceptor {

    /**
     * Used to read the token from shared preferences and to build the toast.
     */
    private Context context;

    public StringCallBackInter(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A missing token falls back to "", so the logintoken header is still sent, with an empty
        // value.
        String token = SharePrefUtil.getString(context, "token", "");
        Request request = chain.request()
                .newBuilder()
                .header("logintoken", "" + token)
                .build();
        Response response = chain.proceed(request);
        // Only 200 replies are checked. Other status codes pass through with no re-login handling.
        if (response.code() == 200) {
            String hkey = response.header("hkey");
            if (!TextUtils.isEmpty(hkey)) {
                CommonBean baseBean = null;
                try {
                    // A malformed hkey is only logged and leaves baseBean null, which skips the
                    // re-login below.
                    baseBean = JSON.parseObject(hkey, CommonBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseBean != null && (baseBean.getCode() == 1001 || baseBean.getCode() == 1002 || baseBean.getCode() == 1003 || baseBean.getCode() == 1004 || baseBean.getCode() == 1005)) {
                    // The interceptor runs on whichever thread executes the call, so the toast is
                    // posted to the UI thread. With no current activity the toast is skipped, but
                    // the login screen still opens.
                    Activity currentActivity = AppUtils.getCurrentActivity();
                    if(currentActivity!=null) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "请重新登录", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Skips opening the login screen when it is already on top; SINGLE_TOP also
                    // keeps parallel failing requests from stacking several before it is created.
                    if(!(ActivityManager.current() instanceof LoginActivity)) {
                        Intent intentU = new Intent(MyApplication.getApplication(), LoginActivity.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context.
                        intentU.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        MyApplication.getApplication().startActivity(intentU);
                    }
                }

            }
        }
        return response;
    }


}
