/*
 * Generic envelope for each API reply, holding a status code, a message and a payload of type T.
 */
package com.beldetec.doafavour_helper.http.bean;

/**
 * 接口返回的外层：status 1 成功，0 被拒绝（msg 说明原因），-1 登录已失效（CallbackCommon 处理）。
 */
public class HttpResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccessful() {
        // Only 1 counts, so 0 and -1 both give false; telling them apart needs getStatus.
        return status == 1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
