/*
 * Drives the settings tab of MainActivity under Robolectric against the mocked server. It checks
 * the driver header, the pull-to-refresh reload, unbinding and rebinding a car through the wheel
 * dialog, changing the phone number with its input checks, and logout. Each test first registers
 * answers per request path, then calls settings(), which builds the activity and returns the
 * SettingFragment's view. Assertions read TextViews, shared preferences, toasts and the forms of
 * the requests the app sent. Replies arrive off the main thread, so steps that depend on them wait
 * with idleUntil or settle before asserting.
 */
package com.raldeza.haolei.driver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.raldeza.haolei.driver.ui.activity.LoginActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.ui.fragment.SettingFragment;
import com.raldeza.haolei.driver.utils.SharePrefUtil;
import com.raldeza.haolei.driver.widget.dialog.ChangeCarDialog;
import com.raldeza.haolei.driver.widget.dialog.ModifyPhoneNumDialog;
import com.raldeza.haolei.driver.widget.dialog.UnbundCarNumDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 设置 tab of a logged-in driver. */
public class SettingsTest extends AppTestBase {

    /**
     * Request paths the settings screen calls; answers are registered against these exact strings,
     * so a changed path in the app must be changed here too.
     */
    private static final String EMP = "/shipment/selectempinfo", CAR = "/drivercarno/checkcurrentdrivercarno",
            CARS = "/drivercarno/selectcarlist", BIND = "/drivercarno/confirmcarnoandemp",
            UNBIND = "/drivercarno/unbindCarNo", PHONE = "/employee/updateemployddmobile";
    /**
     * A successful driver record: operatorId 101 is the value later requests must send as empId,
     * and the mobile number is what the header and the phone row show.
     */
    private static final String DRIVER = "{\"code\":0,\"data\":{\"carrierName\":\"张建国\",\"carrierMobile\":\"13800138001\",\"operatorId\":\"101\"}}";
    /**
     * Set by settings() so tests can check whether the activity finishes or starts another one.
     */
    private MainActivity main;

    /** MainActivity of a logged-in driver, on the 设置 tab; the view of SettingFragment. */
    private View settings() throws InterruptedException {
        // The session is prepared before the activity is built, so it starts as a logged-in
        // driver.
        loggedIn(true);
        // The start-up update check gets a non-zero code, so no update prompt covers the settings
        // page.
        answer("/apkversion/isupdate", "{\"code\":1,\"msg\":\"已是最新版本\"}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        settle();
        // SettingFragment is found by type among the activity's fragments; if it was never added,
        // null comes back and the caller fails on its first view lookup.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return f.getView();
        }
        return null;
    }

    /**
     * Reads the text of the TextView with this id under root; a missing id throws
     * NullPointerException and a view of another type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A slow finger drag from y0 to y1. */
    private static void drag(View v, float y0, float y1) {
        // Every event reuses this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // The distance is split into ten equal moves with 40 ms of looper time before each; from
        // 20 to 500 each move adds 48 px, so the fifth move is at y 260.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        // A 200 ms hold before lifting, then a second of looper time afterwards, so the refresh or
        // wheel has settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsDriverAndReloadsOnPull() throws Exception {
        // Driver info fails twice with 500 and once with code 1013 before the record comes back,
        // and the car check first reports no car, so both fields stay blank through the first load
        // and the first pull.
        answer(EMP, new MockResponse().setResponseCode(500), new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"code\":1013,\"msg\":\"查询失败\"}"), new MockResponse().setBody(DRIVER));
        answer(CAR, "{\"code\":3011,\"msg\":\"当前未绑定车辆\"}", "{\"code\":0,\"data\":{\"carNo\":\"沪A12345\"}}");
        View root = settings();
        // The version row is filled locally, while the failed loads leave the plate and the phone
        // empty.
        assertEquals("1.0", text(root, R.id.tv_app_version));
        assertEquals("", text(root, R.id.tv_car_num));
        assertEquals("", text(root, R.id.tv_phone));

        SwipeRefreshLayout refresh = root.findViewById(R.id.diver_unaccepted_order_smartrefreshlayout);
        // The first pull still meets a failing answer; the refresh indicator has to stop anyway.
        drag(refresh, 20, 500);
        settle();
        assertFalse(refresh.isRefreshing());
        drag(refresh, 20, 500);
        // The second pull reaches the good answers; both fields are awaited because the two
        // requests finish independently.
        idleUntil(() -> text(root, R.id.tv_phone).length() > 0 && text(root, R.id.tv_car_num).length() > 0);
        assertEquals("司机姓名：张建国", text(root, R.id.tv_driver_name));
        assertEquals("手机号：13800138001", text(root, R.id.tv_driver_phone));
        assertEquals("13800138001", text(root, R.id.tv_phone));
        assertEquals("沪A12345", text(root, R.id.tv_car_num));
    }

    @Test
    public void unbindsThenBindsCarPickedOnWheel() throws Exception {
        // Every path in this flow answers with success, and the car list offers two plates, with
        // ids 1 and 2.
        answer(EMP, DRIVER);
        answer(CAR, "{\"code\":0,\"data\":{\"carNo\":\"沪A12345\"}}");
        answer(UNBIND, "{\"code\":0}");
        answer(CARS, "{\"code\":0,\"data\":[{\"id\":1,\"carNo\":\"沪A12345\"},{\"id\":2,\"carNo\":\"沪B67890\"}]}");
        answer(BIND, "{\"code\":0,\"msg\":\"绑定成功\"}");
        View root = settings();
        assertEquals("沪A12345", text(root, R.id.tv_car_num));
        // With a plate bound, tapping the car row first asks for confirmation to unbind.
        click(root.findViewById(R.id.rl_connect_car));
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertTrue(unbind instanceof UnbundCarNumDialog);
        click(unbind.findViewById(R.id.unbund_car_dialog_ok));
        // The unbind form carries the operatorId from the driver record as empId.
        assertEquals("101", form(next(UNBIND)).get("empId"));
        // After a successful unbind the app loads the car list and shows the wheel. By then the
        // plate field and the stored carNo are both cleared; the '?' default proves the key holds
        // an empty string and is not simply absent.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangeCarDialog);
        assertEquals("", text(root, R.id.tv_car_num));
        assertEquals("", SharePrefUtil.getString(app, "carNo", "?"));

        Dialog wheel = ShadowDialog.getLatestDialog();
        View wheelView = wheel.findViewById(R.id.change_car_dialog_whellview);
        // Dragging the wheel 45 px up from its middle moves the pick from the first plate to the
        // second, and the dialog's own plate label follows the wheel.
        drag(wheelView, wheelView.getHeight() / 2f, wheelView.getHeight() / 2f - 45);
        assertEquals("沪B67890", text(wheel.getWindow().getDecorView(), R.id.tv_car_num));
        click(wheel.findViewById(R.id.change_car_dialog_ok));
        Map<String, String> sent = form(next(BIND));
        // carNoId is the id of the picked entry (2 for 沪B67890), not its position in the list.
        assertEquals("2", sent.get("carNoId"));
        assertEquals("101", sent.get("empId"));
        idleUntil(() -> text(root, R.id.tv_car_num).length() > 0);
        assertEquals("沪B67890", text(root, R.id.tv_car_num));
        // A successful bind updates both the plate on screen and the stored carNo.
        assertEquals("沪B67890", SharePrefUtil.getString(app, "carNo", ""));
    }

    @Test
    public void changedPhoneEndsSessionAndPrefillsLogin() throws Exception {
        answer(EMP, DRIVER);
        answer(PHONE, "{\"code\":0,\"msg\":\"修改成功\"}");
        View root = settings();
        click(root.findViewById(R.id.rl_modify_user_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Old, new and confirmation numbers that pass every check in the dialog.
        fill(dialog, "13800138001", "13800138011", "13800138011");
        click(dialog.findViewById(R.id.rl_bt_save));
        assertEquals("13800138011", form(next(PHONE)).get("newmobile"));
        // A changed number ends the session: the activity finishes and the stored token is
        // emptied.
        idleUntil(main::isFinishing);
        assertEquals("", SharePrefUtil.getString(app, "token", "?"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // LoginActivity, started with the intent MainActivity sent, shows the new number in its
        // phone field, so that intent has to carry the number.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("13800138011", ((EditText) screen.findViewById(R.id.login_phone_edit)).getText().toString());
    }

    @Test
    public void logoutEndsSession() throws Exception {
        answer(EMP, DRIVER);
        View root = settings();
        // The assertions follow the click with no waiting, so clearing the token, starting the
        // login screen and finishing all have to happen inside the click handler.
        click(root.findViewById(R.id.rl_logout));
        assertEquals("", SharePrefUtil.getString(app, "token", "?"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedBindLeavesPlateBlank() throws Exception {
        answer(EMP, DRIVER);
        // With no car bound, the row skips the unbind dialog and opens the wheel at once; the list
        // holds one plate, with id 3.
        answer(CAR, "{\"code\":3011,\"msg\":\"当前未绑定车辆\"}");
        answer(CARS, "{\"code\":0,\"data\":[{\"id\":3,\"carNo\":\"沪C24680\"}]}");
        // The two bind attempts get a refusal with code 4 and then a 500; the loop expects the
        // server's message for the first and a generic failure text for the second.
        answer(BIND, new MockResponse().setBody("{\"code\":4,\"msg\":\"该车辆已被其他司机绑定\"}"), new MockResponse().setResponseCode(500));
        View root = settings();
        for (String shown : new String[]{"该车辆已被其他司机绑定", "获取失败，请稍后重试"}) {
            click(root.findViewById(R.id.rl_connect_car));
            // On the second pass the dismissed wheel from the first pass is still the latest
            // dialog, so the wait also requires it to be showing.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangeCarDialog && ShadowDialog.getLatestDialog().isShowing());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.change_car_dialog_ok));
            assertEquals("3", form(next(BIND)).get("carNoId"));
            idleUntil(() -> shown.equals(toast()));
            assertEquals(shown, toast());
            assertEquals("", text(root, R.id.tv_car_num));
            // A refused or failed bind leaves the stored carNo as it was at the start, while the
            // plate on screen stays blank.
            assertEquals("粤A12345", SharePrefUtil.getString(app, "carNo", ""));
        }
        // An empty car list gives a toast and no new dialog, so the latest dialog, the wheel from
        // the last pass, must not be showing.
        answer(CARS, "{\"code\":0,\"data\":[]}");
        click(root.findViewById(R.id.rl_connect_car));
        idleUntil(() -> "没有其他车辆".equals(toast()));
        assertEquals("没有其他车辆", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneDialogChecksNumbersAndRefusalKeepsSession() throws Exception {
        answer(EMP, DRIVER);
        answer(PHONE, "{\"code\":1,\"msg\":\"该手机号已被使用\"}");
        View root = settings();
        click(root.findViewById(R.id.rl_modify_user_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ModifyPhoneNumDialog);
        // Request count before validation; none of the rejected inputs may reach the server.
        int before = server.getRequestCount();
        // Each row is old, new, confirm and the expected toast. The rows run from empty fields in
        // order, to a new number of a bad format, to an old number of ten digits, to a
        // confirmation that differs, so each row trips one check.
        String[][] cases = {{"", "", "", "原号码不能为空"}, {"13800138001", "", "", "新号码不能为空"},
                {"13800138001", "13800138011", "", "确认号码不能为空"},
                {"13800138001", "12800138011", "12800138011", "号码格式不对"},
                {"1380013800", "13800138011", "13800138011", "号码格式不对"},
                {"13800138001", "13800138011", "13800138012", "确认号码与新号码不一致"}};
        for (String[] c : cases) {
            fill(dialog, c[0], c[1], c[2]);
            click(dialog.findViewById(R.id.rl_bt_save));
            assertEquals(c[3], toast());
            // The dialog stays open after each rejection so the input can be corrected.
            assertTrue(dialog.isShowing());
        }
        // settle() gives any request that was wrongly started time to arrive before the count is
        // compared.
        settle();
        assertEquals(before, server.getRequestCount());

        fill(dialog, "13800138001", "13800138011", "13800138011");
        click(dialog.findViewById(R.id.rl_bt_save));
        // A valid form closes the dialog before the answer arrives.
        assertFalse(dialog.isShowing());
        assertEquals("13800138011", form(next(PHONE)).get("newmobile"));
        idleUntil(() -> "修改手机号失败".equals(toast()));
        assertEquals("修改手机号失败", toast());
        // A refusal keeps the token stored at login, keeps the activity running and starts no
        // other screen.
        assertEquals("token-1", SharePrefUtil.getString(app, "token", ""));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Fills the three fields of the phone dialog in the order old, new, confirm.
     */
    private static void fill(Dialog dialog, String old, String fresh, String again) {
        ((EditText) dialog.findViewById(R.id.et_old_user_phone)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_new_user_phone)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_comfirm_new_user_phone)).setText(again);
    }
}
