/* The user's fan counts: exclusive fans, the suppliers among them, and the auction fans. */
package com.leo.auction.bean.mine.fans;

import com.leo.auction.bean.base.BaseModel;

public class FanCountModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int exclusiveFansNum;
        private int exclusiveSupplierFansNum;
        private int auctionFansNum;

        public int getExclusiveFansNum() {
            return exclusiveFansNum;
        }

        public int getExclusiveSupplierFansNum() {
            return exclusiveSupplierFansNum;
        }

        public int getAuctionFansNum() {
            return auctionFansNum;
        }
    }
}
