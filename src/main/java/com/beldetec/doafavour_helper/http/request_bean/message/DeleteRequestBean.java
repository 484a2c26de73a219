/*
 * Carries the id of the single message to delete, as a plain settable int.
 */
package com.beldetec.doafavour_helper.http.request_bean.message;

/**
 * 删除一条消息的参数。
 */
public class DeleteRequestBean {

    private int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
