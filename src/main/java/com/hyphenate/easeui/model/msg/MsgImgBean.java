package com.hyphenate.easeui.model.msg;

/**
 * Data of a picture message: the uploaded picture's URL.
 */
public class MsgImgBean {

    public String content;

    public String getContent() {
        return content;
    }
}
