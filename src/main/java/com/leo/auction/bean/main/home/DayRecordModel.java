/* A page of the daily auctions the user bid in, with their latest price and state. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DayRecordModel extends BaseModel {
    /**
     * Stays null when never filled, and an empty list is also possible, so callers handle both
     * cases.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String instanceCode;
        private String title;
        private String firstPic;
        /**
         * The latest price and the state arrive as ready text, so no number or status code is kept
         * here to calculate or compare with.
         */
        private String newestPrice;
        private String statusName;

        public String getInstanceCode() {
            return instanceCode;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getNewestPrice() {
            return newestPrice;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
