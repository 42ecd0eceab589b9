/* One of the seller's daily-auction entries, loaded to edit it. */
package com.leo.auction.bean.mine.promote;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Read-only. getData() is null when the reply had no entry.
 */
public class DayEditeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private List<String> images;
        /**
         * The same int and text pair as a DayCountdownModel slot. The int can be compared with
         * each slot's countdown to find the one to preselect.
         */
        private int countdown;
        private String countdownText;
        /**
         * The four prices (startPrice, markupRange, marketPrice, topPrice) are strings. Parse them
         * before comparing: as text, "100".compareTo("20") is negative, so "100" would rank below
         * "20".
         */
        private String startPrice;
        private String markupRange;
        private String marketPrice;
        private String topPrice;
        private String comment;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public int getCountdown() {
            return countdown;
        }

        public String getCountdownText() {
            return countdownText;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getTopPrice() {
            return topPrice;
        }

        public String getComment() {
            return comment;
        }
    }
}
