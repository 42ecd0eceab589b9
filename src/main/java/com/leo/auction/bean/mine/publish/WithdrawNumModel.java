/* Withdrawal limits of the balance or the coins: today's remaining count and the cap of one withdrawal. */
package com.leo.auction.bean.mine.publish;

import com.leo.auction.bean.base.BaseModel;

public class WithdrawNumModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String maxMoney;
        private int residueNum;

        public String getMaxMoney() {
            return maxMoney;
        }

        public int getResidueNum() {
            return residueNum;
        }
    }
}
