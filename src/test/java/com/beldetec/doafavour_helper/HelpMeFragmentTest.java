/*
 * Tests the order summary fragment by hosting it in a bare FragmentActivity and comparing the
 * visible texts collected from its view tree. A helper builds one order with fixed addresses,
 * times and amounts and varies only the order type and car type. Each test can then check how
 * those two fields change titles, rows and visibility. It also checks how a tap on an address
 * either opens the map or reports a missing point.
 */
package com.beldetec.doafavour_helper;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.beldetec.doafavour_helper.http.bean.order.GetJoinOrderListBean;
import com.beldetec.doafavour_helper.ui.location.MapLocActivity;
import com.beldetec.doafavour_helper.ui.main.HelpMeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HelpMeFragment, an order's summary hosted by any activity.
 */
public class HelpMeFragmentTest extends AppTest {

    /**
     * Only the start gets coordinates. The end has an address but no lat/lng, and the first test
     * relies on that for its toast.
     */
    private static GetJoinOrderListBean.OrderListInfoResultEntity order(int orderType, int carType) {
        GetJoinOrderListBean.OrderListInfoResultEntity o = new GetJoinOrderListBean.OrderListInfoResultEntity();
        o.setOrderType(orderType);
        o.setCarType(carType);
        o.setPayTime("2025-06-05 10:00:00");
        o.setBeginAddress("西城区金融大街7号");
        o.setBeginLat(39.9173f);
        o.setBeginLng(116.3599f);
        o.setEndAddress("西城区复兴门外大街10号");
        o.setEndTimeType(1);
        o.setEndTime("2025-06-05 18:00:00");
        // isExpense 1 together with payprice 300 is what makes the advance rows show 300元.
        o.setIsExpense(1);
        o.setPayprice(300);
        o.setAmount(40);
        return o;
    }

    private static FragmentActivity host(GetJoinOrderListBean.OrderListInfoResultEntity order) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HelpMeFragment.newInstance(order)).commitNow();
        return host;
    }

    @Test
    public void summaryShowsTheOrderAndOpensTheMap() {
        FragmentActivity a = host(order(1, 7));
        // Order type 1 with car type 7 reads 其他 as the service type and keeps the end-time row.
        // The pay time is shown as month-day hour:minute, without year or seconds.
        assertEquals("帮开车\n06-05 10:00\n服务类型：\n其他\n起点：\n西城区金融大街7号\n地图\n出发时间：\n立即\n"
                + "终点：\n西城区复兴门外大街10号\n地图\n到达时间：\n2025-06-05 18:00:00\n备注：\n费用：\n40元\n抢单\n", texts(a));
        a.findViewById(R.id.beginAddress_l).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapLocActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the start's coordinates as float extras, and with a 0 default a missing
        // extra would fail the check.
        assertEquals(39.9173f, map.getFloatExtra("lat", 0), 0f);
        assertEquals(116.3599f, map.getFloatExtra("lng", 0), 0f);
        // the end has no point
        a.findViewById(R.id.endAddress_l).performClick();
        // A tap on the end address, which has no coordinates, ends in this toast.
        assertEquals("无法获取位置信息", toast());
    }

    /** Each order type gets its own summary and title; car types 0-2 end at the chosen store, without an end time. */
    @Test
    public void summaryFollowsOrderTypeAndCarType() {
        // Indexed by order type 0 to 5. Each entry is only the start of the texts, because the
        // rows after it differ by type.
        String[] shown = {"帮忙送\n06-05 10:00\n取件地址：", "帮开车\n06-05 10:00\n服务类型：\n代驾\n取车地址：",
                "帮忙买\n06-05 10:00\n购买内容：", "帮帮我\n06-05 10:00\n需求描述：", "帮送客\n06-05 10:00\n接客地址：",
                "众人帮\n06-05 10:00\n需求描述：\n需要人数："};
        for (int type = 0; type < shown.length; type++) {
            // Type 1 gets car type 3 to reach the 代驾 text, and every other type gets -1.
            FragmentActivity a = host(order(type, type == 1 ? 3 : -1));
            assertTrue(texts(a), texts(a).startsWith(shown[type]));
        }
        // Car type 1 lies in the 0-2 range, so the end title becomes 指定门店 and the end-time row is
        // gone.
        FragmentActivity repair = host(order(1, 1));
        assertEquals("指定门店", ((TextView) repair.findViewById(R.id.endAddress_title)).getText().toString());
        assertEquals(View.GONE, repair.findViewById(R.id.endTime_parent).getVisibility());
        // an advance paid shows its rows, none hides them
        assertTrue(texts(host(order(2, -1))).contains("是否垫付：\n是\n垫付金额：\n300元\n"));
        // The same kind of order with isExpense 0 must hide the advance amount row.
        GetJoinOrderListBean.OrderListInfoResultEntity noExpense = order(2, -1);
        noExpense.setIsExpense(0);
        assertEquals(View.GONE, host(noExpense).findViewById(R.id.payprice_p).getVisibility());
    }
}
