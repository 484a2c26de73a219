/*
 * Carries the id of the one order whose details are requested, as a settable int.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 订单详情参数。
 */
public class GetOrderDetailRequestBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
