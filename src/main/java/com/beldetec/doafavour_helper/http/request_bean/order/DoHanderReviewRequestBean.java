/*
 * Request body holding an order id and an integer review value, each set and read through a plain
 * setter and getter without checks.
 */
package com.beldetec.doafavour_helper.http.request_bean.order;

public class DoHanderReviewRequestBean {

    private int orderId;
    private int review;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }
}
