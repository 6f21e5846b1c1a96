/*
 * Covers the waybill tab of MainActivity, whose collect, give and finish pages are child fragments
 * of AcceptFragment, and the finished-order detail screen, against the mocked server. One
 * shipment-list path serves both the collect and the give page, told apart by a status field in
 * the form. So @Before wraps the server's dispatcher: that path gets the mutable collecting or
 * giving answer, and every other path goes on to the answers registered with answer(). Tests
 * reassign those two fields so the next reload sees new data. They then drive taps, tab switches
 * and drags, and check the forms sent, the toasts and the views.
 */
package com.raldeza.haolei.driver;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.raldeza.haolei.driver.ui.activity.EndTransGoodDetialActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.ui.fragment.AcceptFragment;
import com.raldeza.haolei.driver.ui.fragment.CollectGoodsFragment;
import com.raldeza.haolei.driver.ui.fragment.FinishFragment;
import com.raldeza.haolei.driver.ui.fragment.GiveGoodsFragment;
import com.raldeza.haolei.driver.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 运单 tab (收运, 交运, 完成) and the order detail. */
public class WaybillTest extends AppTestBase {

    private static final String SHIPMENT = "/shipment/selectshipmentlistbystatus/v2_0";
    /**
     * Finished shipments, paged by lastId, size and which.
     */
    private static final String FINISHED = "/shipment/selectfinishshipmentorder/v2_0";
    private static final String DETAIL = "/shipment/selectfinishorderdetail/v2_0";
    /**
     * One shared 500 reply, reused by several tests.
     */
    private static final MockResponse DOWN = new MockResponse().setResponseCode(500);
    /**
     * Success with no data, for the confirm, hand-over and send-back actions.
     */
    private static final String DONE = "{\"code\":0,\"msg\":\"成功\"}";

    /** What the server answers for the account's shipment in status "1" and in status "2". */
    private volatile MockResponse collecting, giving;
    /**
     * Set by openWaybill() and searched by page() and tab().
     */
    private MainActivity main;

    @Before
    public void shipmentsByStatus() {
        // The update check answers code -1 so no prompt covers the pages, and the driver record
        // supplies operatorId 101.
        loggedIn(true);
        answer("/apkversion/isupdate", "{\"code\":-1,\"msg\":\"已是最新版本\"}");
        answer("/shipment/selectempinfo", "{\"code\":0,\"data\":{\"carrierName\":\"张建国\",\"operatorId\":\"101\"}}");
        // A data of null means no shipment in either status until a test sets one.
        collecting = giving = ok("null");
        // The dispatcher holding the per-path answers is read by reflection before it is replaced,
        // so other paths keep getting those answers.
        final Dispatcher paths = ReflectionHelpers.getField(server, "dispatcher");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!SHIPMENT.equals(request.getPath())) {
                    return paths.dispatch(request);
                }
                // The body is read from a clone so the recorded request keeps it for
                // form(next(...)). A body containing status=1 gets collecting and any other body
                // gets giving, e.g. status=2 goes to giving.
                return request.getBody().clone().readUtf8().contains("status=1") ? collecting : giving;
            }
        });
    }

    @Test
    public void collectSendsBackOneAndConfirmsTheRest() throws Exception {
        // Shipment 1 with deliveries 5 and 6 waits for collection.
        collecting = ok(ship(1, delivery(5), delivery(6)));
        answer("/shipment/fallbackDeliveryFromShipment", DONE);
        answer("/shipment/confirmshipmentorder/v2_0", DONE);
        openWaybill();
        View collect = page(CollectGoodsFragment.class);
        tab(1);
        tab(0);
        // The list request sends operatorId from the driver record and status 1 for the collect
        // page.
        Map<String, String> asked = form(next(SHIPMENT));
        assertEquals("101", asked.get("operatorId"));
        assertEquals("1", asked.get("status"));
        assertEquals("运输单号: YS1", text(collect, R.id.tv_collect_title_order_num));
        RecyclerView rows = collect.findViewById(R.id.collect_goods_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());

        // The reload after the send-back has to show only delivery 6.
        collecting = ok(ship(1, delivery(6)));
        click(rows.getChildAt(0).findViewById(R.id.tv_send_back));
        // The driver reason in the send-back dialog is sent as reason 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_driver_reason));
        settle();
        // TreeMap sorts the form keys, so the whole form compares as one string.
        assertEquals("{deliveryId=5, reason=1, shipmentId=1}",
                new java.util.TreeMap<>(form(next("/shipment/fallbackDeliveryFromShipment"))).toString());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("DD6", text(rows.getChildAt(0), R.id.order_number));

        // After confirming, collect has nothing and give holds the shipment, so the give page
        // shows it once the app switches there.
        collecting = ok("null");
        giving = ok(ship(1, delivery(6)));
        click(collect.findViewById(R.id.collect_goods_summit_button));
        settle();
        assertEquals("1", form(next("/shipment/confirmshipmentorder/v2_0")).get("id"));
        assertEquals("收运成功", toast());
        // A successful collect moves the pager to the give page, index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View give = page(GiveGoodsFragment.class);
        assertEquals("YS1", text(give, R.id.give_goods_bar_code_textview));
        assertEquals(1, ((RecyclerView) give.findViewById(R.id.give_goods_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void giveHandsOverAndTheFinishPageReloadsFromTheTop() throws Exception {
        giving = ok(ship(2, delivery(7)));
        // finished(4, 8) is shipment 4 with delivery 8, served to the first load of the finish
        // page.
        answer(FINISHED, "{\"code\":0,\"data\":[" + finished(4, 8) + "]}");
        answer("/shipment/finishshipmentorder", DONE);
        openWaybill();
        tab(2);
        tab(1);
        View give = page(GiveGoodsFragment.class);
        assertEquals("YS2", text(give, R.id.give_goods_bar_code_textview));
        // The give page draws a barcode image for the shipment number.
        assertNotNull(((ImageView) give.findViewById(R.id.give_goods_bar_code_imageview)).getDrawable());
        View row = ((RecyclerView) give.findViewById(R.id.give_goods_recyclerview)).getChildAt(0);
        assertEquals("DD7", text(row, R.id.order_number));
        // Weights come as strings, are divided by 1000 and shown with three decimals: 171500
        // becomes 171.500Kg and 23500 becomes 23.500Kg.
        assertEquals("171.500Kg", text(row, R.id.tv_good_weight));
        RecyclerView lines = row.findViewById(R.id.give_parent_recyclerview);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("塑料瓶", text(lines.getChildAt(1), R.id.tv_good_type));
        assertEquals("23.500Kg", text(lines.getChildAt(1), R.id.tv_good_weight));

        giving = ok("null");
        // The finish answer becomes two shipments, and next(FINISHED) takes the request from the
        // earlier tab visit, so the next one read below is the reload after the hand-over.
        answer(FINISHED, "{\"code\":0,\"data\":[" + finished(5, 9) + "," + finished(4, 8) + "]}");
        next(FINISHED);
        click(give.findViewById(R.id.give_goods_summit_button));
        settle();
        assertEquals("2", form(next("/shipment/finishshipmentorder")).get("id"));
        assertEquals("交运成功", toast());
        // A hand-over moves the pager to the finish page, index 2, which reloads from the top with
        // lastId 0 and which 1.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        Map<String, String> reload = form(next(FINISHED));
        assertEquals("0", reload.get("lastId"));
        assertEquals("1", reload.get("which"));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.fragment_change_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void finishedShipmentsPageAndADeliveryOpensItsDetail() throws Exception {
        StringBuilder first = new StringBuilder();
        // Ids 30 down to 21, newest first, each with a delivery id twice its own: ten entries, one
        // full page of size 10.
        for (int id = 30; id > 20; id--) {
            first.append(first.length() > 0 ? "," : "").append(finished(id, id * 2));
        }
        String firstPage = "{\"code\":0,\"data\":[" + first + "]}";
        // The second answer is the following page, holding only shipment 20.
        answer(FINISHED, firstPage, "{\"code\":0,\"data\":[" + finished(20, 40) + "]}");
        openWaybill();
        tab(2);
        View finish = page(FinishFragment.class);
        Map<String, String> asked = form(next(FINISHED));
        assertEquals("0", asked.get("lastId"));
        assertEquals("10", asked.get("size"));
        assertEquals("1", asked.get("which"));
        RecyclerView list = finish.findViewById(R.id.fragment_change_recyclerview);
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end loads more: lastId is the last id shown, 21, and which is -1
        // instead of the 1 used for a reload.
        list.scrollBy(0, 100000);
        settle();
        asked = form(next(FINISHED));
        assertEquals("21", asked.get("lastId"));
        assertEquals("-1", asked.get("which"));
        // The one-entry page is appended: 10 + 1 = 11.
        assertEquals(11, list.getAdapter().getItemCount());

        answer(FINISHED, firstPage);
        list.scrollToPosition(0);
        settle();
        // A downward drag at the top refreshes: lastId goes back to 0 and the ten entries replace
        // the list instead of being appended.
        drag(finish.findViewById(R.id.fragment_change_refresh), 50, 600);
        settle();
        assertEquals("0", form(next(FINISHED)).get("lastId"));
        assertEquals(10, list.getAdapter().getItemCount());

        View card = list.getChildAt(0);
        assertEquals("运单号：YS30", text(card, R.id.tv_order_no));
        // Tapping the first delivery row of card YS30 opens the detail with orderId 30 and
        // orderNumber 60, the shipment and delivery ids.
        click(((ViewGroup) card.findViewById(R.id.ll_delivery_list)).getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EndTransGoodDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(30, detail.getIntExtra("orderId", 0));
        assertEquals(60, detail.getIntExtra("orderNumber", 0));
    }

    @Test
    public void detailShowsTheOrderAndDrawsTheRouteThroughTheKiosk() throws Exception {
        // housePotX is a quoted string here, so every coordinate is present.
        answer(DETAIL, detail("\"121.5263\""));
        EndTransGoodDetialActivity activity = openDetail();
        View screen = activity.getWindow().getDecorView();
        Map<String, String> asked = form(next(DETAIL));
        assertEquals("3", asked.get("shipmentId"));
        assertEquals("7", asked.get("deliveryId"));
        assertEquals("司机姓名：张建国", text(screen, R.id.driver_name));
        assertEquals("运输单号：YS3", text(screen, R.id.driver_order_number));
        assertEquals("YS3", text(screen, R.id.give_goods_bar_code_textview));
        assertNotNull(((ImageView) screen.findViewById(R.id.give_goods_bar_code_imageview)).getDrawable());
        // Expected times go through TimeUtils, so the test follows its format and time zone.
        assertEquals("接单时间：" + TimeUtils.milliseconds2String(1000L), text(screen, R.id.time_text1));
        assertEquals("交运时间：" + TimeUtils.milliseconds2String(3000L), text(screen, R.id.time_text3));
        assertEquals("阳光花园服务亭", text(screen, R.id.service_name1));
        assertEquals("DD7", text(screen, R.id.order_number_tv));
        assertEquals("171.500Kg", text(screen, R.id.order_weight_tv));
        RecyclerView items = screen.findViewById(R.id.recyclerview_two);
        assertEquals(2, items.getAdapter().getItemCount());
        // endWeight 148000 shows as 148.000Kg.
        assertEquals("交运重量：148.000Kg", text(items.getChildAt(0), R.id.tv_end_weight));

        BaiduMap map = ((TextureMapView) screen.findViewById(R.id.mv_driver_route)).getMap();
        // The map's lines list, read by reflection, stays empty until the route is drawn; the same
        // list object is checked again after waiting.
        List<List<LatLng>> lines = ReflectionHelpers.getField(map, "lines");
        assertTrue(lines.isEmpty());
        // Two seconds of looper time let the delayed route drawing run. The route has three
        // points: the house coordinate 121.5263 in the middle, and the pack coordinate 121.5447 at
        // the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, lines.size());
        List<LatLng> route = lines.get(0);
        assertEquals(3, route.size());
        assertEquals(121.5263, route.get(1).longitude, 1e-9);
        assertEquals(121.5447, route.get(2).longitude, 1e-9);
        assertEquals(0xFF1AAD19, (int) ReflectionHelpers.<List<Integer>>getField(map, "lineColors").get(0));

        click(screen.findViewById(R.id.login_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shipmentPagesOnEmptyRefusedAndFailedAnswers() throws Exception {
        // Send-backs are refused in this test, and no shipment answer is set, so both pages start
        // empty.
        answer("/shipment/fallbackDeliveryFromShipment", "{\"code\":-1,\"msg\":\"运单已确认收运，不能退回\"}");
        openWaybill();
        View collect = page(CollectGoodsFragment.class);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.nsv_state_view).getVisibility());
        // Confirm and hand-over on empty pages must send nothing, which the request paths below
        // check.
        click(collect.findViewById(R.id.collect_goods_summit_button));
        tab(1);
        View give = page(GiveGoodsFragment.class);
        assertEquals(View.VISIBLE, give.findViewById(R.id.nsv_state_view).getVisibility());
        click(give.findViewById(R.id.give_goods_summit_button));
        settle();
        // sent() takes every recorded request so far, including the list loads.
        List<String> paths = sent();
        assertFalse(paths.contains("/shipment/confirmshipmentorder/v2_0"));
        assertFalse(paths.contains("/shipment/finishshipmentorder"));

        // The give page's empty view retries the load: a 500 shows the network-error toast, and a
        // good answer hides the view.
        giving = DOWN;
        click(give.findViewById(R.id.nsv_state_view));
        settle();
        assertEquals("网络错误", toast());
        giving = ok(ship(2, delivery(7)));
        click(give.findViewById(R.id.nsv_state_view));
        settle();
        assertEquals(View.GONE, give.findViewById(R.id.nsv_state_view).getVisibility());

        tab(0);
        // A refusal with code 1013 shows the server's message.
        collecting = new MockResponse().setBody("{\"code\":1013,\"msg\":\"查询失败\"}");
        click(collect.findViewById(R.id.nsv_state_view));
        settle();
        assertEquals("查询失败", toast());
        collecting = ok(ship(1, delivery(5)));
        click(collect.findViewById(R.id.nsv_state_view));
        settle();
        RecyclerView rows = collect.findViewById(R.id.collect_goods_recyclerview);
        click(rows.getChildAt(0).findViewById(R.id.tv_send_back));
        // A refused send-back keeps the row, and the list stays visible.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_weight_reason));
        settle();
        assertEquals("运单已确认收运，不能退回", toast());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, collect.findViewById(R.id.nsv_state_view).getVisibility());
    }

    @Test
    public void finishListOnFailureEmptyPagesAndRefusal() throws Exception {
        // The first finish load fails, so the empty view shows, and tapping it reloads.
        answer(FINISHED, DOWN);
        openWaybill();
        tab(2);
        View finish = page(FinishFragment.class);
        View state = finish.findViewById(R.id.nsv_state_view);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The reload gets one shipment, and the following request for more gets an empty page.
        answer(FINISHED, "{\"code\":0,\"data\":[" + finished(4, 8) + "]}", "{\"code\":0,\"data\":[]}");
        click(state);
        settle();
        RecyclerView list = finish.findViewById(R.id.fragment_change_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, state.getVisibility());

        // An upward drag loads more; an empty page toasts and keeps the single row.
        drag(finish.findViewById(R.id.fragment_change_refresh), 400, 100);
        settle();
        assertEquals("暂无更多数据", toast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, state.getVisibility());

        // A refused reload shows the server's message and brings the empty view back.
        answer(FINISHED, "{\"code\":1013,\"msg\":\"暂无运单\"}");
        drag(finish.findViewById(R.id.fragment_change_refresh), 50, 600);
        settle();
        assertEquals("暂无运单", toast());
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    @Test
    public void detailForOtherAccountsRetriesAndToastsMissingCoordinates() throws Exception {
        // With loggedIn(false), the detail hides time_text3 and all_three_tv and shows all_two_tv,
        // as asserted below.
        loggedIn(false);
        answer(DETAIL, DOWN);
        View screen = openDetail().getWindow().getDecorView();
        assertEquals("网络请求失败，请稍后再试", toast());
        // housePotX null leaves a coordinate missing: a toast, and even after 3 seconds no route.
        answer(DETAIL, detail("null"));
        click(screen.findViewById(R.id.nsv_state_view));
        settle();
        assertEquals("分拣中心或者服务亭坐标为空", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.time_text3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.all_three_tv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_two_tv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BaiduMap map = ((TextureMapView) screen.findViewById(R.id.mv_driver_route)).getMap();
        assertTrue(ReflectionHelpers.<List<?>>getField(map, "lines").isEmpty());

        answer(DETAIL, "{\"code\":1013,\"msg\":\"订单不存在\"}");
        View refused = openDetail().getWindow().getDecorView();
        assertEquals("订单不存在", toast());
        // a refusal offers a retry; an answer without a location block only toasts
        answer(DETAIL, detail("null").replaceAll(",\"locationData\":\\{[^}]*\\}", ""));
        click(refused.findViewById(R.id.nsv_state_view));
        settle();
        // That success hides the retry view even without coordinates.
        assertEquals(View.GONE, refused.findViewById(R.id.nsv_state_view).getVisibility());
        assertEquals("分拣中心或者服务亭坐标为空", toast());
    }

    // ------------------------------------------------------------------ the user's moves

    /** MainActivity logged in, on its 运单 tab. */
    private void openWaybill() throws Exception {
        // setup() runs the activity through resume; settle() lets the start-up requests finish
        // before the tab switch.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(0);
        settle();
    }

    /**
     * Pages are child fragments of AcceptFragment, so the search goes one level down; null means
     * the page is not attached yet.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AcceptFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Selecting a tab switches the pager page; settle() lets the page's load finish.
     */
    private void tab(int index) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        settle();
    }

    private EndTransGoodDetialActivity openDetail() throws Exception {
        // orderId 3 and orderNumber 7 reach the server as shipmentId and deliveryId.
        Intent intent = new Intent(app, EndTransGoodDetialActivity.class).putExtra("orderId", 3).putExtra("orderNumber", 7);
        EndTransGoodDetialActivity screen = Robolectric.buildActivity(EndTransGoodDetialActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** A finger drags over the view from fromY to toY and lets go. */
    private static void drag(View view, float fromY, float toY) {
        // Event times are made up, 20 ms apart and 220 ms to the lift, with no looper time between
        // moves; a single idle() runs after the gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Paths of the requests that reached the server so far. */
    private List<String> sent() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        // takeRequest returns null once 200 ms pass with no request, which ends the loop; each
        // request read is removed from the server's queue.
        while ((request = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            paths.add(request.getPath());
        }
        return paths;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the server's data

    private static MockResponse ok(String data) {
        // Wraps data in a success envelope; ok("null") means success with no shipment.
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"成功\",\"data\":" + data + "}");
    }

    /**
     * Shipment N gets order number YSN, e.g. ship(1, ...) is YS1.
     */
    private static String ship(int id, String... deliveries) {
        return "{\"id\":" + id + ",\"orderNum\":\"YS" + id + "\",\"deliveryList\":[" + String.join(",", deliveries) + "]}";
    }

    /**
     * Every delivery has 171500 in total, split as 148000 and 23500, which the pages show as
     * 171.500Kg, 148.000Kg and 23.500Kg.
     */
    private static String delivery(int id) {
        return "{\"id\":" + id + ",\"orderNum\":\"DD" + id + "\","
                + "\"recycleWeight\":\"171500\",\"orderTime\":1000,\"detail\":[{\"typeName\":\"废纸\",\"deliveryWeight\":\"148000\"},"
                + "{\"typeName\":\"塑料瓶\",\"deliveryWeight\":\"23500\"}]}";
    }

    /**
     * One finished shipment card with a single delivery; its keys differ from ship(), e.g. orderNo
     * and delOrderNum.
     */
    private static String finished(int id, int deliveryId) {
        return "{\"id\":" + id + ",\"orderNo\":\"YS" + id + "\",\"deliveryList\":[{\"delveryId\":" + deliveryId + ",\"delOrderNum\":\"DD" + deliveryId + "\"}]}";
    }

    /**
     * housePotX is inserted as given, so callers pass a quoted string or null.
     */
    private static String detail(String housePotX) {
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{"
                + "\"shipmentData\":{\"carrierName\":\"张建国\",\"shipOrderNum\":\"YS3\"},"
                + "\"trackData\":{\"carryTime\":1000,\"deliveryTime\":3000},"
                + "\"deliveryData\":{\"orderNum\":\"DD7\",\"houseName\":\"阳光花园服务亭\",\"recycleWeight\":171500,"
                + "\"orderTime\":1000,\"detail\":[{\"typeName\":\"废纸\",\"deliveryWeight\":148000,\"endWeight\":148000},"
                + "{\"typeName\":\"塑料瓶\",\"deliveryWeight\":23500,\"endWeight\":23500}]},"
                + "\"locationData\":{\"packPotX\":\"121.5447\",\"packPotY\":\"31.2213\",\"housePotX\":" + housePotX + ",\"housePotY\":\"31.2301\"}}}";
    }
}
