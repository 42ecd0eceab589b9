package com.hyphenate.easeui.model.msg;

/**
 * Data of a school (lesson) card: picture, title, subtitle, the lesson's id and how it opens
 * (1: its detail page, other: the school page).
 */
public class MsgSchoolBean {

    public String headimg;
    public String title;
    public String subTitle;
    public int redirectType;
    public int strategyId;

    public String getHeadimg() {
        return headimg;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getRedirectType() {
        return redirectType;
    }
}
