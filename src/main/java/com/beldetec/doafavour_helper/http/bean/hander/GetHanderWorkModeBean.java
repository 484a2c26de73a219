/*
 * Holds a single integer isWork value, read and written through one getter and setter.
 */
package com.beldetec.doafavour_helper.http.bean.hander;

public class GetHanderWorkModeBean {

    private int isWork;

    public int getIsWork() {
        return isWork;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }
}
