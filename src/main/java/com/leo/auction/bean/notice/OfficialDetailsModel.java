/* One notice's details: what a tap on it leads to (skipType) and the text, page or ids for it. */
package com.leo.auction.bean.notice;

import com.leo.auction.bean.base.BaseModel;

/**
 * Reply for one notice; getData returns the details, or null when they were never set.
 */
public class OfficialDetailsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so it reads 0 when never set; it picks whether a tap uses content,
         * h5Url or params.
         */
        private int skipType;
        private String content;
        private String h5Url;
        private ParamsBean params;

        public int getSkipType() {
            return skipType;
        }

        public String getContent() {
            return content;
        }

        public String getH5Url() {
            return h5Url;
        }

        public ParamsBean getParams() {
            return params;
        }

        /**
         * The two codes a tap passes on; either stays null when it was never set.
         */
        public static class ParamsBean {
            private String instanceCode;
            private String orderCode;

            public String getInstanceCode() {
                return instanceCode;
            }

            public String getOrderCode() {
                return orderCode;
            }
        }
    }
}
