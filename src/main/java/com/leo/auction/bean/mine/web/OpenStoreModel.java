/* The fee order for opening the super store: amount, trade number and pay scene. */
package com.leo.auction.bean.mine.web;

import com.leo.auction.bean.base.BaseModel;

public class OpenStoreModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String tradeNo;
        private String scene;

        public String getMoney() {
            return money;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getScene() {
            return scene;
        }
    }
}
