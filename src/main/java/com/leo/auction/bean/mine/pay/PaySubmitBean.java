/* Parameters of one payment, filled by the screens and sent by PayHttpUtils. */
package com.leo.auction.bean.mine.pay;

import com.leo.auction.bean.other.OrderExtendContentJson;

import java.util.List;

/**
 * Mutable holder with one setter per field and no checks. Fields never set go out as null, time as
 * 0 and exempt as false.
 */
public class PaySubmitBean {
    private String scene;
    /**
     * tradeNo holds one trade and tradeNoList several. Both can be set independently, and nothing
     * here keeps them consistent.
     */
    private String tradeNo;
    private List<String> tradeNoList;
    private OrderExtendContentJson extendContent;
    /**
     * Money as text, e.g. "9.90", so it is passed on without floating-point rounding.
     */
    private String money;
    private long time;
    private String payType;
    private String payPwd;
    private boolean exempt;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public List<String> getTradeNoList() {
        return tradeNoList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setTradeNoList(List<String> tradeNoList) {
        this.tradeNoList = tradeNoList;
    }

    public OrderExtendContentJson getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(OrderExtendContentJson extendContent) {
        this.extendContent = extendContent;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public boolean getExempt() {
        return exempt;
    }

    /**
     * Stays false unless set.
     */
    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }
}
