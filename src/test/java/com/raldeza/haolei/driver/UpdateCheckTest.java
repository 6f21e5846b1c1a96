/*
 * Tests the app-update flow started by MainActivity on launch and by the settings row. The app
 * posts its version to the check path, shows a prompt when a newer version is announced, downloads
 * the APK, compares its MD5 with the announced one and hands a matching file to the installer.
 * reply() builds the announcement with apkPath on the mock server, so the download is answered by
 * the registered APK body. loading() and prompt() watch the dialogs while replies arrive in the
 * background.
 */
package com.raldeza.haolei.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.raldeza.haolei.driver.config.ENV;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.ui.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on MainActivity start and from the settings row. */
public class UpdateCheckTest extends AppTestBase {

    /**
     * The check path, and the download path that reply() puts into the announced URL.
     */
    private static final String CHECK = "/apkversion/isupdate", APK = "/apk/driver-1.1.apk";
    /**
     * Bytes served as the download; their MD5 and length go into the reply.
     */
    private static final byte[] BYTES = "PK new driver apk".getBytes(StandardCharsets.UTF_8);

    /**
     * force 1 makes the update mandatory and 0 optional; md5 is checked against the downloaded
     * bytes, so passing the MD5 of other bytes makes verification fail.
     */
    private static String reply(String md5, int force) {
        return "{\"code\":0,\"data\":{\"versionCode\":2,\"version\":\"1.1\",\"description\":\"修复已知问题\",\"apkPath\":\""
                + ENV.getHttpHost() + APK + "\",\"fileMd5\":\"" + md5 + "\",\"fileLength\":" + BYTES.length + ",\"isforce\":" + force + "}}";
    }

    private static String md5(byte[] bytes) throws Exception {
        // Zero-padded lowercase hex of 32 digits, because BigInteger drops leading zeros: a digest
        // starting with byte 0x0a would otherwise print only 31 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** Whether a loading dialog (LotteryProgressDialog) is showing. */
    private static boolean loading() {
        // Any showing dialog that contains the dialog_load view counts, not only the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_load) != null) return true;
        }
        return false;
    }

    /** The update prompt, once it shows. */
    private static AlertDialog prompt() throws InterruptedException {
        // Polls for up to 5 seconds, running main-looper tasks so replies posted from network
        // threads get handled; on timeout the cast throws if the latest dialog is of another type.
        long end = System.currentTimeMillis() + 5000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOnStartIsDownloadedCheckedAndInstalled() throws Exception {
        String md5 = md5(BYTES);
        loggedIn(true);
        // The check reply is held back 3 seconds, so the loading dialog can be seen right after
        // create().
        answer(CHECK, new MockResponse().setBody(reply(md5, 0)).setBodyDelay(3, TimeUnit.SECONDS));
        answer(APK, new MockResponse().setBody(new okio.Buffer().write(BYTES)));
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).create();
        // The loading dialog has to show after onCreate alone.
        assertTrue(loading());
        MainActivity main = started.start().postCreate(null).resume().visible().get();
        // The check sends the installed version, 1.0.
        assertEquals("1.0", form(next(CHECK)).get("version"));
        AlertDialog prompt = prompt();
        assertFalse(loading());
        assertEquals("发现新版本：1.1", shadowOf(prompt).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
        // An optional update keeps the negative button visible.
        assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved in the external cache under its MD5 and shared through the
        // FileProvider, with read permission granted to the installer.
        assertEquals("content://com.raldeza.haolei.driver.fileprovider/external_cache/" + md5, install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(BYTES, Files.readAllBytes(new File(main.getExternalCacheDir(), md5).toPath()));
    }

    @Test
    public void forcedUpdateBadApkAndFailedChecks() throws Exception {
        // Announcing the MD5 of other bytes makes the downloaded file fail verification.
        String wrong = md5("another apk".getBytes(StandardCharsets.UTF_8));
        loggedIn(true);
        // Three check answers: a forced update for start-up, then a 500 and a 'latest' reply for
        // the two taps on the settings row below.
        answer(CHECK, new MockResponse().setBody(reply(wrong, 1)), new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"code\":1,\"msg\":\"已是最新版本\"}"));
        answer(APK, new MockResponse().setBody(new okio.Buffer().write(BYTES)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = prompt();
        // A forced update hides the negative button and cannot be cancelled.
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
        settle();
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        File cached = new File(main.getExternalCacheDir(), wrong);
        idleUntil(() -> "安装包校验失败，请重试".equals(toast()));
        assertEquals("安装包校验失败，请重试", toast());
        // A file that fails verification is deleted, and no install starts.
        assertFalse(cached.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        settle();
        View row = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) row = f.getView().findViewById(R.id.rl_check_update);
        }
        // The 500 gives the toast 检查失败 and the code 1 reply shows its own message; each tap shows
        // the loading dialog until its answer is handled.
        for (String shown : new String[]{"检查失败", "已是最新版本"}) {
            row.performClick();
            assertTrue(loading());
            idleUntil(() -> shown.equals(toast()));
            assertEquals(shown, toast());
            assertFalse(loading());
        }
    }
}
