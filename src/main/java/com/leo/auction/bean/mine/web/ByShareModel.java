/* What a web page hands over to share: title, text, picture and link. */
package com.leo.auction.bean.mine.web;

public class ByShareModel {
    private String title;
    private String desc;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
