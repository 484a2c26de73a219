/*
 * Holds one page of orders: the total across all pages and this page's rows, each an
 * OrderInfoResultEntity with id, creation time, both addresses, state and kind. Comparing rows
 * loaded so far against count is what tells a list whether more pages exist.
 */
package com.beldetec.doafavour_helper.http.bean.order;

import java.util.List;

/**
 * 接手人订单列表的一页；count 为筛选后的总数。
 */
public class GetOrderListBean {

    private int count;
    /**
     * Stays null when the reply carries no list; BaseRecyclerAdapter.setData treats null as no
     * rows and addMoreData skips it.
     */
    private List<OrderInfoResultEntity> orderInfoResult;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderInfoResultEntity> getOrderInfoResult() {
        return orderInfoResult;
    }

    public void setOrderInfoResult(List<OrderInfoResultEntity> orderInfoResult) {
        this.orderInfoResult = orderInfoResult;
    }

    /**
     * 订单列表的一行；state 1 进行中，2 待评价，3 已完成，-1 已取消。
     */
    public static class OrderInfoResultEntity {

        /**
         * The row's int id; it reads as 0 if the reply omits it.
         */
        private int orderId;
        private String ctime;
        private String beginAddress;
        private String endAddress;
        /**
         * Codes outside those listed above, 0 included, are kept as they come.
         */
        private int state;
        /**
         * The same raw order kind int as in GetOrderDetailBean.
         */
        private int orderType;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}
