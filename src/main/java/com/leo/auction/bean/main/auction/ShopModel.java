/* One store's page header: the owner, its marks and how to chat with it. */
package com.leo.auction.bean.main.auction;

import com.leo.auction.bean.base.BaseModel;

/**
 * data is a single object rather than a list, and getData returns null if the reply lacks it.
 */
public class ShopModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * userAccountId is an int that reads 0 when absent, while shopUri and hxId are strings
         * that stay null.
         */
        private int userAccountId;
        private String shopUri;
        private String nickname;
        private String headImg;
        private String hxId;
        /**
         * rate is a double here, as in ProductModel's seller, but a string in StoreModel, so
         * moving a rating between them needs a conversion.
         */
        private double rate;
        private int fansNum;
        private int level;
        private String warrant;
        /**
         * choice and dialogConnect are plain flags that read false when absent.
         */
        private boolean choice;
        private boolean dialogConnect;

        public int getUserAccountId() {
            return userAccountId;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHxId() {
            return hxId;
        }

        public double getRate() {
            return rate;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getLevel() {
            return level;
        }

        public String getWarrant() {
            return warrant;
        }

        public boolean isChoice() {
            return choice;
        }

        public boolean isDialogConnect() {
            return dialogConnect;
        }
    }
}
