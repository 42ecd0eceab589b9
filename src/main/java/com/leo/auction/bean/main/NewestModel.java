/* The seller's newest publishing settings (or the defaults), filled into a new auction: its end
   time, start price, markup, remark and shipping. */
package com.leo.auction.bean.main;

import com.leo.auction.bean.base.BaseModel;

public class NewestModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TimeBean time;
        private String startPrice;
        private String markupRange;
        private String comment;
        private int distributeType;

        public TimeBean getTime() {
            return time;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getComment() {
            return comment;
        }

        /** 1 free shipping, 2 paid by the buyer. */
        public int getDistributeType() {
            return distributeType;
        }

        /** The end time: its group ("quick", "today", "tomorrow", "after_tomorrow") and node. */
        public static class TimeBean {
            private String type;
            private String showText;
            private long timeNode;
            private int timeNodeId;

            public String getType() {
                return type;
            }

            public String getShowText() {
                return showText;
            }

            public long getTimeNode() {
                return timeNode;
            }

            public int getTimeNodeId() {
                return timeNodeId;
            }
        }
    }
}
