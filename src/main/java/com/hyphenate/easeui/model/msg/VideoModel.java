/*
 * Video message fields; width and height default to "140" and len to "0".
 */
package com.hyphenate.easeui.model.msg;

public class VideoModel {
    public String content; // 视频内容
    public String imageUrl; // 网络预览图地址
    public String height = "140";
    public String width = "140";
    public String imageLocalPath; // 本地预览图地址
    public String len = "0";
}
