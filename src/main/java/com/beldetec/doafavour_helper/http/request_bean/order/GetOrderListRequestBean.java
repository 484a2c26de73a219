/*
 * Holds the page number, the page size and an optional state filter for one page of the order
 * list.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 订单列表分页参数；state 为 null 时不发送（全部），0 表示已取消。
 */
public class GetOrderListRequestBean {

    private int pageIndex;
    private int pageSize;
    /**
     * This is a boxed Integer so that an unset value (null) can be told apart from 0, which the
     * class comment reserves for cancelled orders.
     */
    private Integer state;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
