/* One page of the deposit's changes. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DepositeDetailsModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Holds the fields of BalanceRVListModel.DataBean except payTypeName and comment; the two are
     * separate types, so one list adapter cannot take both without a conversion.
     */
    public static class DataBean {
        private int logId;
        private String changeName;
        private String changeNum;
        /**
         * changeTime is a String here, unlike the long times in DayBidRecordModel, so there is no
         * number to format.
         */
        private String changeTime;
        private boolean flag;

        public int getLogId() {
            return logId;
        }

        public String getChangeName() {
            return changeName;
        }

        public String getChangeNum() {
            return changeNum;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
