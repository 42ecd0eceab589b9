/* The order being paid: its goods, the seller, the amount, the check-up price and the time it closes. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Holds the order shown at payment: its code and type codes, a head picture and nickname, the
 * amount due, the check-up price and subsidy amount as text, a subsidy flag, an expiry time and
 * the item list. Only payment has a setter, so it is the one value that can be replaced after the
 * reply is read.
 */
public class OrderGoodModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderCode;
        private int orderType;
        private int distributeType;
        private String headImg;
        private String nickname;
        private String payment;
        private String checkUpPrice;
        private String subsidyMoney;
        /**
         * subsidyProduct is a boolean and subsidyMoney is text; they are separate fields, and this
         * class does not tie one to the other.
         */
        private boolean subsidyProduct;
        /**
         * expire is a long with no unit fixed here; it reads 0 when the reply leaves it out.
         */
        private long expire;
        private List<ItemsBean> items;

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getDistributeType() {
            return distributeType;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPayment() {
            return payment;
        }

        /**
         * Overwrites the amount due in place; nothing here recomputes it from items or
         * subsidyMoney.
         */
        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getCheckUpPrice() {
            return checkUpPrice;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public boolean isSubsidyProduct() {
            return subsidyProduct;
        }

        public long getExpire() {
            return expire;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Narrower than the items in OrderDetalsModel: it has no total or goodsAgentPrice and does
         * not implement Serializable.
         */
        public static class ItemsBean {
            private String instanceCode;
            private String title;
            private String firstPic;
            private String price;

            public String getInstanceCode() {
                return instanceCode;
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
}
