package com.hyphenate.easeui.model.msg;

/**
 * Data of a lot card: picture, title, price, the lot's code and its store's uri.
 */
public class MsgProductBean {

    public String headimg;
    public String title;
    public String price;
    public String productInstanceCode;
    public String shopUri;

    public String getHeadimg() {
        return headimg;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
