/*
 * Carries two integer account values, amount and redBag, through plain getters and setters; both
 * default to 0 when never set.
 */
package com.beldetec.doafavour_helper.http.bean.wallet;

public class GetAccountInfoBean {

    private int amount;
    private int redBag;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRedBag() {
        return redBag;
    }

    public void setRedBag(int redBag) {
        this.redBag = redBag;
    }
}
