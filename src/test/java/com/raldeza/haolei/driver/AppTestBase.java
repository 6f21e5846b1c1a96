package com.raldeza.haolei.driver;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.config.ENV;
import com.raldeza.haolei.driver.utils.SharePrefUtil;
import com.raldeza.haolei.driver.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with its server scripted by MockWebServer at the address the app's
 * own setting (R.string.server_host) names. Answers are scripted per path; the last answer of a
 * path repeats, and an unscripted path answers HTTP 404.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTestBase {

    protected MyApplication app;
    protected MockWebServer server;
    private final Map<String, MockResponse[]> answers = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Static state of the app outlives one test in Robolectric's sandbox.
        ToastUtils.mToast = null;
        // Clearing the default instance makes EventBus.getDefault build a fresh bus, so
        // subscribers left over from earlier tests get no events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // A tap whose re-enable was never run would leave ButterKnife's static flag off and
        // swallow the first tap of the next test.
        debounce.set(null, true);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The dispatcher runs on the server's thread while answer runs on the test thread,
                // so both use this lock.
                synchronized (answers) {
                    String path = request.getPath();
                    MockResponse[] list = answers.get(path);
                    if (list == null) {
                        return new MockResponse().setResponseCode(404);
                    }
                    // Counting per path and clamping makes the last answer repeat. Answers a, b
                    // are served as a, b, b, b.
                    int n = served.containsKey(path) ? served.get(path) : 0;
                    served.put(path, n + 1);
                    return list[Math.min(n, list.length - 1)];
                }
            }
        });
        URI host = URI.create(ENV.getHttpHost());
        // ENV.getHttpHost must carry an explicit port. Without one, URI.getPort returns -1 and the
        // server cannot bind.
        server.start(InetAddress.getByName(host.getHost()), host.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The server's answers to path, in turn; the last one repeats. */
    protected void answer(String path, String... json) {
        MockResponse[] list = new MockResponse[json.length];
        for (int i = 0; i < json.length; i++) {
            list[i] = new MockResponse().setBody(json[i]);
        }
        answer(path, list);
    }

    protected void answer(String path, MockResponse... responses) {
        synchronized (answers) {
            answers.put(path, responses);
            // Resetting the count makes a new script start from its first answer.
            served.remove(path);
        }
    }

    /** The next request that reached the server (waits up to 5 s), or null. */
    protected RecordedRequest next() throws InterruptedException {
        // Requests come back in the order they arrived. Returns null after 5 s with nothing new.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** The next request to path, skipping others. */
    protected RecordedRequest next(String path) throws InterruptedException {
        RecordedRequest request;
        // Requests to other paths are consumed and lost. Returns null if no matching request
        // arrives within 5 s of the last one.
        while ((request = next()) != null && !path.equals(request.getPath())) {
        }
        return request;
    }

    /** The form fields of a form-encoded request. */
    protected static Map<String, String> form(RecordedRequest request) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            // An empty body splits into one empty string, which is skipped here.
            if (!pair.isEmpty()) {
                // A limit of 2 keeps '=' inside values: "a=b=c" gives a -> "b=c". A key without
                // '=' maps to "".
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return fields;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp threads). */
    protected void idleUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // deliver posts to the main looper from OkHttp threads, so the looper must be idled
            // again on every pass.
            shadowOf(Looper.getMainLooper()).idle();
            // Returns quietly at the timeout. The caller's next assertion reports the failure.
            if (condition.holds() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until every request so far has been answered and handled. */
    protected void settle() throws InterruptedException {
        final int[] seen = {-1};
        long quiet = 0;
        long end = System.currentTimeMillis() + 5000;
        // Stops once the request count has stayed unchanged for 300 ms (15 polls of 20 ms), or
        // after 5 s.
        while (quiet < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = server.getRequestCount();
            quiet = count == seen[0] ? quiet + 20 : 0;
            seen[0] = count;
            Thread.sleep(20);
        }
        // One last idle runs any deliveries posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the frame after it (ButterKnife ignores a second tap within one frame). */
    protected static void click(View view) {
        view.performClick();
        // Idling runs the debouncer's posted re-enable, so the next click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last (ToastUtils re-uses one Toast and changes its text). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        Object text = toast == null ? null : ReflectionHelpers.getField(toast, "mText");
        return text != null ? text.toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A stored session, as a login leaves it. */
    protected void loggedIn(boolean driver) {
        // The keys and values the app reads as a session. driverType picks the account type.
        SharePrefUtil.saveString(app, "token", "token-1");
        SharePrefUtil.saveString(app, "carNo", "粤A12345");
        SharePrefUtil.saveBoolean(app, "driverType", driver);
    }

    protected interface Condition {
        boolean holds();
    }
}
