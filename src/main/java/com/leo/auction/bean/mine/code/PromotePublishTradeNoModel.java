/* The trade made for buying publish count, to be paid. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

/**
 * Carries the trade number, scene and amount returned once a publish-count purchase is placed;
 * these match the trade fields of EnsureServerModel.DataBean, without its business code or satisfy
 * flag.
 */
public class PromotePublishTradeNoModel extends BaseModel {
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
