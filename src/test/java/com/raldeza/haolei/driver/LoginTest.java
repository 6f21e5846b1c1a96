/*
 * Drives the launcher and the SMS-code login screen against the scripted server. Each test scripts
 * the send-code and login answers, fills the fields and taps through click so the debounce has
 * passed. It then runs the main looper before reading the recorded form bodies, stored preferences
 * and started activities.
 */
package com.raldeza.haolei.driver;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldeza.haolei.driver.ui.activity.LauncherActivity;
import com.raldeza.haolei.driver.ui.activity.LoginActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, log in by SMS code. */
public class LoginTest extends AppTestBase {

    @Test
    public void launchOpensLoginWithoutTokenAndMainWithOne() {
        // Nothing is stored yet, so the launcher routes to login and finishes itself.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // loggedIn(true) writes a token, which is enough for the launcher to route to the main
        // screen instead.
        loggedIn(true);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeThenLoginStoresSessionAndOpensMain() throws Exception {
        answer("/driver/sendvercodev", "{\"code\":0,\"msg\":\"ok\"}");
        answer("/driver/logindriververification",
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk9\",\"carNo\":\"粤B1\",\"driverType\":false}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone_edit);
        final TextView getCode = login.findViewById(R.id.login_authcode_login);
        phone.setText("13800138001");
        click(getCode);
        // Checked right after the tap, before the server has answered.
        assertFalse(getCode.isEnabled());
        // The button text starts with 重新获取 only once the code request is answered. idleUntil gives
        // up silently after 5 s, so the asserts that follow are what fail.
        idleUntil(() -> getCode.getText().toString().startsWith("重新获取"));
        // The first recorded request is the send-code form, carrying the typed number as mobile.
        assertEquals("13800138001", form(next()).get("mobile"));
        assertFalse(getCode.isEnabled());

        ((EditText) login.findViewById(R.id.login_password_edit)).setText("4321");
        click(login.findViewById(R.id.login_login_button));
        // The login answer arrives on an OkHttp thread, so the main looper runs until the activity
        // finishes.
        idleUntil(() -> login.isFinishing());
        Map<String, String> sent = form(next());
        assertEquals("13800138001", sent.get("mobile"));
        assertEquals("4321", sent.get("verCode"));
        assertEquals("tk9", SharePrefUtil.getString(app, "token", ""));
        assertEquals("粤B1", SharePrefUtil.getString(app, "carNo", ""));
        // The default here is true, so reading false proves the stored value came from the
        // answer's driverType.
        assertFalse(SharePrefUtil.getBoolean(app, "driverType", true));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void badInputAndRefusalsShowMessages() throws Exception {
        answer("/driver/sendvercodev", "{\"code\":1016,\"msg\":\"手机号未注册\"}");
        answer("/driver/logindriververification", "{\"code\":1008,\"msg\":\"验证码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone_edit);
        TextView getCode = login.findViewById(R.id.login_authcode_login);

        click(getCode);
        assertEquals("手机号不能为空", toast());
        phone.setText("12800138001");
        click(getCode);
        // An 11-digit number starting with 12 is rejected by the local check.
        assertEquals("请输入正确的手机号", toast());
        phone.setText("16600138001");
        click(login.findViewById(R.id.login_login_button));
        // The number is valid now, but the code field is empty.
        assertEquals("请输入验证码", toast());
        settle();
        // Zero requests after settle shows that every refusal so far was made on the device.
        assertEquals(0, server.getRequestCount());

        click(getCode);
        idleUntil(() -> "手机号未注册".equals(toast()));
        // After a refused send, the button is enabled again and its label is reset.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) login.findViewById(R.id.login_password_edit)).setText("0000");
        click(login.findViewById(R.id.login_login_button));
        idleUntil(() -> "验证码错误".equals(toast()));
        // A refused login stores no token and keeps the screen open.
        assertEquals("", SharePrefUtil.getString(app, "token", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void backTwiceClosesEveryActivity() {
        loggedIn(true);
        // A second LoginActivity is left underneath so the test can check that exiting closes it
        // too.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        assertFalse(login.isFinishing());
        // The second back press finishes both this screen and the earlier one.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(first.get().isFinishing());
    }
}
