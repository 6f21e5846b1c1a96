/*
 * Chooses the first screen from the stored token: an empty token opens the login screen, any other
 * token opens the main screen. It then finishes itself, so back does not return here.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.utils.SharePre;

public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //如果有token 就跳转到主页面
        if (TextUtils.isEmpty(SharePre.getToken())){
            startActivity(LoginActivity.class);
        }else {
            startActivity(MainActivity.class);
        }

        finish();
    }
}
