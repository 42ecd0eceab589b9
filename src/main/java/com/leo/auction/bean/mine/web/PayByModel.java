/* What the subsidy page hands over to pay for restoring the subsidy quota. */
package com.leo.auction.bean.mine.web;

public class PayByModel {
    private String money;
    private String tradeNo;
    private String scene;

    public String getMoney() {
        return money;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getScene() {
        return scene;
    }
}
