/* One bid in a daily auction. */
package com.leo.auction.bean.main.home;

public class DayBidBean {
    private int userAccountId;
    private String nickname;
    private String headImg;
    /**
     * Held as a float, unlike the string prices in DayBidModel.DataBean and
     * DayBidRecordModel.DataBean, so comparing those prices with this one means parsing them
     * first.
     */
    private float bidPrice;

    public int getUserAccountId() {
        return userAccountId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public float getBidPrice() {
        return bidPrice;
    }
}
