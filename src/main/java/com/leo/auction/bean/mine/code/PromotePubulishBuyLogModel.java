/* A page of the seller's paid publish-count purchases. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Wraps one page of purchase records as a list; each record holds a buy time, an expiry time and
 * the name of the change bought.
 */
public class PromotePubulishBuyLogModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * buyTime and expireTime are raw long values with no unit fixed here; a missing one reads
         * as 0.
         */
        private long buyTime;
        private long expireTime;
        private String changeName;

        public long getBuyTime() {
            return buyTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getChangeName() {
            return changeName;
        }
    }
}
