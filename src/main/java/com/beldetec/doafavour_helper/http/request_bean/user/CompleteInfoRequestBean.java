/*
 * Gathers the profile fields sent when a user completes their info. Each is a plain field with a
 * getter and a setter, and none is validated here.
 */
package com.beldetec.doafavour_helper.http.request_bean.user;

/**
 * 完善信息参数；headUrl 为 null 时不发送，头像保持不变。
 */
public class CompleteInfoRequestBean {

    private String nickName;
    private String headUrl;
    private String contact;
    /**
     * Kept as text rather than a Date; its format is not checked here, so the caller must build
     * it.
     */
    private String birthDay;
    /**
     * A primitive int, so unlike headUrl it cannot be left null; if it is never set, it holds 0.
     */
    private int sex;
    private String signature;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
