/* One daily auction: the lot, its prices and countdown, its bids and, once ended, its winner. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DayBidModel extends BaseModel {
    /**
     * There is no setter for data, so getData returns null until something fills this field, and
     * callers check for null before reading the auction.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String instanceCode;
        private int userAccountId;
        private String title;
        private String firstPic;
        private List<String> images;
        /**
         * Prices and markupRange are strings kept as received, so any arithmetic on them means
         * parsing each one first and handling a null or non-numeric value.
         */
        private String marketPrice;
        private String topPrice;
        private String startPrice;
        private String markupRange;
        /** Seconds each bid gives the others to answer. */
        private int countdown;
        /** Seconds left now. */
        private int countdownIng;
        private int status;
        /**
         * Uses the same DayBidBean type as DayBidListModel, so changing that bean's fields changes
         * both responses.
         */
        private List<DayBidBean> bidList;
        /**
         * Stays null while no winner object is filled in, so check getWinner before reading its
         * name or picture.
         */
        private WinnerBean winner;
        /**
         * Carries only the orderCode, and is null when no order object is filled in.
         */
        private OrderBean order;

        public String getInstanceCode() {
            return instanceCode;
        }

        public int getUserAccountId() {
            return userAccountId;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public List<String> getImages() {
            return images;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getTopPrice() {
            return topPrice;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getCountdownIng() {
            return countdownIng;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it alter this
         * model.
         */
        public List<DayBidBean> getBidList() {
            return bidList;
        }

        public WinnerBean getWinner() {
            return winner;
        }

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Has the same three fields as DayBidBean but no price, and it is a separate type, so a
         * winner and a bid are not interchangeable.
         */
        public static class WinnerBean {
            private int userAccountId;
            private String nickname;
            private String headImg;

            public int getUserAccountId() {
                return userAccountId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadImg() {
                return headImg;
            }
        }

        public static class OrderBean {
            private String orderCode;

            public String getOrderCode() {
                return orderCode;
            }
        }
    }
}
