/*
 * Holds a video upload preview's receiver, chat type, preview, size, record time, load path and
 * success flag, which starts at "0".
 */
package com.hyphenate.easeui.model.msg;

public class VideoLoadPreviewModel {
    public String id;
    public String toChatUsername;  // 接收人环信名
    public int chatType;
    public String preview;
    public String height;
    public String width;
    public String recordTime;
    public String success ="0";
    public String loadPath;

}
