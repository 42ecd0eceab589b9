/* One order as its buyer or seller sees it: goods, money, times, address, shipping, refund and compensation. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Gathers one order's full detail in DataBean: its state and type codes, the counterpart, amounts
 * as text, timestamps and minute counts, yes/no flags, the delivery address and shipment, and
 * nested refund, fake-compensation and item records. Almost every value has only a getter, so it
 * comes from the reply alone.
 */
public class OrderDetalsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The three nested bean types implement Serializable as well, which Java serialization of
     * refund, fakeCompensate and items requires.
     */
    public static class DataBean implements Serializable {
        private String orderCode;
        /**
         * status, orderType, sourceType and distributeType are int codes that this class gives no
         * meaning; an absent code reads as 0.
         */
        private int status;
        private int orderType;
        private int sourceType;
        private int distributeType;
        /** Whether the viewer is this order's seller. */
        private boolean seller;
        private String headImg;
        private String nickname;
        private String shopUri;
        private String hxId;
        private boolean dialogConnect;
        /**
         * payment, subsidyMoney and checkUpPrice are amounts kept as text, so sums or comparisons
         * need parsing first, and a null means the reply left the amount out.
         */
        private String payment;
        private String subsidyMoney;
        private String checkUpPrice;
        private String comment;
        private long productTime;
        private long createTime;
        private long expire;
        private long paymentTime;
        /**
         * consignTime is a String while the other times are long, so it needs its own parsing or
         * is shown as sent.
         */
        private String consignTime;
        /**
         * The six fields named ...Minute are separate long counts; a missing one reads as 0, the
         * same as a real zero.
         */
        private long delayMinute;
        private long faceTradeMinute;
        private long remindSendViewMinute;
        private long noSendRefundViewMinute;
        private long sendRefundViewMinute;
        private long delayConfirmTakeViewMinute;
        /**
         * addressUpdate and expressUpdate are ints, not booleans, and read 0 when absent.
         */
        private int addressUpdate;
        private int expressUpdate;
        /**
         * These boolean flags default to false when the reply omits them, so absent and false
         * cannot be told apart, unlike the String flags below, which can be null.
         */
        private boolean delayed;
        private boolean remindSend;
        private boolean buyerCancelRefund;
        private boolean delayConfirmTake;
        private boolean fakeProductView;
        /** "true", "false" or null when unset, as the server sends them. */
        private String faceTrade;
        /**
         * rejectFaceTrade, delaySend, rejectDelaySend and replaceSend are String flags like
         * faceTrade, so a test has to compare text, e.g. "true".equals(delaySend), which also
         * treats null as not set.
         */
        private String rejectFaceTrade;
        private String delaySend;
        private String rejectDelaySend;
        private String replaceSend;
        /**
         * receiver, receiverMobile and receiverAreaName make up the delivery address, and
         * shippingName and shippingNum the order's shipment; the same five names recur in
         * RefundBean for the return shipment.
         */
        private String receiver;
        private String receiverMobile;
        private String receiverAreaName;
        private String shippingName;
        private String shippingNum;
        private RefundBean refund;
        private FakeCompensateBean fakeCompensate;
        private List<ItemsBean> items;
        /** Face-trade flags the screens work out from faceTrade and rejectFaceTrade. */
        private transient boolean dm;
        /**
         * Both flags are transient, so Java serialization of DataBean drops them and they read
         * false once the object is read back; they have to be worked out again afterwards.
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

        public boolean isSeller() {
            return seller;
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

        public String getHxId() {
            return hxId;
        }

        public boolean isDialogConnect() {
            return dialogConnect;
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

        public String getComment() {
            return comment;
        }

        public long getProductTime() {
            return productTime;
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
         * isFaceTrade returns a String despite the is prefix, so it cannot serve as a condition
         * directly; the same holds for the four is-getters after it.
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

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getReceiverAreaName() {
            return receiverAreaName;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getShippingNum() {
            return shippingNum;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public FakeCompensateBean getFakeCompensate() {
            return fakeCompensate;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isDM() {
            return dm;
        }

        /**
         * setDM and setDoFace are the only setters in DataBean, so these two flags are the only
         * state that changes on a filled order.
         */
        public void setDM(boolean dm) {
            this.dm = dm;
        }

        public boolean isDoFace() {
            return doFace;
        }

        public void setDoFace(boolean doFace) {
            this.doFace = doFace;
        }

        /** The refund or return: its state, reason, the seller's return address and the return shipment. */
        public static class RefundBean implements Serializable {
            private int status;
            /**
             * judgeTime is a boxed Long, unlike the other times, so it is null when the reply has
             * none; unboxing it into a long then throws NullPointerException.
             */
            private Long judgeTime;
            private String refundReason;
            private long refundTime;
            private String receiver;
            private String receiverMobile;
            private String receiverAreaName;
            private String shippingName;
            private String shippingNum;

            public int getStatus() {
                return status;
            }

            public Long getJudgeTime() {
                return judgeTime;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public long getRefundTime() {
                return refundTime;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getReceiverMobile() {
                return receiverMobile;
            }

            public String getReceiverAreaName() {
                return receiverAreaName;
            }

            public String getShippingName() {
                return shippingName;
            }

            public String getShippingNum() {
                return shippingNum;
            }
        }

        /**
         * Holds the compensation request's text and creation time; fakeCompensate is null when the
         * reply carries no such record.
         */
        public static class FakeCompensateBean implements Serializable {
            private String content;
            private long createTime;

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }

        /**
         * Unlike the items in OrderListModel, each entry here carries an instanceCode; price,
         * total and goodsAgentPrice are all text amounts.
         */
        public static class ItemsBean implements Serializable {
            private String instanceCode;
            private String title;
            private String firstPic;
            private String price;
            private String total;
            private String goodsAgentPrice;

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

            public String getTotal() {
                return total;
            }

            public String getGoodsAgentPrice() {
                return goodsAgentPrice;
            }
        }
    }
}
