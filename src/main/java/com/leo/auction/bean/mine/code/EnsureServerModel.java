/* Reply of calls that may first ask for a deposit (bssCode 801) and then carry its trade. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

/**
 * Bundles a business code and message with a trade number, scene, amount and a satisfy flag in one
 * DataBean, so one reply can carry either outcome; getData() returns null while the data field is
 * unset.
 */
public class EnsureServerModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so a code such as 801 must be matched as the text "801", not as a
         * number.
         */
        private String bssCode;
        private String bssMessage;
        private String tradeNo;
        private String scene;
        private String money;
        private boolean satisfy;

        public String getBssCode() {
            return bssCode;
        }

        public String getBssMessage() {
            return bssMessage;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getScene() {
            return scene;
        }

        public String getMoney() {
            return money;
        }

        public boolean isSatisfy() {
            return satisfy;
        }
    }
}
