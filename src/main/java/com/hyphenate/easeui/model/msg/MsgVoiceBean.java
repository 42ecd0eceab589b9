package com.hyphenate.easeui.model.msg;

/**
 * Data of a voice message: the uploaded clip's URL, the recorded file and the length in seconds.
 */
public class MsgVoiceBean {

    public String content;
    public String filePath;
    public int len;
}
