/* The brand shops shown on the brand page. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeBrandShopModel extends BaseModel {
    /**
     * getData returns this list itself rather than a copy, so changes made through it alter the
     * model.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain string, not a parsed URI, so a null or badly formed value reaches its reader
         * unchanged.
         */
        private String shopUri;
        private String nickname;
        private String headImg;

        public String getShopUri() {
            return shopUri;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
