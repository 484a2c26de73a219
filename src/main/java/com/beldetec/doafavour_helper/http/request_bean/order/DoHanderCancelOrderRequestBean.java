/*
 * Carries the id of the order to cancel; if it is never set, the id stays at the int default 0.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 取消订单参数。
 */
public class DoHanderCancelOrderRequestBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
