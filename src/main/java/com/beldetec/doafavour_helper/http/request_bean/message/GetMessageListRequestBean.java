/*
 * Holds the page number and the page size for one request for a page of the message list. Each is
 * a plain int with a getter and a setter.
 */
package com.beldetec.doafavour_helper.http.request_bean.message;

/**
 * 消息列表分页参数；pageIndex 从 1 开始。
 */
public class GetMessageListRequestBean {

    private int pageIndex;
    /**
     * Nothing here checks the range, and an unset size stays at 0.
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
