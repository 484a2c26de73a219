/*
 * Holds the page number and the page size for one page of the review list. Each is a plain int
 * with a getter and a setter.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

/**
 * 评价列表分页参数。
 */
public class GetReviewListRequestBean {

    private int pageIndex;
    /**
     * Nothing here checks the range; both fields stay 0 if they are never set.
     */
    private int pageSize;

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
}
