/*
 * Version check parameters; both are ints, so HttpRequest always sends them under these field
 * names, and an unset one goes as "0".
 */
package com.beldetec.doafavour_helper.http.request_bean;

/**
 * 版本检查参数：versionAgent 0 为安卓，versionId 为本机的 versionCode。
 */
public class GetNewVersionRequestBean {

    private int versionAgent;
    private int versionId;

    public int getVersionAgent() {
        return versionAgent;
    }

    public void setVersionAgent(int versionAgent) {
        this.versionAgent = versionAgent;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
