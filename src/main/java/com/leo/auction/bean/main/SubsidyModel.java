/* Subsidised lots with the time their subsidy offer ends (interceptTime, epoch millis). */
package com.leo.auction.bean.main;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class SubsidyModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Prices and subsidy amounts are strings kept as given; interceptTime is a long, so the time
     * left is interceptTime minus now, for example 60000 ms when it lies one minute ahead.
     */
    public static class DataBean {
        private String firstPic;
        private String currentPrice;
        private String subsidyMoney;
        /**
         * A missing interceptTime reads as 0, which is long past.
         */
        private long interceptTime;

        public String getFirstPic() {
            return firstPic;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public long getInterceptTime() {
            return interceptTime;
        }
    }
}
