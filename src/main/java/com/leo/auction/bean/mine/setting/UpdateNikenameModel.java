/* Reply to a nickname change; with code 701 the data is the fee order to pay first. */
package com.leo.auction.bean.mine.setting;

import com.leo.auction.bean.base.BaseModel;

public class UpdateNikenameModel extends BaseModel {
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
