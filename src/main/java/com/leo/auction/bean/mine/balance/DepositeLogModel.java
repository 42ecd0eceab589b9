/* One deposit change in full. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

public class DepositeLogModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field for field the same as BalanceDetailsModel.DataBean, but a separate class, so code that
     * opens one cannot take the other without copying.
     */
    public static class DataBean {
        private String changeName;
        private String changeNum;
        private String changeTime;
        private String payTypeName;
        private String comment;
        /**
         * tradeNo and sourceCode are both strings with no setters and stay null when not filled
         * in.
         */
        private String tradeNo;
        private boolean flag;
        /**
         * skipType is the number to branch on, and skipTypeName is separate text, so whatever
         * fills this bean has to keep the two in step.
         */
        private int skipType;
        private String skipTypeName;
        private String sourceCode;

        public String getChangeName() {
            return changeName;
        }

        public String getChangeNum() {
            return changeNum;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getComment() {
            return comment;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public boolean isFlag() {
            return flag;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipTypeName() {
            return skipTypeName;
        }

        public String getSourceCode() {
            return sourceCode;
        }
    }
}
