/*
 * Holds the page size and the order-id cursor for one page of the order hall.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 接单大厅分页参数：按 orderId 游标分页，0 表示从最新开始。
 */
public class GetJoinOrderListRequestBean {

    private int pageSize;
    /**
     * If it is never set, this stays 0, which the class comment defines as starting from the
     * newest.
     */
    private int orderId;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
