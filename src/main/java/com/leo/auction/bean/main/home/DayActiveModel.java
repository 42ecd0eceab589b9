/* A page of the day's auctions; look and bidNum say whether and how often the user bid. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DayActiveModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String instanceCode;
        private String title;
        private String firstPic;
        private String discountText;
        /**
         * topPrice and discountText are text kept as given; nothing here computes a discount from
         * a price.
         */
        private String topPrice;
        /**
         * look is a plain boolean that reads false when absent, so a missing value reads the same
         * as a lot the user never bid on.
         */
        private boolean look;
        /**
         * bidNum is a string, unlike the int bid counts in HotModel, so a count check needs
         * parsing first; it is null when absent.
         */
        private String bidNum;

        public String getInstanceCode() {
            return instanceCode;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getDiscountText() {
            return discountText;
        }

        public String getTopPrice() {
            return topPrice;
        }

        public boolean isLook() {
            return look;
        }

        public String getBidNum() {
            return bidNum;
        }
    }
}
