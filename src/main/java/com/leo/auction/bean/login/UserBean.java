/* The logged-in user; cached as JSON by SPUtils. */
package com.leo.auction.bean.login;

/**
 * Most fields are read-only; nickname, headImg, balanceExempt, payPwd, storeEnable and the address
 * line are the only user values a caller can change in place, and all others keep what the object
 * was built with.
 */
public class UserBean {
    /**
     * id is a number while userId is a string; they are separate fields and nothing here links
     * them.
     */
    private int id;
    private String userId;
    private String username;
    private String nickname;
    private String headImg;
    private String hxId;
    private String phone;
    private String idCard;
    private String personalSign;
    /**
     * type, level and the other int fields default to 0 when never set, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int type;
    private int level;
    private int sellerLevel;
    private int score;
    private int sellerScore;
    private int fansNum;
    private int followNum;
    private int instanceNum;
    /**
     * The money amounts from balance to balanceExempt are strings, not numbers, so their text is
     * kept as given; any arithmetic needs parsing first, and a missing amount stays null rather
     * than zero.
     */
    private String balance;
    private String warrant;
    private String auctionCoinBalance;
    private String subsidyMoney;
    private String balanceExempt;
    /**
     * The boolean fields likewise read false when they were never set.
     */
    private boolean payPwd;
    private boolean storeEnable;
    private boolean supplier;
    private boolean partner;
    private boolean customService;
    private boolean dialogConnect;
    /**
     * Buyer and seller counts share one type; either reference is null if never set.
     */
    private OrderCountBean buyerOrderCount;
    private OrderCountBean sellerOrderCount;
    /**
     * address is nested, so reading a line goes user, then address, then ship or return detail,
     * then its text, with a null possible at each step.
     */
    private AddressBean address;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHxId() {
        return hxId;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getSellerLevel() {
        return sellerLevel;
    }

    public int getScore() {
        return score;
    }

    public int getSellerScore() {
        return sellerScore;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getInstanceNum() {
        return instanceNum;
    }

    public String getBalance() {
        return balance;
    }

    public String getWarrant() {
        return warrant;
    }

    public String getAuctionCoinBalance() {
        return auctionCoinBalance;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    public String getBalanceExempt() {
        return balanceExempt;
    }

    public void setBalanceExempt(String balanceExempt) {
        this.balanceExempt = balanceExempt;
    }

    public boolean isPayPwd() {
        return payPwd;
    }

    public void setPayPwd(boolean payPwd) {
        this.payPwd = payPwd;
    }

    public boolean isStoreEnable() {
        return storeEnable;
    }

    public void setStoreEnable(boolean storeEnable) {
        this.storeEnable = storeEnable;
    }

    public boolean isSupplier() {
        return supplier;
    }

    public boolean isPartner() {
        return partner;
    }

    public boolean isCustomService() {
        return customService;
    }

    public boolean isDialogConnect() {
        return dialogConnect;
    }

    public OrderCountBean getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public OrderCountBean getSellerOrderCount() {
        return sellerOrderCount;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Four order counts for one side of trade; they are ints, so each reads 0 when absent.
     */
    public static class OrderCountBean {
        private int noPayNum;
        private int sendNum;
        private int receiveNum;
        private int serviceNum;

        public int getNoPayNum() {
            return noPayNum;
        }

        public int getSendNum() {
            return sendNum;
        }

        public int getReceiveNum() {
            return receiveNum;
        }

        public int getServiceNum() {
            return serviceNum;
        }
    }

    /**
     * Ship and return addresses share DetailBean, which holds one line of text; either may be
     * null.
     */
    public static class AddressBean {
        private DetailBean shipAddress;
        private DetailBean returnAddress;

        public DetailBean getShipAddress() {
            return shipAddress;
        }

        public DetailBean getReturnAddress() {
            return returnAddress;
        }

        public static class DetailBean {
            private String address;

            public String getAddress() {
                return address;
            }

            /**
             * The only setter below the user level, so a caller can replace an address line in
             * place on the held object.
             */
            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
