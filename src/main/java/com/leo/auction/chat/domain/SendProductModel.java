/*
 * The reply's data list holds one DataBean for each lot on the page. Each DataBean carries the id,
 * code, title, first picture, current price and bid count that a chat card is built from. It has
 * getters only, so readers cannot change a lot.
 */
package com.leo.auction.chat.domain;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * One page of a store's lots that can be sent as a card in a chat.
 */
public class SendProductModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int that reads 0 when never set; productInstanceCode is a separate text
         * value.
         */
        private int productInstanceId;
        private String productInstanceCode;
        private String title;
        private String firstPic;
        /**
         * Stored as text and shown as received.
         */
        private String currentPrice;
        /**
         * Number of bids; 0 when never set.
         */
        private int bidNum;

        public int getProductInstanceId() {
            return productInstanceId;
        }

        public String getProductInstanceCode() {
            return productInstanceCode;
        }

        public String getTitle() {
            return title;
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
