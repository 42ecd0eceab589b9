/* A page of followed stores. */
package com.leo.auction.bean.main.auction;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * data is a list whose entries each wrap one ProductUserBean together with newestNum and a top
 * flag.
 */
public class StoreModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ProductUserBean productUser;
        private int newestNum;
        /**
         * top reads false and newestNum 0 when absent; both are read-only.
         */
        private boolean top;

        public ProductUserBean getProductUser() {
            return productUser;
        }

        public int getNewestNum() {
            return newestNum;
        }

        public boolean isTop() {
            return top;
        }

        /**
         * A narrower seller type than ProductModel's: rate is a String here, not a double, and
         * there is no hxId, warrant or dialogConnect, so values cannot be copied between the two
         * without converting rate.
         */
        public static class ProductUserBean {
            private int id;
            private String userId;
            private String nickname;
            private String headImg;
            /**
             * rate stays text as given, so a value such as "4.9" needs parsing before any
             * comparison.
             */
            private String rate;
            private int fansNum;
            private int sellerLevel;

            public int getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getRate() {
                return rate;
            }

            public int getFansNum() {
                return fansNum;
            }

            public int getSellerLevel() {
                return sellerLevel;
            }
        }
    }
}
