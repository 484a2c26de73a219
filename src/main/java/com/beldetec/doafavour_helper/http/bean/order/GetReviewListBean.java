/*
 * Holds a taker's reputation page: the number of orders served, the total number of reviews and
 * this page's reviews. Each HanderReviewInfoResultEntity carries the reviewer's nickname, the
 * order kind, the review time, its text and its star value, with no logic beyond getters and
 * setters.
 */
package com.beldetec.doafavour_helper.http.bean.order;

import java.util.List;

/**
 * 信誉：服务单数 serverNum 与评价列表的一页；count 为评价总数。
 */
public class GetReviewListBean {

    private int serverNum;
    /**
     * The total across pages, while the list holds only this page; for example 23 reviews at 10
     * per page needs three pages, the last with 3 rows.
     */
    private int count;
    /**
     * Stays null when the reply carries no list, which BaseRecyclerAdapter.setData shows as no
     * rows.
     */
    private List<HanderReviewInfoResultEntity> handerReviewInfoResult;

    public int getServerNum() {
        return serverNum;
    }

    public void setServerNum(int serverNum) {
        this.serverNum = serverNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HanderReviewInfoResultEntity> getHanderReviewInfoResult() {
        return handerReviewInfoResult;
    }

    public void setHanderReviewInfoResult(List<HanderReviewInfoResultEntity> handerReviewInfoResult) {
        this.handerReviewInfoResult = handerReviewInfoResult;
    }

    /**
     * 一条评价；userReview 为星级，交给 setRating(float)。
     */
    public static class HanderReviewInfoResultEntity {

        private String nickName;
        /**
         * Raw order kind, kept without checking.
         */
        private int orderType;
        private String ctime;
        private String reviewContent;
        /**
         * A float, so 4.5 stars reaches setRating unchanged; an unset value reads as 0.0.
         */
        private float userReview;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        public float getUserReview() {
            return userReview;
        }

        public void setUserReview(float userReview) {
            this.userReview = userReview;
        }
    }
}
