/* The auction end times a seller may pick: quick ones (a while after publishing) and the times of
   today, tomorrow and the day after. timeNode is the end time in milliseconds. */
package com.leo.auction.bean.mine.publish;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * getData() is null when the reply had no data.
 */
public class AuctionTimeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The four groups are separate fields, not a list. A screen listing them must visit each by
     * name, and any of them may be null.
     */
    public static class DataBean {
        private GroupBean quick;
        private GroupBean today;
        private GroupBean tomorrow;
        /**
         * The underscore matches the reply key, which is why the getter is getAfter_tomorrow.
         */
        private GroupBean after_tomorrow;

        public GroupBean getQuick() {
            return quick;
        }

        public GroupBean getToday() {
            return today;
        }

        public GroupBean getTomorrow() {
            return tomorrow;
        }

        public GroupBean getAfter_tomorrow() {
            return after_tomorrow;
        }
    }

    /**
     * One shape shared by all four groups: header text and numbers plus the group's list of time
     * choices.
     */
    public static class GroupBean {
        private String type;
        private String typeName;
        private String delayText;
        /**
         * delayTime is the number and delayText its label.
         */
        private int delayTime;
        private int interceptId;
        /**
         * May be null or empty, which gives a group with no choices.
         */
        private List<TimeNodesBean> timeNodes;

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDelayText() {
            return delayText;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public int getInterceptId() {
            return interceptId;
        }

        public List<TimeNodesBean> getTimeNodes() {
            return timeNodes;
        }
    }

    public static class TimeNodesBean {
        private int timeNodeId;
        /**
         * A long because millisecond times run into the trillions, far above Integer.MAX_VALUE
         * (2,147,483,647). An int would overflow.
         */
        private long timeNode;
        private String showText;

        public int getTimeNodeId() {
            return timeNodeId;
        }

        public long getTimeNode() {
            return timeNode;
        }

        public String getShowText() {
            return showText;
        }
    }
}
