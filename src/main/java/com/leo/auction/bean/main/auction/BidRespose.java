/* Answer to a bid: bssCode 105 asks for the lot's deposit first and carries its trade. */
package com.leo.auction.bean.main.auction;

import com.leo.auction.bean.base.BaseModel;

public class BidRespose extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bssCode;
        private String tradeNo;
        private String scene;
        private String money;

        public int getBssCode() {
            return bssCode;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getScene() {
            return scene;
        }

        public String getMoney() {
            return money;
        }
    }
}
