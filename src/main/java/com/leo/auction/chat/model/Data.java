/*
 * Pairs a message id with a sender remark name; both are fixed at construction.
 */
package com.leo.auction.chat.model;

public class Data {
    private String messageId;
    private String sendRemarkName;
    public Data(String messageId,String sendRemarkName){
        this.messageId = messageId;
        this.sendRemarkName = sendRemarkName;
    }
}
