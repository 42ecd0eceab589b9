package com.hyphenate.easeui.model.msg;

/**
 * Data of a text message: the typed text, emoji keys included.
 */
public class MsgTextBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
