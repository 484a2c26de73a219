/*
 * Server answer to the version check sent with GetNewVersionRequestBean: whether an update exists,
 * whether it may be skipped, its version code, release notes and the download url, a string of the
 * kind BaseApplication.startDownload takes.
 */
package com.beldetec.doafavour_helper.http.bean;

/**
 * 最新版本；isNew 为 0 表示有新版本，versionType 为 0 表示可以不更新。
 */
public class GetNewVersionBean {

    /**
     * The sense is inverted: 0, which is also the int default, means an update exists, so a reply
     * that omits the field reads as one.
     */
    private int isNew;
    private int versionType;
    private int versionCode;
    private String introduce;
    private String downLoadUrl;

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }
}
