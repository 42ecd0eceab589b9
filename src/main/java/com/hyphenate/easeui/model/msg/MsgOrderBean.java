package com.hyphenate.easeui.model.msg;

/**
 * Data of an order card: picture, title, price and the order's code.
 */
public class MsgOrderBean {

    public String headimg;
    public String title;
    public String price;
    public String orderCode;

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
