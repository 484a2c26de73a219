/*
 * Coordinate upload parameters sent by HttpRequest as lng and lat; the constructor takes longitude
 * first, and since both are Strings, swapped arguments are not caught by the compiler.
 */
package com.beldetec.doafavour_helper.http.request_bean;

/**
 * 上传坐标参数：经度在前，纬度在后，都是字符串。
 */
public class UploadCoordRequestBean {

    private String lng;
    private String lat;

    public UploadCoordRequestBean(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
