package com.hyphenate.easeui.model.msg;

/**
 * Data of a video message: the uploaded video's URL, the local file and the length in seconds.
 */
public class MsgVideoBean {

    public String content;
    public String filePath;
    public double len;

    public String getContent() {
        return content;
    }
}
