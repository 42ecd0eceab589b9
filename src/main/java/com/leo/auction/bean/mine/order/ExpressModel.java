/* The tracking of one shipment: its company, delivery state and the steps so far, newest first. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class ExpressModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** The company's code, as in the express company list. */
        private String type;
        private String expName;
        private String expPhone;
        /** 0 collected, 1 on the way, 2 delivering, 3 signed, 4 failed, 5 problem, 6 returned. */
        private String deliverystatus;
        /** "1" once signed for. */
        private String issign;
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public String getExpName() {
            return expName;
        }

        public String getExpPhone() {
            return expPhone;
        }

        public String getDeliverystatus() {
            return deliverystatus;
        }

        public String getIssign() {
            return issign;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /** "yyyy-MM-dd HH:mm:ss". */
            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
