/* One bid on a lot: who bid, how much and when. */
package com.leo.auction.bean.main.auction;

/**
 * Getters only, so a bid is read and never changed through this class.
 */
public class BidBean {
    private int userAccountId;
    private String nickname;
    private String headImg;
    private int level;
    /**
     * bidPrice is text, not a number; createTime is a long and reads 0 if absent.
     */
    private String bidPrice;
    private long createTime;

    public int getUserAccountId() {
        return userAccountId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public long getCreateTime() {
        return createTime;
    }
}
