/*
 * Pairs a message id with a sender remark name; both public fields can be read or replaced
 * directly or through the getters and setters.
 */
package com.hyphenate.easeui.model.msg;

public class CmdWithModel {

    public String messageId;   // 消息id
    public String sendRemarkName;  // 发送人备注名

    public CmdWithModel(String msgId, String sendRemarkName) {
        this.messageId = msgId;
        this.sendRemarkName = sendRemarkName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSendRemarkName() {
        return sendRemarkName;
    }

    public void setSendRemarkName(String sendRemarkName) {
        this.sendRemarkName = sendRemarkName;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
