/*
 * Carries the id of the order being marked finished, as a plain settable int.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 完成订单参数。
 */
public class DoOrderFinishRequestBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
