/* A page of the user's orders, as buyer or seller, with the counterpart's name and picture. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Holds a page of orders as a list of DataBean, each a slimmer copy of OrderDetalsModel.DataBean
 * with the same codes, amounts, times, minute counts and flags. It drops seller, hxId,
 * dialogConnect, comment, productTime, the address and shipping fields and fakeCompensate, and its
 * RefundBean keeps only status and judgeTime. Nothing here implements Serializable, and dm and
 * doFace again have the only setters.
 */
public class OrderListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Not Serializable, so this DataBean cannot go through Java serialization the way the detail
     * model's can; its transient fields matter only to serializers that honour the modifier.
     */
    public static class DataBean {
        private String orderCode;
        /**
         * status and the three type codes are plain int codes, 0 when absent; this class gives
         * them no meaning.
         */
        private int status;
        private int orderType;
        private int sourceType;
        private int distributeType;
        private String headImg;
        private String nickname;
        private String shopUri;
        /**
         * payment, subsidyMoney and checkUpPrice are text amounts: parse them before any
         * arithmetic, and treat null as missing.
         */
        private String payment;
        private String subsidyMoney;
        private String checkUpPrice;
        private long createTime;
        private long expire;
        private long paymentTime;
        /**
         * consignTime is a String while createTime, expire and paymentTime are long, so it needs
         * separate handling.
         */
        private String consignTime;
        /**
         * The ...Minute counts are long and read 0 when absent, which cannot be told apart from a
         * real zero.
         */
        private long delayMinute;
        private long faceTradeMinute;
        private long remindSendViewMinute;
        private long noSendRefundViewMinute;
        private long sendRefundViewMinute;
        private long delayConfirmTakeViewMinute;
        private int addressUpdate;
        private int expressUpdate;
        /**
         * These boolean flags cannot be null: a missing one reads false, the same as an explicit
         * false.
         */
        private boolean delayed;
        private boolean remindSend;
        private boolean buyerCancelRefund;
        private boolean delayConfirmTake;
        private boolean fakeProductView;
        /** "true", "false" or null when unset, as the server sends them. */
        private String faceTrade;
        /**
         * A null String flag means unset; comparing with "true".equals(rejectFaceTrade) treats
         * null as not set without a null check.
         */
        private String rejectFaceTrade;
        private String delaySend;
        private String rejectDelaySend;
        private String replaceSend;
        private RefundBean refund;
        private List<ItemsBean> items;
        /** Face-trade flags the screens work out from faceTrade and rejectFaceTrade. */
        private transient boolean dm;
        /**
         * This class gives dm and doFace no value of its own, so they read false until setDM or
         * setDoFace is called.
         */
        private transient boolean doFace;

        public String getOrderCode() {
            return orderCode;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getSourceType() {
            return sourceType;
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

        public String getShopUri() {
            return shopUri;
        }

        public String getPayment() {
            return payment;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getCheckUpPrice() {
            return checkUpPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpire() {
            return expire;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public String getConsignTime() {
            return consignTime;
        }

        public long getDelayMinute() {
            return delayMinute;
        }

        public long getFaceTradeMinute() {
            return faceTradeMinute;
        }

        public long getRemindSendViewMinute() {
            return remindSendViewMinute;
        }

        public long getNoSendRefundViewMinute() {
            return noSendRefundViewMinute;
        }

        public long getSendRefundViewMinute() {
            return sendRefundViewMinute;
        }

        public long getDelayConfirmTakeViewMinute() {
            return delayConfirmTakeViewMinute;
        }

        public int getAddressUpdate() {
            return addressUpdate;
        }

        public int getExpressUpdate() {
            return expressUpdate;
        }

        public boolean isDelayed() {
            return delayed;
        }

        public boolean isRemindSend() {
            return remindSend;
        }

        public boolean isBuyerCancelRefund() {
            return buyerCancelRefund;
        }

        public boolean isDelayConfirmTake() {
            return delayConfirmTake;
        }

        public boolean isFakeProductView() {
            return fakeProductView;
        }

        /**
         * isFaceTrade and the four is-getters after it return String, not boolean, so their
         * results must be compared as text.
         */
        public String isFaceTrade() {
            return faceTrade;
        }

        public String isRejectFaceTrade() {
            return rejectFaceTrade;
        }

        public String isDelaySend() {
            return delaySend;
        }

        public String isRejectDelaySend() {
            return rejectDelaySend;
        }

        public String isReplaceSend() {
            return replaceSend;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isDM() {
            return dm;
        }

        public void setDM(boolean dm) {
            this.dm = dm;
        }

        public boolean isDoFace() {
            return doFace;
        }

        public void setDoFace(boolean doFace) {
            this.doFace = doFace;
        }

        /**
         * Keeps only the refund state and judgeTime; the reason, refund time and return address
         * exist only in the detail model.
         */
        public static class RefundBean {
            private int status;
            /**
             * judgeTime is a boxed Long and may be null; assigning it to a long unboxes it and
             * throws NullPointerException.
             */
            private Long judgeTime;

            public int getStatus() {
                return status;
            }

            public Long getJudgeTime() {
                return judgeTime;
            }
        }

        /**
         * There is no instanceCode here, unlike the detail model's items, so an item from this
         * list cannot be matched by that code.
         */
        public static class ItemsBean {
            private String title;
            private String firstPic;
            private String price;
            private String total;
            private String goodsAgentPrice;

            public String getTitle() {
                return title;
            }

            public String getFirstPic() {
                return firstPic;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getGoodsAgentPrice() {
                return goodsAgentPrice;
            }
        }
    }
}
