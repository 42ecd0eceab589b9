/* The user's bid chances left, and whether the user has bid in this auction. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

public class DayBidNumModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int chanceNum;
        private boolean bid;

        public int getChanceNum() {
            return chanceNum;
        }

        public boolean isBid() {
            return bid;
        }
    }
}
