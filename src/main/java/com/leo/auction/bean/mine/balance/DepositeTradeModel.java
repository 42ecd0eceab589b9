/* The trade made for paying money into the deposit, to be paid through PayTypeDialog. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

public class DepositeTradeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tradeNo;
        private String scene;
        private String money;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getScene() {
            return scene;
        }

        public String getMoney() {
            return money;
        }
    }
}
