/* The user's balance and the money tied up in orders, passed on to BalanceActvity. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;

public class AssetDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so the whole DataBean can be handed on as one object.
     */
    public static class DataBean implements Serializable {
        private String balance;
        /**
         * noPayMoney, sendMoney, receiveMoney and freezeMoney are separate strings, and nothing
         * here adds them up or checks them against balance, so any total is left to the reader
         * after parsing.
         */
        private String noPayMoney;
        private String sendMoney;
        private String receiveMoney;
        private String freezeMoney;

        public String getBalance() {
            return balance;
        }

        public String getNoPayMoney() {
            return noPayMoney;
        }

        public String getSendMoney() {
            return sendMoney;
        }

        public String getReceiveMoney() {
            return receiveMoney;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }
    }
}
