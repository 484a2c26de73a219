/*
 * Checks the helper's own order screens against the backend's seeded orders: the order list with
 * its state tabs, paging and pull refresh; the progress screen's customer header and its finish,
 * cancel and review steps; and the detail screen's body for each order type and car type. Screens
 * are opened with an "orderId" extra, and the helpers wait for views that exist only once the
 * order has loaded. State changes are checked both on screen and through backend.orderState.
 * fifteenOrders grabs ten hall orders so the list spans two pages.
 */
package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetec.doafavour_helper.ui.location.MapLocActivity;
import com.beldetec.doafavour_helper.ui.order.OrderDetailActivity;
import com.beldetec.doafavour_helper.ui.order.OrderListActivity;
import com.beldetec.doafavour_helper.ui.order.OrderProActivity;
import com.beldetec.doafavour_helper.widget.SimpleRatingBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders (OrderListActivity), order progress (OrderProActivity), order detail (OrderDetailActivity),
 * against the backend replacement's seed (helper's orders 901-905, hall orders 1001-1014).
 */
public class OrderTest extends AppTest {

    /**
     * Each order screen here is told which order to show through the "orderId" int extra.
     */
    private static Intent order(Class<?> type, int orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderId", orderId);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing from root or is not a TextView, so a wrong layout fails
        // loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView orderList() throws Exception {
        OrderListActivity a = open(OrderListActivity.class);
        RecyclerView list = a.findViewById(R.id.order_list);
        // More than one child means at least one order row besides the header.
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /** The state labels of the rows shown (child 0 is the refresh header). */
    private static String states(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Starts at child 1 to skip the header. The labels are joined with single spaces and the
        // trailing space is trimmed, for example "进行中 进行中".
        for (int i = 1; i < list.getChildCount(); i++) out.append(text(list.getChildAt(i), R.id.item_order_state)).append(' ');
        return out.toString().trim();
    }

    private static ActivityController<OrderProActivity> progress(int orderId) throws Exception {
        ActivityController<OrderProActivity> c = Robolectric.buildActivity(OrderProActivity.class,
                order(OrderProActivity.class, orderId)).setup();
        // The progress screen builds its views only after the order loads, so this waits for the
        // top name view instead of trusting setup.
        waitFor(() -> c.get().findViewById(R.id.order_top_name) != null);
        return c;
    }

    /** Answers the latest confirm dialog with its positive button, after checking its question. */
    private static void confirm(String question) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Asserts the question is on the dialog before pressing the positive button, so a
        // different dialog cannot be answered by mistake.
        assertTrue(texts(d.getWindow().getDecorView()).contains(question));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OrderDetailActivity detail(int orderId) throws Exception {
        OrderDetailActivity a = open(OrderDetailActivity.class, order(OrderDetailActivity.class, orderId));
        // The amount view appears only once the detail has loaded.
        waitFor(() -> a.findViewById(R.id.amount) != null);
        return a;
    }

    private static int titleImage(Activity a) {
        assertEquals(View.GONE, a.findViewById(R.id.title_text).getVisibility());
        // The title must show an image, not text. This returns the drawable's source resource, so
        // tests compare it with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.title_image)).getDrawable()).getCreatedFromResId();
    }

    // ---- my orders ----

    @Test
    public void orderRowsShowTimeAddressesStateAndType() throws Exception {
        login();
        RecyclerView list = orderList();
        View ongoing = list.getChildAt(1), noEnd = list.getChildAt(2), toReview = list.getChildAt(3);
        // A row lists the type, the state, the time, then the start and end addresses. An ongoing
        // state is drawn in orange.
        assertEquals("帮忙送\n进行中\n06-03 09:30\n海淀区学院路37号\n海淀区成府路205号\n", texts(ongoing));
        assertEquals(0xFFFF6131, ((TextView) ongoing.findViewById(R.id.item_order_state)).getCurrentTextColor());
        // 904 has no end address: that row is hidden
        assertEquals("帮帮我\n进行中\n06-03 08:00\n西城区金融大街7号\n", texts(noEnd));
        // The end-address row is hidden rather than left empty.
        assertEquals(View.GONE, noEnd.findViewById(R.id.item_order_area_in).getVisibility());
        assertEquals("帮开车\n待评价\n06-01 20:30\n朝阳区三里屯路19号\n丰台区方庄路9号\n", texts(toReview));
        // The to-review state is drawn in grey, unlike the ongoing one.
        assertEquals(0xFF999999, ((TextView) toReview.findViewById(R.id.item_order_state)).getCurrentTextColor());
    }

    @Test
    public void eachTabShowsOnlyItsState() throws Exception {
        login();
        RecyclerView list = orderList();
        Activity a = (Activity) list.getContext();
        int[] tabs = {R.id.order_jxz, R.id.order_dpj, R.id.order_ywc, R.id.order_yqx};
        // the cancelled tab asks for state 0 and gets the cancelled (-1) order 902
        String[] shown = {"进行中 进行中", "待评价", "已完成", "已取消"};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            String expected = shown[i];
            // The expected text is copied to a final local so the lambda can read it; each tab's
            // answer must match exactly, and in tab order.
            waitFor(() -> states(list).equals(expected));
        }
        a.findViewById(R.id.order_all).performClick();
        // The all tab is checked only by its start, because more rows follow.
        waitFor(() -> states(list).startsWith("进行中 进行中 待评价"));
    }

    /** Ten hall orders grabbed: 15 orders, 1010..1001 on page 1, 905..901 on page 2; the list rests on page 1's last row. */
    private RecyclerView fifteenOrders() throws Exception {
        // The same token as the app's session is used, so the grabbed orders become this helper's
        // own.
        String token = login();
        for (int id = 1001; id <= 1010; id++) {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "order/doJoinOrder?orderId=" + id).openConnection();
            c.setRequestProperty("token", token);
            c.getInputStream().close();
        }
        RecyclerView list = orderList();
        // 11 items are the 10 orders of page one plus the header.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // Position 10 is page one's last row; the wait makes sure it is actually visible before
        // load more is started.
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 10);
        return list;
    }

    @Test
    public void refreshAndLoadMoreGoByPage() throws Exception {
        RecyclerView list = fifteenOrders();
        MeTest.failToLoadMore((XRecyclerView) list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Load more adds page two's five orders: 15 orders plus the header makes 16.
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        list.scrollToPosition(15);
        // The last row of page two carries the oldest seeded time.
        waitFor(() -> texts(list.getChildAt(list.getChildCount() - 1)).contains("05-02 09:10"));

        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        long t = SystemClock.uptimeMillis();
        // Three events at one timestamp make a 300 px downward drag from y 100 to y 400 at the top
        // of the list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // A refresh goes back to page one only, 11 items, and the header text returns to its pull
        // label.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && texts(list.getChildAt(0)).equals("下拉刷新\n"));
    }

    @Test
    public void tapOpensThatOrdersProgress() throws Exception {
        login();
        RecyclerView list = orderList();
        // Child 2 is the second order row; its progress screen must show that order's price.
        list.getChildAt(2).performClick();
        Activity pro = next((Activity) list.getContext());
        assertTrue(pro instanceof OrderProActivity);
        waitFor(() -> pro.findViewById(R.id.order_top_name) != null);
        assertEquals("30元", text(pro.getWindow().getDecorView(), R.id.order_pro_price));
    }

    // ---- order progress ----

    @Test
    public void progressHeaderShowsCustomerAmountAndContact() throws Exception {
        login();
        Activity a = progress(903).get();
        View root = a.getWindow().getDecorView();
        assertEquals("王女士", text(root, R.id.order_top_name));
        // The rating is compared with zero tolerance, so the score must arrive exactly.
        assertEquals(4.5f, ((SimpleRatingBar) a.findViewById(R.id.order_top_srb)).getRating(), 0f);
        assertEquals("12单", text(root, R.id.order_top_number));
        assertEquals("80元", text(root, R.id.order_pro_price));
        a.findViewById(R.id.order_top_phone).performClick();
        // The phone tap first asks to confirm the number; only then does a dial intent start, and
        // that intent does not place the call.
        confirm("13911112222");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911112222", dial.getDataString());

        // 905's customer left no contact and no avatar
        Activity noContact = progress(905).get();
        assertEquals(R.drawable.ic_default_head,
                shadowOf(((ImageView) noContact.findViewById(R.id.order_top_head)).getDrawable()).getCreatedFromResId());
        noContact.findViewById(R.id.order_top_phone).performClick();
        assertEquals("帮手暂无联系方式", toast());
    }

    @Test
    public void finishAfterConfirmShowsToReview() throws Exception {
        login();
        ActivityController<OrderProActivity> c = progress(904);
        c.get().findViewById(R.id.order_b1_add).performClick();
        // The first tap only asks; the backend state stays 1 until the dialog is confirmed.
        assertEquals(Integer.valueOf(1), backend.orderState(904));
        confirm("是否确认完成订单？");
        // Confirming moves the order to state 2. The screen swaps the finish button for the review
        // stars.
        waitFor(() -> c.get().findViewById(R.id.order_b2_srb) != null);
        assertEquals(Integer.valueOf(2), backend.orderState(904));
        assertEquals("订单已完成", toast());
        assertNull(c.get().findViewById(R.id.order_b1_add));
    }

    @Test
    public void cancelAfterConfirmShowsCancelled() throws Exception {
        login();
        ActivityController<OrderProActivity> c = progress(905);
        c.get().findViewById(R.id.order_b0_cancel).performClick();
        confirm("是否取消订单？");
        // After a confirmed cancel, the backend state becomes -1 and the cancel button is gone.
        waitFor(() -> texts(c.get()).contains("订单已取消\n订单详情"));
        assertEquals(Integer.valueOf(-1), backend.orderState(905));
        assertEquals("订单已取消", toast());
        assertNull(c.get().findViewById(R.id.order_b0_cancel));
    }

    @Test
    public void reviewSendsPickedStarsAndShowsDone() throws Exception {
        login();
        ActivityController<OrderProActivity> c = progress(903);
        SimpleRatingBar stars = c.get().findViewById(R.id.order_b2_srb);
        // a tap on the fourth star
        float x = stars.getWidth() * 0.7f, y = stars.getHeight() / 2f;
        // A down and an up at one point, with no move between, make a tap at 70% of the bar's
        // width.
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        c.get().findViewById(R.id.order_b2_bt).performClick();
        // Sending the review moves the order to state 3. The done view shows the picked rating of
        // 4.
        waitFor(() -> c.get().findViewById(R.id.order_b3_srb) != null);
        assertEquals(Integer.valueOf(3), backend.orderState(903));
        assertEquals("评价成功", toast());
        assertEquals(4f, ((SimpleRatingBar) c.get().findViewById(R.id.order_b3_srb)).getRating(), 0f);
    }

    @Test
    public void detailLinkOpensOrderDetail() throws Exception {
        login();
        Activity a = progress(901).get();
        a.findViewById(R.id.order_pro_detail).performClick();
        // The detail link starts OrderDetailActivity, which shows that order's amount once loaded.
        Activity d = next(a);
        assertTrue(d instanceof OrderDetailActivity);
        waitFor(() -> d.findViewById(R.id.amount) != null);
        assertEquals("15元", text(d.getWindow().getDecorView(), R.id.amount));
    }

    // ---- order detail ----

    @Test
    public void detailShowsBodyDialsAndOpensMap() throws Exception {
        login();
        OrderDetailActivity a = detail(905);
        // Order 905 is a delivery order, so its title is the delivery image, and its body lists
        // sender, receiver, times, note and fee.
        assertEquals(R.drawable.help_send, titleImage(a));
        assertEquals("返回\n取件地址：\n海淀区学院路37号\n地图\n发件人：\n赵同学\n电话：\n13500001111\n取件时间：\n立即\n"
                + "送达地址：\n海淀区成府路205号\n地图\n收件人：\n钱老师\n电话：\n13500002222\n送达时间：\n立即\n"
                + "备注：\n钥匙一串\n费用：\n10元\n", texts(a));
        a.findViewById(R.id.beginPhone).performClick();
        assertEquals("tel:13500001111", shadowOf(a).getNextStartedActivity().getDataString());
        // The start address has no position: a toast and no started screen. The end address opens
        // the map with its latitude and longitude as float extras.
        a.findViewById(R.id.beginAddress_l).performClick();
        assertEquals("无法获取位置信息", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.endAddress_l).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapLocActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.9929f, map.getFloatExtra("lat", 0), 0f);
        assertEquals(116.3312f, map.getFloatExtra("lng", 0), 0f);
    }

    // ---- rules ----

    /** The answer to a load-more comes in after the helper has switched tabs: it is dropped. */
    @Test
    public void aLoadMoreAnsweredAfterATabSwitchIsDropped() throws Exception {
        RecyclerView list = fifteenOrders();
        // Starts load more, then spins until its answer is queued on the main looper, failing
        // after 10 seconds.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        ((Activity) list.getContext()).findViewById(R.id.order_dpj).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(11, list.getAdapter().getItemCount());
        waitFor(() -> states(list).equals("待评价"));
    }

    /** Order types 2-5 each get their own body and title image; a car order's body follows its car type. */
    @Test
    public void detailBodyFollowsOrderTypeAndCarType() throws Exception {
        login();
        // Each case holds an order id, the title image it must show and a text its body must
        // contain.
        Object[][] cases = {
                {1002, R.drawable.help_buy, "购买内容："}, {1003, R.drawable.help_me, "需求描述：\n帮"},
                {1004, R.drawable.help_visitor, "接客地址："}, {1005, R.drawable.people_help, "需要人数："},
                {1006, R.drawable.help_drive, "车辆维修\n取车地址："}, {1009, R.drawable.help_drive, "代驾\n取车地址："},
                {1012, R.drawable.help_drive, "洗车\n取车地址："}, {1013, R.drawable.help_drive, "其他\n起点："}};
        // The activities are kept by id so the car and purchase checks below can read their views.
        Map<Integer, OrderDetailActivity> shown = new HashMap<>();
        for (Object[] c : cases) {
            OrderDetailActivity a = detail((Integer) c[0]);
            assertEquals("order " + c[0], c[1], titleImage(a));
            assertTrue("order " + c[0], texts(a).contains((String) c[2]));
            shown.put((Integer) c[0], a);
        }
        // 帮忙买 with an expense: the advance rows are shown
        assertTrue(texts(shown.get(1002)).contains("是否垫付：\n是\n垫付金额：\n45元\n"));
        // repair (0-2): the end is the chosen store, without an end time
        View repair = shown.get(1006).getWindow().getDecorView();
        // The repair order's end title is the chosen store, with its end-time row hidden and od_1
        // shown.
        assertEquals("指定门店", text(repair, R.id.endAddress_title));
        assertEquals(View.GONE, repair.findViewById(R.id.endTime_parent).getVisibility());
        assertEquals(View.VISIBLE, repair.findViewById(R.id.od_1).getVisibility());
        // wash (6): the chosen store, with its time; driver (3) and wash (6) drop the od rows
        View wash = shown.get(1012).getWindow().getDecorView();
        assertEquals("指定门店", text(wash, R.id.endAddress_title));
        assertEquals(View.VISIBLE, wash.findViewById(R.id.endTime_parent).getVisibility());
        assertEquals(View.GONE, wash.findViewById(R.id.od_1).getVisibility());
        View driver = shown.get(1009).getWindow().getDecorView();
        // The driver order ends at a delivery address and hides od_2.
        assertEquals("送达地址", text(driver, R.id.endAddress_title));
        assertEquals(View.GONE, driver.findViewById(R.id.od_2).getVisibility());
    }
}
