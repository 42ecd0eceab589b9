/* The user's auction coins: balance, expected and total income, passed on to CoinBlanceActvity. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;

public class AssetCoinModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so this DataBean can be handed on as one object; all three amounts are strings,
     * so sums or comparisons mean parsing them first and handling a null amount.
     */
    public static class DataBean implements Serializable {
        private String auctionCoinBalance;
        private String expectIncome;
        private String totalIncome;

        public String getAuctionCoinBalance() {
            return auctionCoinBalance;
        }

        public String getExpectIncome() {
            return expectIncome;
        }

        public String getTotalIncome() {
            return totalIncome;
        }
    }
}
