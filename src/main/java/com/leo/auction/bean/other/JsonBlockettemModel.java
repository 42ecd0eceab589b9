/* One supplier's cart as the supplier's mini program reads it (sent as JSON in its path): the goods and the supplier. */
package com.leo.auction.bean.other;

import java.util.List;

/**
 * One supplier's cart: list holds one ListBean per goods line and merchantInfo the supplier. Both
 * stay null until their setters run, and there are no getters, so the values are read only from
 * the JSON form.
 */
public class JsonBlockettemModel {
    private List<ListBean> list;
    private MerchantInfoBean merchantInfo;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMerchantInfo(MerchantInfoBean merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    /**
     * One goods line. Every value here, stock and count included, is a String and is passed on as
     * set, with no number checks.
     */
    public static class ListBean {
        private String goodsId;
        private String img;
        private String title;
        private String stock;
        /** "true" when the goods is chosen. */
        private String isyu;
        /**
         * How many of the goods are bought, as text.
         */
        private String paynumber;
        /**
         * The four prices are stored as the caller sets them. Nothing here works out totalPrice
         * from price or realPrice and paynumber, so the caller must keep them in step. For
         * example, price "10" and paynumber "3" give no total here unless totalPrice is set as
         * well.
         */
        private String price;
        private String realPrice;
        private String realAgentPrice;
        private String totalPrice;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setIsyu(String isyu) {
            this.isyu = isyu;
        }

        public void setPaynumber(String paynumber) {
            this.paynumber = paynumber;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setRealAgentPrice(String realAgentPrice) {
            this.realAgentPrice = realAgentPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    /**
     * The supplier of the cart: its id, nickname, avatar (headimg) and store uri, each set
     * separately.
     */
    public static class MerchantInfoBean {
        private String supplierId;
        private String nickname;
        private String headimg;
        private String shopUri;

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }
    }
}
