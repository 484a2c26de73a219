/*
 * Exercises the helper app's main screen under Robolectric against the test backend. It covers the
 * work-mode checkbox and the location service it starts, and the hall list of waiting orders with
 * its pull refresh, load more, grabbing and auto refresh. It also covers the back key, the bottom
 * links and the map screen's navigation dialog. Before each test, fine location is granted and the
 * helper logs in. Each test then opens the hall through openHall and acts through taps, synthetic
 * touch and key events, simulated fixes and direct backend calls from call. The service controller
 * a test builds is destroyed after it.
 */
package com.beldetec.doafavour_helper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.doafavour_helper.ui.location.MapLocActivity;
import com.beldetec.doafavour_helper.ui.main.LocEvent;
import com.beldetec.doafavour_helper.ui.main.LocService;
import com.beldetec.doafavour_helper.ui.main.MainActivity;
import com.beldetec.doafavour_helper.ui.me.MeActivity;
import com.beldetec.doafavour_helper.ui.order.OrderListActivity;
import com.beldetec.doafavour_helper.ui.order.OrderProActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work mode and the location service, the order hall list, the map; then the list's rules. */
public class OrderHallTest extends AppTest {
    /**
     * One application instance serves the permission grant, the location manager shadow and the
     * package manager shadow, so all of them see the same state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as the controller, not just the activity, so a test can pause, resume and stop the hall
     * screen.
     */
    private ActivityController<MainActivity> hall;
    private MainActivity main;
    private RecyclerView list;
    /**
     * Only the tests that build LocService set this; for the rest it stays null and stopService
     * does nothing.
     */
    private ServiceController<LocService> service;

    /**
     * Runs before every test: the permission is granted before login, so the hall is opened with
     * location already allowed.
     */
    @Before
    public void allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    // ---- work mode and the location service ----

    @Test
    public void workModeIsShownFromTheBackendAndSwitchedByATap() throws Exception {
        // Work mode is switched on at the backend from outside, so the checkbox must come up
        // checked from what the hall loads.
        call("hander/setWorkMode");
        openHall(10);
        CheckBox mode = main.findViewById(R.id.main_cb);
        assertTrue(mode.isChecked());
        mode.performClick();
        // Waits for the app's own "off" event before checking the backend, so the profile is read
        // only after the switch has been answered.
        waitFor(this::workModeOff);
        assertEquals(0, backend.profile().get("isWork"));
        assertFalse(mode.isChecked());
    }

    @Test
    public void workModeStartsAndStopsTheLocationService() throws Exception {
        openHall(10);
        // Opening the hall starts LocService. Robolectric only records the start, so the test
        // builds and creates its own instance next.
        assertEquals(LocService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service = Robolectric.buildService(LocService.class).create();
        fix(39.91, 116.40);
        quiet();
        // Work mode is still off here, so the fix just given must not reach the backend.
        assertNull(backend.lastCoord());
        main.findViewById(R.id.main_cb).performClick();
        // The backend stores coordinates as "longitude,latitude": the fix 39.91, 116.40 arrives as
        // "116.4,39.91".
        waitFor(() -> "116.4,39.91".equals(backend.lastCoord()));
        main.findViewById(R.id.main_cb).performClick();
        waitFor(this::workModeOff);
        // Thirty seconds of simulated time pass after work mode is off, so any repeated sending
        // would already have run. The later fix at 39.95, 116.45 must leave the stored coordinate
        // unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        fix(39.95, 116.45);
        quiet();
        assertEquals("116.4,39.91", backend.lastCoord());
    }

    @Test
    public void aFixAtZeroIsNotSent() throws Exception {
        call("hander/setWorkMode");
        openHall(10);
        service = Robolectric.buildService(LocService.class).create();
        // Work mode is on, but a fix at latitude 0, longitude 0 is not sent.
        fix(0, 0);
        quiet();
        assertNull(backend.lastCoord());
    }

    // ---- the order hall list ----

    @Test
    public void hallShowsTheWaitingOrdersWithTheirFields() throws Exception {
        openHall(10);
        // Position 0 is the pull-refresh header, so row 1 is the newest waiting order. Its text is
        // every text view in the row, each followed by a newline.
        assertEquals("帮忙送\n06-05 12:51\n取件地址：\n海淀区知春路63号\n地图\n取件时间：\n立即\n送达地址：\n海淀区清华西路1号\n地图\n"
                + "送达时间：\n立即\n备注：\n送到楼下即可\n费用：\n18元\n抢单\n", row(1));
        // Only the start of the car order's row is fixed here; the scroll test below checks its
        // layout.
        assertTrue(row(2), row(2).startsWith("帮开车\n06-05 12:31\n服务类型：\n其他\n起点：\n西城区西长安街2号\n地图\n出发时间：\n2025-06-05 19:00:00\n"));
    }

    @Test
    public void pullRefreshesFromTheTopAndLoadMoreGoesOnAfterTheLastId() throws Exception {
        openHall(10);
        // The seed has 14 hall orders. Page one shows 10 of them plus the header (11 items), and
        // load more adds the other 4, giving 15 items.
        restOnTheLastRow();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(row(11).startsWith("帮送客\n06-05 09:01\n"));
        assertTrue(row(14).startsWith("帮忙送\n06-05 08:02\n"));
        // The list must be back at its top, with layout run, before the drag can pull the header.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull();
        // A refresh brings back only the first page: 10 rows plus the header.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(row(1).startsWith("帮忙送\n06-05 12:51\n"));
    }

    @Test
    public void anAddressOpensTheMapOrSaysThereIsNoPosition() throws Exception {
        openHall(10);
        // The start address of order 1014 has a position, so the map opens showing it to three
        // decimals. Its end address has none, so only a toast appears and no screen starts.
        view(1, R.id.beginAddress_l).performClick();
        Activity map = next(main);
        assertTrue(texts(map), texts(map).contains("纬度 39.976, 经度 116.339"));
        view(1, R.id.endAddress_l).performClick();
        assertEquals("无法获取位置信息", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void grabTakesTheOrderOpensItAndReloads() throws Exception {
        openHall(10);
        // Grabbing the top row opens its progress screen with orderId 1014 and sets the backend
        // state to 1. The list reloads, so the next order moves up to row 1.
        view(1, R.id.button).performClick();
        waitFor(() -> "抢单成功".equals(toast()));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderProActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1014, opened.getIntExtra("orderId", 0));
        assertEquals(Integer.valueOf(1), backend.orderState(1014));
        waitFor(() -> row(1).startsWith("帮开车\n06-05 12:31\n"));
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() throws Exception {
        openHall(10);
        // Another session grabs 1014 first; the hall has not reloaded, so the row is still there
        // to tap.
        call("order/doJoinOrder?orderId=1014");
        view(1, R.id.button).performClick();
        waitFor(() -> "该订单已被抢".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void autoRefreshReloadsEvery10sUntilTheScreenStops() throws Exception {
        // Nine grabbed orders leave 1010-1014 waiting, so the hall opens with 5 rows. After 1014
        // is taken, turning on auto refresh brings the list to 4 rows plus the header.
        for (int id = 1001; id <= 1009; id++) call("order/doJoinOrder?orderId=" + id);
        openHall(5);
        call("order/doJoinOrder?orderId=1014");
        main.findViewById(R.id.cb_ref).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // covered for a moment, not stopped: still one reload (with its "请稍候...") every 10 s
        hall.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the dialogs so far, so the next 10 seconds can be shown to add exactly one
        // loading dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        call("order/doJoinOrder?orderId=1013");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // 1013 is taken, so the reload leaves 3 rows plus the header.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        hall.pause().stop();
        call("order/doJoinOrder?orderId=1012");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        quiet();
        // After stop, 10 seconds bring no reload: 1012 is still listed and the count stays at 4.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void backOnceWarnsAndTwiceWithin2sLeaves() throws Exception {
        openHall(10);
        // Unlike the order screens, the hall has no back link.
        assertFalse(texts(main), texts(main).contains("返回"));
        back();
        assertEquals(main.getString(R.string.exit), toast());
        // 2.1 seconds passes the 2 s window, so the next back only warns again. The third back
        // comes right after it and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back();
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bottomLinksOpenMeAndMyOrders() throws Exception {
        openHall(10);
        main.findViewById(R.id.main_person_center).performClick();
        assertEquals(MeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first started activity is idled away before the second tap, so the next check reads
        // the second link's intent.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_order).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the map ----

    @Test
    public void mapMarkerOffersNavigationOnceTheOwnPositionIsKnown() throws Exception {
        // A navigation app is registered, with a view filter for its URI scheme, so the package
        // manager resolves the first choice. Nothing is registered for the second choice.
        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Nav");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(baidu);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(baidu, filter);
        // A bare host activity launches the map through MapLocActivity.start, as any caller would.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapLocActivity.start(host, 39.9042f, 116.4074f);
        Activity map = next(host);
        assertTrue(texts(map), texts(map).contains("纬度 39.904, 经度 116.407"));
        marker(map).performClick();
        // Before the device has its own fix, tapping the marker offers no navigation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        fix(39.91, 116.40);
        marker(map).performClick();
        choose(0);
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The navigation URI carries the device fix as origin and the marker position as
        // destination.
        assertTrue(nav.getDataString(), nav.getDataString().contains("origin=39.91,116.4&destination=39.904"));
        marker(map).performClick();
        choose(1);
        // The second choice has no installed app, so it only shows a toast.
        assertEquals("未安装高德地图", toast());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    // ---- rules ----

    /** Each row's layout by order type (carType 7: its own), and the car types' end label, end time row and dividers. */
    private static final String[] ROWS = {"取件地址：", "起点：", "取车地址： 指定门店 time -", "取车地址： 送达地址 time od",
            "取车地址： 送达地址 time od", "取车地址： 送达地址 time -", "取车地址： 指定门店 - od", "取车地址： 指定门店 - od",
            "取车地址： 指定门店 - od", "需要人数：", "接客地址：", "需求描述：", "购买内容：", "取件地址："};
    /**
     * These labels identify each row's layout. describe walks them from last to first, keeping the
     * last match it meets, so the earliest listed label that the row contains wins. For example,
     * "取件地址：" beats every later label.
     */
    private static final String[] LAYOUTS = {"取件地址：", "取车地址：", "起点：", "购买内容：", "接客地址：", "需要人数：", "需求描述："};

    @Test
    public void rowsFollowOrderAndCarTypeWhileScrollingBothWays() throws Exception {
        openHall(10);
        // Checks the first page, then loads the rest and checks all 14 rows down and back up.
        // Going upward reuses holders filled by other types, which would expose visibility left
        // over from them.
        scrollChecking(1);
        restOnTheLastRow();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        scrollChecking(1);
        scrollChecking(-1);
        // Row 13 is a purchase order with an advance payment, so its advance rows must be shown.
        assertTrue(row(13), row(13).contains("是否垫付：\n是\n垫付金额：\n45元\n"));
    }

    @Test
    public void loadMorePastTheEndKeepsTheRowsAndAnEmptyRefreshClears() throws Exception {
        openHall(10);
        restOnTheLastRow();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Resting at the end again finds nothing after the last id, and the 15 items stay.
        restOnTheLastRow();
        quiet();
        assertEquals(15, list.getAdapter().getItemCount());
        // With every hall order taken, a refresh comes back empty and clears the list down to its
        // header.
        for (int id = 1001; id <= 1014; id++) call("order/doJoinOrder?orderId=" + id);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    // ---- helpers ----

    private void openHall(int rows) throws Exception {
        // setup runs create, start and resume. Orders arrive afterwards, so the wait is for the
        // rows plus the header at position 0.
        hall = Robolectric.buildActivity(MainActivity.class).setup();
        main = hall.get();
        list = main.findViewById(R.id.main_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
    }

    private View view(int position, int id) {
        // The holder exists only for a laid-out position; called on one that is off screen, this
        // throws. row scrolls first for that reason.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String row(int position) {
        list.scrollToPosition(position);
        // Idling runs the layout that scrollToPosition only requests, so the holder for that
        // position exists.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls to the last row and rests there, as a person does to see more. */
    private void restOnTheLastRow() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // scrollToPosition is a programmatic jump with no scroll state of its own. Reporting the
        // idle state directly is what starts load more here.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The app has taken the work mode's answer "off". */
    private boolean workModeOff() {
        // The sticky event stays stored after posting, so this sees the latest work-mode answer
        // even if it arrived before the wait began.
        LocEvent last = EventBus.getDefault().getStickyEvent(LocEvent.class);
        return last != null && !last.isOn();
    }

    private void pull() {
        // All three events share one timestamp and make a 300 px downward drag from y 100 to 400
        // at the top of the list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Scrolls to one end a bit at a time, checking every row shown (rows are reused on the way). */
    private void scrollChecking(int direction) {
        // Steps of 150 px move until the list can go no further in that direction, checking every
        // visible row after each layout.
        while (list.canScrollVertically(direction)) {
            list.scrollBy(0, 150 * direction);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                // Position 0 is the header, and -1 marks a view leaving the list, so only real
                // rows are checked. ROWS[position - 1] holds the expected text for row position.
                if (position > 0) assertEquals("row " + position, ROWS[position - 1], describe(row));
            }
        }
    }

    private static String describe(View row) {
        String texts = texts(row), layout = "?";
        for (int i = LAYOUTS.length - 1; i >= 0; i--) if (texts.contains("\n" + LAYOUTS[i] + "\n")) layout = LAYOUTS[i];
        TextView endTitle = row.findViewById(R.id.endAddress_title);
        // Rows without an end title have no car fields, so the label alone describes them.
        if (endTitle == null) return layout;
        // A car row adds its end title, then "time" or "-" for the end-time row, then "od" or "-"
        // for od_1. For example, "取车地址： 指定门店 time -".
        return layout + " " + endTitle.getText() + (row.findViewById(R.id.endTime_parent).getVisibility() == View.VISIBLE ? " time" : " -")
                + (row.findViewById(R.id.od_1).getVisibility() == View.VISIBLE ? " od" : " -");
    }

    private void back() {
        // Both down and up are dispatched, as a real key press delivers both.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A position fix on the device. */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Wall-clock and elapsed time are both set, so the simulated fix carries current
        // timestamps. Idling then runs any listener callbacks posted to the main looper.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View marker(Activity map) {
        ArrayList<View> found = new ArrayList<>();
        // The marker is found by its content description; get(0) throws if the map shows none.
        map.findViewById(R.id.location_mapView).findViewsWithText(found, "标记", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static void choose(int item) {
        // Idling first lets the dialog show, and idling again runs whatever the click posts. The
        // position and the id passed are the same index.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an answer come in that should change nothing. */
    private static void quiet() throws Exception {
        // Thirty rounds of idling with a 10 ms sleep give roughly 300 ms for a background answer
        // to post and run. Callers then check that nothing changed.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The helper's other device (or another helper) calls the backend. */
    private static void call(String path) throws Exception {
        // A fresh token makes this a separate session from the app's own, and the 200 check fails
        // the test if the backend refuses the call.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestProperty("token", backend.newToken());
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
