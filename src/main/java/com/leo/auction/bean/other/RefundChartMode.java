/* The history of an order's refund: each step with who took it, when, what they said and their pictures. */
package com.leo.auction.bean.other;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Reply for one refund's history; data.cycles holds its steps.
 */
public class RefundChartMode extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CyclesBean> cycles;

        public List<CyclesBean> getCycles() {
            return cycles;
        }

        /**
         * One step of the refund: who took it (avatar and nickname), when, what they wrote and
         * their pictures.
         */
        public static class CyclesBean {
            private String headImg;
            private String nickname;
            /**
             * A long rather than the String times used in other replies; it reads 0 when never
             * set.
             */
            private long createTime;
            private String comment;
            /**
             * Addresses of the pictures attached to the step; null when none were set.
             */
            private List<String> credence;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getComment() {
                return comment;
            }

            public List<String> getCredence() {
                return credence;
            }
        }
    }
}
