/*
 * Drives the 出库 tab of MainActivity and EndSettleOrderDetialActivity under Robolectric against
 * canned replies. It covers the out-order form with its type rows, running totals, photos and
 * checks, the settled-order list with paging, refresh and retry, and the order detail with photos
 * and zoom. outTab logs in as a non-driver, grants storage and camera permissions and answers the
 * type list (or fails it), then opens position 1 of the bottom navigation; five of the seven tests
 * start there. Camera and permission flows are faked by finding the intent the app started for a
 * result and feeding a result back. Multipart request bodies are read with a regex.
 */
package com.raldeza.haolei.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.raldeza.haolei.driver.bean.OrderRefreshBean;
import com.raldeza.haolei.driver.ui.activity.EndSettleOrderDetialActivity;
import com.raldeza.haolei.driver.ui.activity.MainActivity;
import com.raldeza.haolei.driver.widget.ChoosePicRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The out-order form, the settled orders and their detail (出库 tab). */
public class OutGoodsTest extends AppTestBase {

    private static final String TYPES = "/recycleprice/getrecycletypeandpricefromdriver";
    private static final String SAVE = "/salesorder/addsalesorderfromdriver";
    private static final String LIST = "/salesorder/getsalesorderlistofdriver";
    private static final String DETAIL = "/salesorder/getsalesorderinfobyid";
    /**
     * A bare HTTP 500, shared by every test that needs a failed request.
     */
    private static final MockResponse FAIL = new MockResponse().setResponseCode(500);
    /**
     * outTab(true) grants these before the activity starts. The camera test instead answers the
     * app's runtime requests through answerPermissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void forgetFileRoots() {
        // FileProvider caches its roots statically; each test has its own cache dir
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    @Test
    public void outOrderSendsRowsAndPhotosThenShowsSettled() throws Exception {
        // A successful save followed by one settled order, id 7, which the settled page then
        // shows.
        answer(SAVE, "{\"code\":0,\"msg\":\"提交成功\"}");
        answer(LIST, page(7, 7));
        MainActivity main = outTab(true);
        RecyclerView rows = main.findViewById(R.id.grid_category);
        ((Spinner) rows.getChildAt(0).findViewById(R.id.spinner_class)).setSelection(1);
        // Row 0 uses type index 1, 塑料瓶 with typeId 2: 3.8 × 12.5 gives 47.500, three decimals
        // because an input has a fraction.
        fill(rows, 0, "3.8", "12.5");
        assertEquals("47.500", text(rows.getChildAt(0), R.id.tv_kind_total));
        // Two adds make three rows. Row 2 adds 2 × 10 = 20, and the empty row 1 adds nothing, so
        // the total is 47.5 + 20 = 67.500.
        click(rows.getChildAt(0).findViewById(R.id.img_leg_add));
        click(rows.getChildAt(0).findViewById(R.id.img_leg_add));
        ((Spinner) rows.getChildAt(2).findViewById(R.id.spinner_class)).setSelection(1);
        fill(rows, 2, "2", "10");
        assertEquals("67.500", text(main, R.id.tv_total_amount));
        // the row after a deleted one is bound again and keeps its type
        click(rows.getChildAt(1).findViewById(R.id.img_leg_delete));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Two photos are taken, the first opens a preview dialog, and the second is deleted,
        // leaving one file part in the request.
        ChoosePicRecyclerView pics = main.findViewById(R.id.picrecyclerView);
        photo(main, pics);
        photo(main, pics);
        assertEquals(2, pics.getData().size());
        click(pics.getChildAt(0).findViewById(R.id.iv_picture));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.dismiss();
        click(pics.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals(1, pics.getData().size());

        ((EditText) main.findViewById(R.id.ed_out_address)).setText("徐汇回收站");
        ((EditText) main.findViewById(R.id.ed_remarks)).setText("下午送达");
        click(main.findViewById(R.id.btn_out_goods));
        String body = next(SAVE).getBody().readUtf8();
        assertEquals("徐汇回收站", part(body, "targetName"));
        // Each filled row is sent as typeId_typeName_weight_price_total, weight before price, with
        // rows joined by commas.
        assertEquals("2_塑料瓶_12.5_3.8_47.500,2_塑料瓶_10_2_20", part(body, "recycleTypeWeightStr"));
        assertEquals("下午送达", part(body, "comment"));
        // Splitting on the file part header gives one more piece than there are file parts, so one
        // remaining photo gives 1.
        assertEquals(1, body.split("name=\"file\"; filename=").length - 1);

        ViewPager pager = main.findViewById(R.id.viewPager);
        RecyclerView settled = main.findViewById(R.id.fragment_change_recyclerview);
        // After a successful save the pager moves to page 1 and the list loads order 7. The form
        // is reset to one row, no photos, an empty address and an empty total.
        idleUntil(() -> settled.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("徐汇回收站", text(settled.getChildAt(0), R.id.settle_order_dabaozhan_name));
        assertEquals("", text(main, R.id.ed_out_address));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(0, pics.getData().size());
        assertEquals("", text(main, R.id.tv_total_amount));
    }

    @Test
    public void settledOrdersPageRefreshAndOpenDetail() throws Exception {
        // Four replies: orders 20 down to 11, then order 5 for load-more, then 21 down to 12 for
        // the refresh event and again for the pull.
        answer(LIST, page(20, 11), page(5, 5), page(21, 12), page(21, 12));
        MainActivity main = outTab(true);
        View page = settledPage(main);
        RecyclerView list = page.findViewById(R.id.fragment_change_recyclerview);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("-1", form(next(LIST)).get("which"));

        // Scrolling past the end asks for more from lastId 11, the smallest id shown, with which
        // 1. On this page -1 marks a first page and 1 marks more.
        list.scrollBy(0, 20000);
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        Map<String, String> more = form(next(LIST));
        assertEquals("11", more.get("lastId"));
        assertEquals("1", more.get("which"));

        // a new order after a load-more replaces the list from the first page
        EventBus.getDefault().post(new OrderRefreshBean());
        settle();
        // The refresh event replaces the eleven rows with the ten from the first page, asked for
        // with lastId 0 and which -1.
        assertEquals(10, list.getAdapter().getItemCount());
        Map<String, String> reload = form(next(LIST));
        assertEquals("0", reload.get("lastId"));
        assertEquals("-1", reload.get("which"));

        // The pull counts as a refresh only with the list at the top.
        list.scrollToPosition(0);
        settle();
        pull(page.findViewById(R.id.fragment_change_refresh));
        settle();
        assertEquals("-1", form(next(LIST)).get("which"));
        assertEquals(10, list.getAdapter().getItemCount());

        // a failed pull, retried from the state view, asks from the top again
        answer(LIST, FAIL, ok(page(21, 12)));
        pull(page.findViewById(R.id.fragment_change_refresh));
        settle();
        // Takes the failed pull's request so the next read is the retry from the state view.
        next(LIST);
        click(page.findViewById(R.id.nsv_state_view));
        settle();
        assertEquals("0", form(next(LIST)).get("lastId"));
        assertEquals(10, list.getAdapter().getItemCount());

        // Row 0 is order 21, so the detail intent carries orderId 21.
        click(list.getChildAt(0).findViewById(R.id.go_to_detial_btn));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EndSettleOrderDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("orderId", 0));
    }

    @Test
    public void detailShowsOrderPhotosAndZoom() throws Exception {
        loggedIn(false);
        // Two image paths, each served as a small PNG. With two images the second photo view shows
        // and the third stays hidden.
        answer(DETAIL, detail("\"upload/7_0.png\",\"upload/7_1.png\""));
        answer("/upload/7_0.png", new MockResponse().setBody(new Buffer().write(image("png"))));
        answer("/upload/7_1.png", new MockResponse().setBody(new Buffer().write(image("png"))));
        EndSettleOrderDetialActivity detail = Robolectric.buildActivity(EndSettleOrderDetialActivity.class,
                new Intent(app, EndSettleOrderDetialActivity.class).putExtra("orderId", 7)).setup().get();
        // The price is the last field awaited: once it contains 元, the reply has been shown.
        idleUntil(() -> text(detail, R.id.all_price).contains("元"));
        assertEquals("7", form(next(DETAIL)).get("id"));
        assertEquals("司机姓名：李秀英", text(detail, R.id.driver_name));
        assertEquals("出库单号：CK201906010007", text(detail, R.id.driver_order_number));
        assertEquals("车牌号：粤A12345", text(detail, R.id.driver_plate_number));
        assertEquals("徐汇回收站", text(detail, R.id.give_good_place_tv));
        // totalPrice 6750 in the reply is shown as 67.50元.
        assertEquals("总价：67.50元", text(detail, R.id.all_price));
        assertEquals("备注：下午送达", text(detail, R.id.otherwise_tv));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview_two)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.second_photo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.third_photo).getVisibility());
        assertTrue(next("/upload/7_1.png") != null);

        // Tapping the second photo opens a zoom dialog whose ViewPager starts at index 1, the
        // tapped image.
        click(detail.findViewById(R.id.second_photo));
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertEquals(1, ((ViewPager) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());
        zoom.dismiss();
        click(detail.findViewById(R.id.login_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void formRefusesIncompleteOrdersAndKeepsItOnErrorReplies() throws Exception {
        // The first save is refused with code 3001 and the second gets HTTP 500. In both cases the
        // form, button and page stay as they were.
        answer(SAVE, ok("{\"code\":3001,\"msg\":\"销售点已停用\"}"),
                FAIL);
        MainActivity main = outTab(true);
        RecyclerView rows = main.findViewById(R.id.grid_category);
        View submit = main.findViewById(R.id.btn_out_goods);
        // Without a sales point name the form only toasts and stays enabled. With a name but no
        // weight, it asks for category information.
        click(submit);
        assertEquals("请填写销售点名称", toast());
        assertTrue(submit.isEnabled());
        ((EditText) main.findViewById(R.id.ed_out_address)).setText("徐汇回收站");
        fill(rows, 0, "5", "");
        click(submit);
        assertEquals("请填写销售品类信息", toast());
        assertTrue(submit.isEnabled());

        // a row without a weight is left out of recycleTypeWeightStr
        click(rows.getChildAt(0).findViewById(R.id.img_leg_add));
        ((Spinner) rows.getChildAt(1).findViewById(R.id.spinner_class)).setSelection(1);
        // Row 1 gets 2 × 4 = 8. Row 0 has a price but no weight, so only row 1 is sent.
        fill(rows, 1, "2", "4");
        click(submit);
        assertEquals("2_塑料瓶_4_2_8", part(next(SAVE).getBody().readUtf8(), "recycleTypeWeightStr"));
        settle();
        assertEquals("销售点已停用", toast());
        assertTrue(submit.isEnabled());
        click(submit);
        settle();
        assertEquals(app.getString(R.string.get_failure), toast());
        assertTrue(submit.isEnabled());
        assertEquals("徐汇回收站", text(main, R.id.ed_out_address));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // digit limits (5.2 for the price, 5.3 for the weight); whole or three-decimal totals
        EditText price = rows.getChildAt(0).findViewById(R.id.ed_unit_price);
        EditText weight = rows.getChildAt(0).findViewById(R.id.ed_weight);
        // The price field takes at most five integer and two decimal digits, so both entries are
        // dropped. The weight field allows three decimals and keeps 12345.678.
        price.setText("123456");
        assertEquals("", price.getText().toString());
        price.setText("12345.678");
        assertEquals("", price.getText().toString());
        weight.setText("12345.678");
        assertEquals("12345.678", weight.getText().toString());
        // With only whole inputs the total has no decimals: 12 × 3 = 36 plus row 1's 2 × 4 = 8
        // gives 44.
        fill(rows, 0, "12", "3");
        assertEquals("44", text(main, R.id.tv_total_amount));
        // 1.5 × 2 shows as 3.000, since a fractional input keeps three decimals. The total becomes
        // 36 + 3 = 39.000, and deleting row 1 brings it back to 36.
        fill(rows, 1, "1.5", "2");
        assertEquals("3.000", text(rows.getChildAt(1), R.id.tv_kind_total));
        assertEquals("39.000", text(main, R.id.tv_total_amount));
        click(rows.getChildAt(1).findViewById(R.id.img_leg_delete));
        assertEquals("36", text(main, R.id.tv_total_amount));
    }

    @Test
    public void failedTypesStillGiveARowAndTheCameraWaitsForPermission() throws Exception {
        // Without permissions and with the type list failing, a failure toast shows. One row still
        // appears, but its spinner has no adapter.
        MainActivity main = outTab(false);
        assertEquals(app.getString(R.string.get_failure), toast());
        RecyclerView rows = main.findViewById(R.id.grid_category);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(((Spinner) rows.getChildAt(0).findViewById(R.id.spinner_class)).getAdapter());

        ChoosePicRecyclerView pics = main.findViewById(R.id.picrecyclerView);
        // A permission request is pending once the tab opens; it is denied. The next tap asks
        // again and is denied too, so no capture intent is started. The third tap is granted and
        // the camera opens.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        tapAddCell(pics);
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertNull(started(main, MediaStore.ACTION_IMAGE_CAPTURE));
        tapAddCell(pics);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        // Passes null because the add cell was already tapped before the grant.
        photo(main, null);
        assertEquals(1, pics.getData().size());
    }

    @Test
    public void refusedTypesBuildNoRowsAndAnOrderAsksForThem() throws Exception {
        // A refused type list gives its message as a toast and no usable row, so an order with a
        // name is still refused for lacking category information.
        answer(TYPES, "{\"code\":2001,\"msg\":\"暂无品类\"}");
        loggedIn(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(1));
        settle();
        assertEquals("暂无品类", toast());
        ((EditText) main.findViewById(R.id.ed_out_address)).setText("徐汇回收站");
        click(main.findViewById(R.id.btn_out_goods));
        assertEquals("请填写销售品类信息", toast());
        assertTrue(main.findViewById(R.id.btn_out_goods).isEnabled());
    }

    @Test
    public void settledAndDetailErrorsOfferRetry() throws Exception {
        answer(LIST, FAIL, ok("{\"code\":2001,\"msg\":\"查询失败\"}"),
                ok(page(20, 11)), ok("{\"code\":0,\"data\":{\"orderList\":[]}}"));
        MainActivity main = outTab(true);
        View page = settledPage(main);
        settle();
        View state = page.findViewById(R.id.nsv_state_view);
        assertEquals(View.VISIBLE, state.getVisibility());
        click(state);
        settle();
        assertEquals("查询失败", toast());
        assertEquals(View.VISIBLE, state.getVisibility());
        click(state);
        settle();
        assertEquals(View.GONE, state.getVisibility());
        RecyclerView list = page.findViewById(R.id.fragment_change_recyclerview);
        list.scrollBy(0, 20000);
        settle();
        assertEquals("暂无更多数据", toast());
        assertEquals(10, list.getAdapter().getItemCount());

        answer(DETAIL, FAIL, ok("{\"code\":1013,\"msg\":\"出库单不存在\"}"),
                ok(detail("\"upload/7_0.png\"")));
        EndSettleOrderDetialActivity detail = Robolectric.buildActivity(EndSettleOrderDetialActivity.class,
                new Intent(app, EndSettleOrderDetialActivity.class).putExtra("orderId", 7)).setup().get();
        settle();
        assertEquals("网络请求失败，请稍后再试", toast());
        View detailState = detail.findViewById(R.id.nsv_state_view);
        click(detailState);
        settle();
        assertEquals("出库单不存在", toast());
        assertEquals(View.VISIBLE, detailState.getVisibility());
        click(detailState);
        settle();
        assertEquals(View.GONE, detailState.getVisibility());
        assertEquals("总价：67.50元", text(detail, R.id.all_price));
        assertEquals(View.GONE, detail.findViewById(R.id.second_photo).getVisibility());
    }

    /** A non-driver on the 出库 tab: permissions granted and the types loaded, or neither. */
    private MainActivity outTab(boolean normal) throws Exception {
        // Granting before the activity is built means no permission dialog is needed. The two
        // types put 塑料瓶 at spinner index 1, which the form tests select.
        if (normal) {
            shadowOf(app).grantPermissions(PERMISSIONS);
            answer(TYPES, "{\"code\":0,\"data\":[{\"typeId\":1,\"typeName\":\"废纸\"},{\"typeId\":2,\"typeName\":\"塑料瓶\"}]}");
        } else {
            answer(TYPES, FAIL);
        }
        loggedIn(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(1));
        settle();
        return main;
    }

    /** Taps the 已结单 tab; the pages of the 出库 tab. */
    private static View settledPage(MainActivity main) {
        // The tab strip is the TabLayout's first child, and its second child is the 已结单 tab. The
        // pager is returned as the root for finding views on that page.
        click(((ViewGroup) ((TabLayout) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        return main.findViewById(R.id.viewPager);
    }

    /** The last activity started for a result with this action since the last look, or null. */
    private static ShadowActivity.IntentForResult started(Activity main, String action) {
        // Drains every intent started for a result, keeping the last one with a matching action.
        // Other intents are discarded, so a second call finds only ones started since.
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            found = action.equals(next.intent.getAction()) ? next : found;
        }
        return found;
    }

    /** Answers the last permission dialog the app opened, as the system does. */
    private void answerPermissions(Activity main, int result) {
        // Permission dialogs are found by their request action. Every requested name gets the same
        // result, and granting on the app as well makes later permission checks agree with the
        // answer.
        ShadowActivity.IntentForResult asked = started(main, "android.content.pm.action.REQUEST_PERMISSIONS");
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(names);
        }
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private void fill(RecyclerView rows, int row, String price, String weight) {
        // Idles first so that rows added by earlier clicks are laid out before getChildAt reads
        // them. An empty weight leaves the weight field untouched.
        shadowOf(Looper.getMainLooper()).idle();
        View view = rows.getChildAt(row);
        ((EditText) view.findViewById(R.id.ed_unit_price)).setText(price);
        if (!weight.isEmpty()) {
            ((EditText) view.findViewById(R.id.ed_weight)).setText(weight);
        }
    }

    private static void tapAddCell(ChoosePicRecyclerView pics) {
        // The add cell is the picture list's last child, and the tap goes to its first child.
        click(((ViewGroup) pics.getChildAt(pics.getChildCount() - 1)).getChildAt(0));
    }

    /** Taps the add cell (unless null) and answers the capture intent as a camera app would. */
    private void photo(Activity main, ChoosePicRecyclerView pics) throws Exception {
        if (pics != null) {
            tapAddCell(pics);
        }
        ShadowActivity.IntentForResult capture = started(main, MediaStore.ACTION_IMAGE_CAPTURE);
        // Only the low 16 bits are compared, because the support library puts a fragment index in
        // the upper bits of a request code started from a fragment.
        assertEquals(188, capture.requestCode & 0xffff);
        // Writes a 64×48 JPEG to the EXTRA_OUTPUT uri the app gave, then returns RESULT_OK, as a
        // camera app does.
        OutputStream out = main.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(image("jpg"));
        out.flush();
        try {
            out.close();
        } catch (RuntimeException hostOnly) {
            // the bytes are written; Robolectric on JDK 17 cannot release the descriptor
        }
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pull(View layout) {
        // Goes down at y 200, moves in 30 px steps from 210 to 690 with the time offset in ms
        // equal to y, and releases at 700 after 800 ms: a 500 px pull.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int y = 210; y <= 700; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    private static MockResponse ok(String json) {
        return new MockResponse().setBody(json);
    }

    /** Orders with ids from down to to, newest first. */
    private static String page(int from, int to) {
        // If from equals to, the page holds one order; if from is below to, it is empty. Ids run
        // downward, so the last id of a page is its smallest.
        StringBuilder list = new StringBuilder();
        for (int id = from; id >= to; id--) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                    .append(",\"targetName\":\"徐汇回收站\",\"totalWeight\":12500}");
        }
        // The orders sit under data.orderList here, not directly under data.
        return "{\"code\":0,\"data\":{\"orderList\":[" + list + "]}}";
    }

    private static String detail(String images) {
        // images is inserted as is, so callers pass quoted JSON strings. totalPrice 6750 is what
        // the detail page shows as 67.50元.
        return "{\"code\":0,\"data\":{\"id\":7,\"orderNum\":\"CK201906010007\",\"driverName\":\"李秀英\","
                + "\"targetName\":\"徐汇回收站\",\"totalWeight\":22500,\"totalPrice\":6750,\"comment\":\"下午送达\","
                + "\"imagePathList\":[" + images + "],\"detailList\":[{\"typeName\":\"金属\",\"weight\":\"12.5\",\"unitPrice\":\"3.8\","
                + "\"totalPrice\":\"47.500\"},{\"typeName\":\"废纸\",\"weight\":\"10\",\"unitPrice\":\"2\",\"totalPrice\":\"20\"}]}}";
    }

    /** The value of a plain part of a multipart body. */
    private static String part(String body, String name) {
        // Matches the part's name header, skips any further header lines up to the blank line, and
        // captures the value up to the next CR. Returns null if no such part exists.
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window through the decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 64×48 RGB image encoded by ImageIO as png or jpg, enough for the app and image
        // loader to read as a picture.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), format, bytes);
        return bytes.toByteArray();
    }
}
