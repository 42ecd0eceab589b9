/*
 * Callers fill it through setters only; with no getters, its values are read only from its JSON
 * form. Each SubsidyBean pairs one order code with a subsidy limit, and the subsidy list stays
 * null until setSubsidy is called.
 */
package com.leo.auction.bean.other;

import java.util.List;

/**
 * The receiver, the check-up choice and the subsidies that a payment sends with its orders.
 */
public class OrderExtendContentJson {
    private String receiver;
    private String receiverAreaName;
    private String receiverCode;
    private String receiverMobile;
    /**
     * A primitive, so it is false until setCheckUp(true) is called.
     */
    private boolean checkUp;
    /**
     * Stays null unless setSubsidy runs; an empty list and null are different states here.
     */
    private List<SubsidyBean> subsidy;

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverAreaName(String receiverAreaName) {
        this.receiverAreaName = receiverAreaName;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setCheckUp(boolean checkUp) {
        this.checkUp = checkUp;
    }

    public void setSubsidy(List<SubsidyBean> subsidy) {
        this.subsidy = subsidy;
    }

    public static class SubsidyBean {
        private String orderCode;
        /**
         * Stored as text, passed on as set, with no number check.
         */
        private String subsidyLimit;

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setSubsidyLimit(String subsidyLimit) {
            this.subsidyLimit = subsidyLimit;
        }
    }
}
