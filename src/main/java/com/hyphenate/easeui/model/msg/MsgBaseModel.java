package com.hyphenate.easeui.model.msg;

/**
 * The envelope of every custom chat message: its ids, its kind, the sender and the kind's bean.
 * It travels as the JSON text of a TXT message; data comes back from Gson as a map, which the rows
 * turn into their own bean.
 */
public class MsgBaseModel {

    private String id;
    private String msgid;
    private String type;
    public Object data;
    private MsgFrom sendUser;

    public enum Type {
        text, aud, img, video, goods, order, school, videoUploadPreview
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public MsgFrom getSendUser() {
        return sendUser;
    }

    public void setSendUser(MsgFrom sendUser) {
        this.sendUser = sendUser;
    }
}
