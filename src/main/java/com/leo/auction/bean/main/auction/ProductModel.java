/* One lot's details: the lot, its seller, its latest bids and, once won, its order. */
package com.leo.auction.bean.main.auction;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * The whole lot sits in one DataBean; its nested types carry attributes, bids, order and seller,
 * each null if absent.
 */
public class ProductModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A numeric productInstanceId and a text productInstanceCode both stand for the lot; they
         * are separate fields and no link between them is checked here.
         */
        private long productInstanceId;
        private String productInstanceCode;
        private String title;
        private String content;
        private String categoryName;
        /**
         * images is a list of picture addresses while video and cutPic are single strings; any of
         * them may be null.
         */
        private List<String> images;
        private String video;
        private String cutPic;
        /**
         * startPrice, currentPrice and markupRange are strings, so any bid arithmetic needs them
         * parsed; a missing one is null, not zero.
         */
        private String startPrice;
        private String currentPrice;
        private String markupRange;
        /**
         * status is a bare int with no constants defined here; it reads 0 if absent.
         */
        private int status;
        /**
         * interceptTime and delayTime are longs kept as given; nothing here converts or combines
         * them, and each reads 0 when absent.
         */
        private long interceptTime;
        private long delayTime;
        private int distributeType;
        /**
         * collect is the only field of the lot with a setter, so it is the one flag a caller can
         * flip on the held object; follow and the other flags stay as built.
         */
        private boolean collect;
        private boolean follow;
        private boolean refund;
        private boolean refundFreightFlag;
        private boolean fakeCompensateFlag;
        private boolean subsidyProduct;
        private boolean choice;
        private List<AttributesBean> attributes;
        /**
         * bid reuses BidBean, the element type of BidListModel, so the same getters read both.
         */
        private List<BidBean> bid;
        /**
         * order holds only orderCode and is null whenever the reply carries none.
         */
        private OrderBean order;
        private ProductUserBean productUser;

        public long getProductInstanceId() {
            return productInstanceId;
        }

        public String getProductInstanceCode() {
            return productInstanceCode;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<String> getImages() {
            return images;
        }

        public String getVideo() {
            return video;
        }

        public String getCutPic() {
            return cutPic;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public int getStatus() {
            return status;
        }

        public long getInterceptTime() {
            return interceptTime;
        }

        public long getDelayTime() {
            return delayTime;
        }

        public int getDistributeType() {
            return distributeType;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isRefund() {
            return refund;
        }

        public boolean isRefundFreightFlag() {
            return refundFreightFlag;
        }

        public boolean isFakeCompensateFlag() {
            return fakeCompensateFlag;
        }

        public boolean isSubsidyProduct() {
            return subsidyProduct;
        }

        public boolean isChoice() {
            return choice;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public List<BidBean> getBid() {
            return bid;
        }

        public OrderBean getOrder() {
            return order;
        }

        public ProductUserBean getProductUser() {
            return productUser;
        }

        /**
         * A title and value pair, both text, such as one row of the lot's attribute list.
         */
        public static class AttributesBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class OrderBean {
            private String orderCode;

            public String getOrderCode() {
                return orderCode;
            }
        }

        /**
         * The seller as this reply carries it; it differs from UserBean and from StoreModel's
         * ProductUserBean, where rate is a string while here it is a double.
         */
        public static class ProductUserBean {
            private int id;
            private String userId;
            private String nickname;
            private String headImg;
            private String hxId;
            /**
             * rate reads 0.0 when absent.
             */
            private double rate;
            private int fansNum;
            private String personalSign;
            private int sellerLevel;
            private String warrant;
            /**
             * warrant is text and dialogConnect a flag; both come as given and have no setters.
             */
            private boolean dialogConnect;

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

            public String getHxId() {
                return hxId;
            }

            public double getRate() {
                return rate;
            }

            public int getFansNum() {
                return fansNum;
            }

            public String getPersonalSign() {
                return personalSign;
            }

            public int getSellerLevel() {
                return sellerLevel;
            }

            public String getWarrant() {
                return warrant;
            }

            public boolean isDialogConnect() {
                return dialogConnect;
            }
        }
    }
}
