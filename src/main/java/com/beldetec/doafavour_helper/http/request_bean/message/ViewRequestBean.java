/*
 * Carries the id of the one message to open, as a plain settable int.
 */
package com.beldetec.doafavour_helper.http.request_bean.message;

/**
 * 查看一条消息（标记已读）的参数。
 */
public class ViewRequestBean {

    private int msgId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
