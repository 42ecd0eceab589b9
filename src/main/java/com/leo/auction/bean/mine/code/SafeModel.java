/* The seller's guarantee services, each with whether it is on and the deposit it needs. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class SafeModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int serviceCode;
        private String title;
        private String subTitle;
        /** 1 on, 0 off. */
        private int enable;
        private String money;
        /** The protocol type (showProtocol) that explains the service. */
        private int strategyScene;

        public int getServiceCode() {
            return serviceCode;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getEnable() {
            return enable;
        }

        public String getMoney() {
            return money;
        }

        public int getStrategyScene() {
            return strategyScene;
        }
    }
}
