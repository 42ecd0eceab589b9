/* The seller's brand-hall application: its status, the conditions to enter and, once in, when it ends. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class BrandModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1 not applied, 2 applied, 4 in the brand hall, 8 refused. */
        private int status;
        private long expireTime;
        private String rejectReason;
        private List<ConditionListBean> conditionList;

        public int getStatus() {
            return status;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public List<ConditionListBean> getConditionList() {
            return conditionList;
        }

        /**
         * One condition: serviceCode 1 and 2 the guarantee services, 8 the active funds, 512 the
         * business category; flag whether it is met, flagText what the row shows.
         */
        public static class ConditionListBean {
            private String title;
            private int serviceCode;
            private boolean flag;
            private String flagText;

            public String getTitle() {
                return title;
            }

            public int getServiceCode() {
                return serviceCode;
            }

            public boolean isFlag() {
                return flag;
            }

            public String getFlagText() {
                return flagText;
            }

            public void setFlagText(String flagText) {
                this.flagText = flagText;
            }
        }
    }
}
