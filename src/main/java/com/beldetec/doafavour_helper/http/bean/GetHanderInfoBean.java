/*
 * Plain data holder for a profile returned by the server, with one getter and setter per field and
 * no logic or checks.
 */
package com.beldetec.doafavour_helper.http.bean;

/**
 * 接手人信息；sex 1 为男，其他为女；birthDay 为 yyyy-MM-dd；amount 为钱包余额（整数，显示时补 .00）。
 */
public class GetHanderInfoBean {

    private String nickName;
    private String signature;
    private String headUrl;
    private String phone;
    private String birthDay;
    /**
     * An unset sex reads as 0, which the rule above shows as female.
     */
    private int sex;
    /**
     * An int, so a fractional balance cannot be held here; an unset one reads as 0 and shows as
     * 0.00.
     */
    private int amount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
