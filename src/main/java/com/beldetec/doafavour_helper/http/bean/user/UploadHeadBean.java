/*
 * Carries the result of an avatar upload; both urls are stored exactly as received, and neither is
 * derived from the other.
 */
package com.beldetec.doafavour_helper.http.bean.user;

/**
 * 上传头像结果：showUrl 用于显示，imageUrl 随完善信息提交。
 */
public class UploadHeadBean {

    private String showUrl;
    private String imageUrl;

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
