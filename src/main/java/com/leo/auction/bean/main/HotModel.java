/* A page of hot stores, each with its first lots. */
package com.leo.auction.bean.main;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * data is a list of stores, each holding its own list of lots, so the reply is two levels deep;
 * either list may be null when absent.
 */
public class HotModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headImg;
        /**
         * shopUri is text and level an int, so a missing level reads as 0.
         */
        private String shopUri;
        private int level;
        /**
         * productList is returned as held, not copied.
         */
        private List<ProductListBean> productList;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getShopUri() {
            return shopUri;
        }

        public int getLevel() {
            return level;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {
            private String productInstanceCode;
            private String firstPic;
            /**
             * currentPrice is text, not a number, so it is kept as given; bidNum is an int and
             * reads 0 when absent.
             */
            private String currentPrice;
            private int bidNum;

            public String getProductInstanceCode() {
                return productInstanceCode;
            }

            public String getFirstPic() {
                return firstPic;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public int getBidNum() {
                return bidNum;
            }
        }
    }
}
