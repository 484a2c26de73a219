/*
 * Holds one page of wallet entries, each a HanderWalletDetailInfoResultEntity with a name, a time
 * and a signed amount, plus the total number of entries across pages.
 */
package com.beldetec.doafavour_helper.http.bean.wallet;

import java.util.List;

/**
 * 钱包明细的一页；count 为明细总数。
 */
public class GetWalletDetailListBean {

    private int count;
    /**
     * Stays null when the reply carries no list; setData of BaseRecyclerAdapter shows that as no
     * rows.
     */
    private List<HanderWalletDetailInfoResultEntity> handerWalletDetailInfoResult;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HanderWalletDetailInfoResultEntity> getHanderWalletDetailInfoResult() {
        return handerWalletDetailInfoResult;
    }

    public void setHanderWalletDetailInfoResult(List<HanderWalletDetailInfoResultEntity> handerWalletDetailInfoResult) {
        this.handerWalletDetailInfoResult = handerWalletDetailInfoResult;
    }

    /**
     * 一条明细；amount 带符号，收入为正，支出为负。
     */
    public static class HanderWalletDetailInfoResultEntity {

        private String walletName;
        private String ctime;
        /**
         * A double, unlike the int balance in GetHanderInfoBean, so -12.5 is held exactly, while
         * sums drift: 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double amount;

        public String getWalletName() {
            return walletName;
        }

        public void setWalletName(String walletName) {
            this.walletName = walletName;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
