/*
 * Checks the main screen's bottom tabs against the stored account type, the jump to the waybill
 * tab on an AcceptGoodsEvent, and the back-twice exit. Also checks that requests carry the session
 * token and that an expired session is handled. Each test starts from loggedIn and builds its
 * activities afresh.
 */
package com.raldeza.haolei.driver;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.raldeza.haolei.driver.eventbean.AcceptGoodsEvent;
import com.raldeza.haolei.driver.ui.activity.LoginActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.ui.fragment.AcceptFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen tabs, and the session token and its expiry. */
public class MainTest extends AppTestBase {

    /**
     * Joins the tab titles with single spaces; three tabs give 运单 货源 设置 once the trailing space is
     * trimmed.
     */
    private static String titles(AHBottomNavigation nav, MainActivity main) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < nav.getItemsCount(); i++) {
            titles.append(nav.getItem(i).getTitle(main)).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void tabsFollowTheAccountTypeAndSwitchPages() throws Exception {
        loggedIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up requests be answered and handled before the tabs are read.
        settle();
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("运单 货源 设置", titles(nav, main));
        // A driver account opens on its second tab, 货源, not the first.
        assertEquals(1, nav.getCurrentItem());
        assertEquals(1, pager.getCurrentItem());
        // Selecting a tab moves the pager to the same index.
        nav.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        // Posted to the default bus, which AppTestBase resets before each test, so only this run's
        // subscribers receive it.
        EventBus.getDefault().post(new AcceptGoodsEvent());
        settle();
        assertEquals(0, nav.getCurrentItem());
        assertEquals(0, pager.getCurrentItem());
        AcceptFragment waybills = (AcceptFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The event also moves the waybill page's own inner pager back to its first page.
        assertEquals(0, ((ViewPager) waybills.getView().findViewById(R.id.viewPager)).getCurrentItem());

        // A non-driver account adds 出库, giving four tabs, and opens on 货源 at index 2.
        loggedIn(false);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        nav = other.findViewById(R.id.bottom_navigation);
        assertEquals("运单 出库 货源 设置", titles(nav, other));
        assertEquals(2, nav.getCurrentItem());
        assertEquals(2, ((ViewPager) other.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void backTwiceExits() {
        loggedIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void requestsCarryTheTokenAndAnExpiredSessionOpensLoginOnce() throws Exception {
        String expired = "{\"code\":1001,\"msg\":\"登录已失效\"}";
        // The expired answer is sent as the body and also as an hkey header.
        answer("/apkversion/isupdate", new MockResponse().setBody(expired).addHeaderLenient("hkey", expired));
        loggedIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the start-up update check; its logintoken header must hold the stored token.
        assertEquals("token-1", next("/apkversion/isupdate").getHeader("logintoken"));
        idleUntil(() -> ShadowToast.showedToast("请重新登录"));
        assertTrue(ShadowToast.showedToast("请重新登录"));
        // The login screen is started from the application context, not from the main activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the login screen on top, further expired answers open no second one.
        answer("/driver/sendvercodev", new MockResponse().setBody(expired).addHeaderLenient("hkey", expired));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cleared after building the login screen, so only starts caused by the next expired
        // answer are counted.
        shadowOf(app).clearNextStartedActivities();
        ((android.widget.EditText) login.findViewById(R.id.login_phone_edit)).setText("13800138001");
        click(login.findViewById(R.id.login_authcode_login));
        next("/driver/sendvercodev");
        // settle lets the expired answer be handled before checking that no activity was started.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
