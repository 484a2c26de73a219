/*
 * Carries the id of the order being taken, held as a plain settable int.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 抢单参数。
 */
public class DoJoinOrderRequestBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
