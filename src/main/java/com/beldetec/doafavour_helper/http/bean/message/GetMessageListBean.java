/*
 * Carries a message list response as a count plus a list of message entries, each entry holding
 * string fields and integer flags, all reached through plain getters and setters with no checks or
 * derived values.
 */
package com.beldetec.doafavour_helper.http.bean.message;

import java.util.List;

public class GetMessageListBean {

    /**
     * Stored apart from the list, so nothing here keeps it equal to messageInfoResult's size, and
     * it stays 0 when never set.
     */
    private int count;

    /**
     * Null until set; getMessageInfoResult returns this same reference, so callers should check
     * for null before iterating.
     */
    private List<MessageInfoResultEntity> messageInfoResult;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageInfoResultEntity> getMessageInfoResult() {
        return messageInfoResult;
    }

    public void setMessageInfoResult(List<MessageInfoResultEntity> messageInfoResult) {
        this.messageInfoResult = messageInfoResult;
    }

    /**
     * Static nested, so it can be created without an outer GetMessageListBean instance; the int
     * fields default to 0 and the strings to null when unset.
     */
    public static class MessageInfoResultEntity {
        private String baseUrl;
        private String ctime;
        private int isView;
        private String msgContent;
        private int msgId;
        private String msgName;

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getIsView() {
            return isView;
        }

        public void setIsView(int isView) {
            this.isView = isView;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public String getMsgName() {
            return msgName;
        }

        public void setMsgName(String msgName) {
            this.msgName = msgName;
        }
    }
}
