/*
 * Drives MainActivity under Robolectric against canned HTTP replies to check the page of
 * unaccepted orders. It covers choosing a sorting centre, sort order, paging by lastId,
 * pull-to-refresh, the empty and error states with retry, ticking and accepting orders, the car
 * dialog, and the code maker opened by the scan icon. Each test first registers replies per
 * request path and then calls start, which logs in as driver or other account, answers the startup
 * requests and builds the activity. Helpers fake wheel drags and pulls and read rows from the
 * RecyclerView. Assertions check both the views and the form fields of the requests the app sent.
 */
package com.raldeza.haolei.driver;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.raldeza.haolei.driver.ui.activity.CreateCodeActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.ui.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order source pages (driver and other accounts) and the code maker. */
public class OrderSourceTest extends AppTestBase {

    /**
     * Two centres, ids 7 and 9. The first is selected on start, since the first list request
     * carries packegeId 7. Dragging the chooser wheel one row selects the second, and the next
     * request carries 9.
     */
    private static final String CENTRES = "{\"code\":0,\"data\":[{\"id\":7,\"siteName\":\"浦东分拣中心\"},{\"id\":9,\"siteName\":\"徐汇分拣中心\"}]}";
    /**
     * Request paths that the tests give replies for and whose sent forms they read back.
     */
    private static final String LIST = "/shipment/selectnotreceivedorder/v2_0";
    private static final String CHECK_CAR = "/drivercarno/checkcurrentdrivercarno";
    private static final String ACCEPT = "/shipment/addorupdateshipmentorder";
    /**
     * Set by start; find, list and row all read from it, so start must run before them.
     */
    private MainActivity main;

    /** Orders from..to with weight id*1000 g and two detail lines each. */
    private static String page(int from, int to) {
        // For page(11, 12) this yields orders 11 and 12 with recycleWeight 11000 and 12000, each
        // with two detail lines and typeNums 2. If from is greater than to, the data array is
        // empty.
        StringBuilder rows = new StringBuilder();
        for (int id = from; id <= to; id++) {
            // id % 10 keeps the phone number at eleven digits: id 4 gives 13611110004, the number
            // the dial test expects. The weight id*1000 sums to the dialog weight: orders 3 and 4
            // give 7000 g, shown as 7.000Kg.
            rows.append(rows.length() > 0 ? "," : "").append("{\"id\":").append(id).append(",\"recycleWeight\":").append(id * 1000)
                    .append(",\"houseName\":\"服务亭").append(id).append("\",\"houseMobile\":\"1361111000").append(id % 10)
                    .append("\",\"typeNums\":\"2\",\"detail\":[{\"typeName\":\"废纸\",\"deliveryWeight\":500},{\"typeName\":\"金属\",\"deliveryWeight\":300}]}");
        }
        return "{\"code\":0,\"data\":[" + rows + "]}";
    }

    /**
     * With no centres replies the single CENTRES body is used. Passing some lets a test make the
     * first centre load fail with 500 and the retry succeed. Settling after setup lets the startup
     * requests and the first list load finish before the test looks at the views.
     */
    private void start(boolean driver, MockResponse... centres) throws InterruptedException {
        loggedIn(driver);
        answer("/apkversion/isupdate", "{\"code\":1,\"msg\":\"已是最新版本\"}");
        answer("/shipment/selectempinfo", "{\"code\":0,\"data\":{\"carrierName\":\"张建国\",\"carrierMobile\":\"13800138001\",\"operatorId\":\"101\"}}");
        answer("/shipment/selectpackagelist", centres.length > 0 ? centres : new MockResponse[]{new MockResponse().setBody(CENTRES)});
        answer("/shipment/selectshipmentlistbystatus/v2_0", "{\"code\":0,\"data\":null}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private <T extends View> T find(int id) {
        return main.findViewById(id);
    }

    private RecyclerView list() {
        return find(R.id.rv_transport_list);
    }

    /**
     * findViewByPosition returns null for a position that is not laid out, so only rows on screen
     * can be tapped this way.
     */
    private View row(int i) {
        return list().getLayoutManager().findViewByPosition(i);
    }

    /**
     * Settles after the click so that requests the click starts are answered and their results are
     * shown before the next assertion.
     */
    private void tap(View view) throws InterruptedException {
        click(view);
        settle();
    }

    /** A finger drags the wheel up by the given number of rows and lets go. */
    private static void dragWheel(View wheel, int rows) {
        // The drag distance is the height of the wheel's first child times rows, so a drag of one
        // row moves exactly one item height.
        int step = ((ViewGroup) wheel).getChildAt(0).getHeight() * rows;
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 50 ms apart, each a tenth of the distance further up, make a steady 500 ms
        // drag before the release at 600 ms.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - step * i / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - step, 0));
        // Runs a second of main-looper time so that any scrolling the wheel posts after the
        // release ends before OK is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger pulls the list down and lets go. */
    private static void pull(View layout) {
        // Starts 20 px from the top and makes 20 moves of 20 px, 20 ms apart, releasing at y 420:
        // a 400 px pull. Callers settle afterwards.
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 20 + i * 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 420, 0));
    }

    @Test
    public void driverPicksCentreTicksOrdersAndAcceptsThem() throws Exception {
        // Three list replies for three loads: centre 7 gets orders 1 to 3, centre 9 gets 11 and
        // 12, and the reload after accepting gets only 11, so the list ends with one row.
        answer(LIST, page(1, 3), page(11, 12), page(11, 11));
        answer(CHECK_CAR, "{\"code\":0,\"data\":{\"carNo\":\"沪B67890\"}}");
        answer(ACCEPT, "{\"code\":0,\"msg\":\"接运成功\"}");
        start(true);
        assertEquals("司机姓名: 张建国", ((TextView) find(R.id.tv_driver_name)).getText().toString());
        assertEquals("司机手机号: 13800138001", ((TextView) find(R.id.tv_driver_phone)).getText().toString());
        assertEquals("浦东分拣中心", ((TextView) find(R.id.tv_selected_packstation)).getText().toString());
        // The first load asks for the default centre 7 from lastId 0.
        Map<String, String> sent = form(next(LIST));
        assertEquals("7", sent.get("packegeId"));
        assertEquals("0", sent.get("lastId"));
        assertEquals(3, list().getAdapter().getItemCount());

        tap(find(R.id.ll_queryby_packstation));
        Dialog chooser = ShadowDialog.getLatestDialog();
        dragWheel(chooser.findViewById(R.id.choose_dialog_whellview), 1);
        tap(chooser.findViewById(R.id.choose_dialog_ok));
        assertEquals("徐汇分拣中心", ((TextView) find(R.id.tv_selected_packstation)).getText().toString());
        assertEquals("9", form(next(LIST)).get("packegeId"));
        assertEquals(2, list().getAdapter().getItemCount());

        // Order 12 is ticked before order 11, yet ids is sent as "11,12", in list order rather
        // than tick order.
        tap(row(1).findViewById(R.id.cb_accept));
        // A row's detail section stays hidden until its detail header is tapped. It then lists the
        // two lines page gives each order.
        View detail = row(0).findViewById(R.id.ll_order_detail_content);
        assertEquals(View.GONE, detail.getVisibility());
        tap(row(0).findViewById(R.id.ll_order_detail));
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(2, ((RecyclerView) row(0).findViewById(R.id.rv_order_detail_item)).getAdapter().getItemCount());
        tap(row(0).findViewById(R.id.cb_accept));
        // The car check answers with a bound car, so confirming sends the accept at once with that
        // car number, the current centre 9 and the employee id 101 from start.
        tap(find(R.id.rl_comfirm_bt));
        sent = form(next(ACCEPT));
        assertEquals("11,12", sent.get("ids"));
        assertEquals("沪B67890", sent.get("carrierCarnum"));
        assertEquals("9", sent.get("siteId"));
        assertEquals("101", sent.get("empId"));
        assertEquals("接运成功", toast());
        // After a successful accept the pager is on item 0, while a refused one leaves it on item
        // 1.
        assertEquals(0, ((ViewPager) find(R.id.view_pager)).getCurrentItem());
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void otherAccountSortsDialsAndSeesWeightAndCountInCarDialog() throws Exception {
        // The second reply puts order 3 before order 4. Row 0 therefore shows 服务亭3 and row 1 dials
        // order 4's number.
        answer(LIST, page(1, 3), page(3, 4));
        // Code 3011 means no car is bound, so confirming opens the car dialog instead of sending
        // an accept.
        answer(CHECK_CAR, "{\"code\":3011,\"msg\":\"当前未绑定车辆\"}");
        answer("/drivercarno/selectcarlist", "{\"code\":0,\"data\":[{\"id\":1,\"carNo\":\"沪A12345\"}]}");
        start(false);
        // The other account's first load uses sortNum 1. Tapping the sort layout switches to 0,
        // changes the icon and reloads from lastId 0.
        assertEquals("1", form(next(LIST)).get("sortNum"));
        ImageView sortIcon = find(R.id.iv_sort_ascending);
        tap(find(R.id.rl_sort_layout));
        assertEquals(R.mipmap.icon_ascending_clicked, shadowOf(sortIcon.getDrawable()).getCreatedFromResId());
        Map<String, String> sent = form(next(LIST));
        assertEquals("0", sent.get("sortNum"));
        assertEquals("0", sent.get("lastId"));
        assertEquals("服务亭3", ((TextView) row(0).findViewById(R.id.tv_pavilion_name)).getText().toString());

        tap(row(1).findViewById(R.id.iv_call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611110004", dial.getDataString());

        // Orders 3 and 4 weigh 3000 + 4000 g = 7.000Kg, and their typeNums of 2 each give 共4件商品.
        // This account sees the count row, while the driver test sees it hidden.
        tap(row(0).findViewById(R.id.cb_accept));
        tap(row(1).findViewById(R.id.cb_accept));
        tap(find(R.id.rl_comfirm_bt));
        Dialog cars = ShadowDialog.getLatestDialog();
        assertTrue(cars.isShowing());
        assertEquals("7.000Kg", ((TextView) cars.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("共4件商品", ((TextView) cars.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, cars.findViewById(R.id.ll_count).getVisibility());
    }

    @Test
    public void scanIconOpensCodeMakerThatEncodesTheTypedText() throws Exception {
        answer(LIST, page(1, 1));
        start(true);
        tap(find(R.id.iv_scan_icon));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateCodeActivity.class.getName(), opened.getComponent().getClassName());
        CreateCodeActivity maker = Robolectric.buildActivity(CreateCodeActivity.class, opened).setup().get();
        // With the text field empty, the button shows a toast and no code is drawn.
        click(maker.findViewById(R.id.btn_create_code));
        assertEquals("请输入要生成二维码的内容", toast());
        ((EditText) maker.findViewById(R.id.et_code_key)).setText("YS202606130001");
        click(maker.findViewById(R.id.btn_create_code));
        // The drawn images are read back with ZXing: the QR view with a QR reader and the bar view
        // with a Code 128 reader. Both must give the typed text.
        assertEquals("YS202606130001", decode(maker.findViewById(R.id.iv_2_code), new QRCodeReader()));
        assertEquals("YS202606130001", decode(maker.findViewById(R.id.iv_bar_code), new Code128Reader()));
    }

    @Test
    public void listPagesByLastIdAndShowsEmptyAndErrorStatesWithRetry() throws Exception {
        // Six replies in order: 10 orders, 2 more, an empty page, a refusal with code 5, HTTP 500,
        // and 2 orders. The refusal on refresh shows the 暂无数据 state, and the 500 shows 加载失败.
        answer(LIST, new MockResponse().setBody(page(1, 10)), new MockResponse().setBody(page(11, 12)),
                new MockResponse().setBody("{\"code\":0,\"data\":[]}"), new MockResponse().setBody("{\"code\":5,\"msg\":\"查询失败\"}"),
                new MockResponse().setResponseCode(500), new MockResponse().setBody(page(1, 2)));
        start(true);
        // Takes the initial request so the next read is the load-more request.
        next(LIST);
        // Scrolling far past the end reaches the last row, which starts a load from lastId 10 with
        // which -1. Here -1 marks loading more and 1 marks a refresh.
        list().scrollBy(0, 100000);
        settle();
        Map<String, String> sent = form(next(LIST));
        assertEquals("10", sent.get("lastId"));
        assertEquals("-1", sent.get("which"));
        assertEquals(12, list().getAdapter().getItemCount());
        // The empty third reply adds nothing: the toast says there is no more data and the count
        // stays 12 with the state view hidden.
        list().scrollBy(0, 100000);
        settle();
        assertEquals("12", form(next(LIST)).get("lastId"));
        assertEquals("没有更多数据", toast());
        assertEquals(12, list().getAdapter().getItemCount());
        View state = find(R.id.nsv_state_view);
        assertEquals(View.GONE, state.getVisibility());

        // Back at the top, the pull is taken as a refresh, which asks from lastId 0 with which 1.
        list().scrollToPosition(0);
        settle();
        pull(find(R.id.diver_unaccepted_order_smartrefreshlayout));
        settle();
        sent = form(next(LIST));
        assertEquals("0", sent.get("lastId"));
        assertEquals("1", sent.get("which"));
        assertEquals(View.VISIBLE, state.getVisibility());
        assertTrue(stateText(state).startsWith("暂无数据"));
        // Each tap on the state view retries the load: first the 500, which gives the failure
        // text, then the two-order page, which hides the state view.
        tap(state);
        assertTrue(stateText(state).startsWith("加载失败"));
        tap(state);
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void otherAccountRetryAfterFailedCentreListLoadsCentresThenOrders() throws Exception {
        answer(LIST, page(1, 2));
        // The centre list fails first with 500, so the page shows the failure state and no order
        // request is made. Tapping it loads centres with the second reply and then orders for
        // centre 7.
        start(false, new MockResponse().setResponseCode(500), new MockResponse().setBody(CENTRES));
        View state = find(R.id.nsv_state_view);
        assertTrue(stateText(state).startsWith("加载失败"));
        tap(state);
        assertEquals("7", form(next(LIST)).get("packegeId"));
        assertEquals(View.GONE, state.getVisibility());
        assertEquals("浦东分拣中心", ((TextView) find(R.id.tv_selected_packstation)).getText().toString());
    }

    private static String stateText(View state) {
        // Reads the second child of the state view's first child. It depends on that layout shape,
        // and callers match only the text's prefix.
        ViewGroup content = (ViewGroup) ((ViewGroup) state).getChildAt(0);
        return ((TextView) content.getChildAt(1)).getText().toString();
    }

    @Test
    public void acceptNeedsTicksReportsRefusalsAndOffersCarsWhenNoneIsBound() throws Exception {
        answer(LIST, page(1, 2));
        // Four car-check replies, with a bound car first and no bound car last, so the final
        // confirm gets the car dialog.
        answer(CHECK_CAR, "{\"code\":0,\"data\":{\"carNo\":\"沪B67890\"}}", "{\"code\":0,\"data\":{\"carNo\":\"沪B67890\"}}",
                "{\"code\":0,\"data\":{\"carNo\":\"沪B67890\"}}", "{\"code\":3011,\"msg\":\"当前未绑定车辆\"}");
        // Two refusals, one per loop pass. Each is toasted and followed by a reload from lastId 0,
        // with the pager left on item 1.
        answer(ACCEPT, "{\"code\":2004,\"msg\":\"订单1已被接运\"}", "{\"code\":2006,\"msg\":\"您有运单正在交运中\"}");
        answer("/drivercarno/selectcarlist", "{\"code\":0,\"data\":[{\"id\":1,\"carNo\":\"沪A12345\"},{\"id\":3,\"carNo\":\"沪C24680\"}]}");
        answer("/drivercarno/confirmcarnoandemp", "{\"code\":0,\"msg\":\"绑定成功\"}");
        start(true);
        // Confirming with nothing ticked only toasts 请选择订单 and sends no accept.
        tap(find(R.id.rl_comfirm_bt));
        assertEquals("请选择订单", toast());
        for (String refusal : new String[]{"订单1已被接运", "您有运单正在交运中"}) {
            tap(row(0).findViewById(R.id.cb_accept));
            tap(find(R.id.rl_comfirm_bt));
            assertEquals("1", form(next(ACCEPT)).get("ids"));
            assertEquals(refusal, toast());
            assertEquals("0", form(next(LIST)).get("lastId"));
            assertEquals(1, ((ViewPager) find(R.id.view_pager)).getCurrentItem());
        }
        tap(row(0).findViewById(R.id.cb_accept));
        tap(row(1).findViewById(R.id.cb_accept));
        tap(find(R.id.rl_comfirm_bt));
        Dialog cars = ShadowDialog.getLatestDialog();
        // Orders 1 and 2 give 1000 + 2000 g = 3.000Kg. For the driver the count row is hidden.
        assertEquals("3.000Kg", ((TextView) cars.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals(View.GONE, cars.findViewById(R.id.ll_count).getVisibility());
        // Dragging one row picks the second car, id 3. The binding is sent with that id and empId
        // 101, and the settings page then shows 沪C24680.
        dragWheel(cars.findViewById(R.id.change_car_dialog_whellview), 1);
        tap(cars.findViewById(R.id.change_car_dialog_ok));
        Map<String, String> sent = form(next("/drivercarno/confirmcarnoandemp"));
        assertEquals("3", sent.get("carNoId"));
        assertEquals("101", sent.get("empId"));
        assertEquals("车牌号绑定成功", toast());
        View settings = null;
        // The settings page is looked up among the fragment manager's fragments. If none is a
        // SettingFragment, settings stays null and the last assertion throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) settings = f.getView();
        }
        assertEquals("沪C24680", ((TextView) settings.findViewById(R.id.tv_car_num)).getText().toString());
    }

    private static String decode(ImageView view, Reader reader) throws Exception {
        // Copies the drawable's ARGB pixels into an RGBLuminanceSource and binarises it with
        // HybridBinarizer. The reader throws if it finds no code.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
