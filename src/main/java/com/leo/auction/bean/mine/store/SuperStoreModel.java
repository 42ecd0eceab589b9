/* A page of the super store's goods, which sellers can put up for auction. */
package com.leo.auction.bean.mine.store;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * getData() is null when the reply had no list.
 */
public class SuperStoreModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsId;
        private String title;
        private String firstPic;
        /**
         * Price as text. Parse it before sorting: compared as strings, "9.90" sorts after "10.00".
         */
        private String price;

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getPrice() {
            return price;
        }
    }
}
