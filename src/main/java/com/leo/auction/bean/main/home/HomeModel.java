/* A page of products for the home lists. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeModel extends BaseModel {
    /**
     * One page of products; getData returns the list itself and returns null if it was never
     * filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String productInstanceCode;
        private String title;
        private String firstPic;
        /**
         * currentPrice is a string while bidNum is an int, so only the bid count can be compared
         * without parsing.
         */
        private String currentPrice;
        private int bidNum;
        /**
         * status and distributeType are bare int codes that default to 0 when not filled in.
         */
        private int status;
        private int distributeType;
        /**
         * subsidyMoney and subsidyProduct are separate fields that nothing here keeps consistent,
         * so a false flag with a money string, or the reverse, passes through unchanged.
         */
        private String subsidyMoney;
        /**
         * Each boolean is false unless it is filled in, so a missing flag reads the same as an
         * explicit false.
         */
        private boolean choice;
        private boolean subsidyProduct;
        private boolean refund;
        private boolean refundFreightFlag;
        private boolean fakeCompensateFlag;

        public String getProductInstanceCode() {
            return productInstanceCode;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getBidNum() {
            return bidNum;
        }

        public int getStatus() {
            return status;
        }

        public int getDistributeType() {
            return distributeType;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public boolean isChoice() {
            return choice;
        }

        public boolean isSubsidyProduct() {
            return subsidyProduct;
        }

        public boolean isRefund() {
            return refund;
        }

        public boolean isRefundFreightFlag() {
            return refundFreightFlag;
        }

        public boolean isFakeCompensateFlag() {
            return fakeCompensateFlag;
        }
    }
}
