/* What the supplier's mini program needs to ship an order for the seller: the goods, the buyer's address and the sender. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Read-only reply holder with no setters. Screens only read what the parsed reply put in, and
 * getData() returns null when the reply had no data object.
 */
public class ShortcatBuyModel extends BaseModel {
    /**
     * Null when the reply lacks it, so check it before reaching goods, addressVo or the sender
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Everything here is a String or a nested bean. Any field the reply leaves out stays null, so
     * each part needs its own null check.
     */
    public static class DataBean {
        /**
         * The item to ship. The supplier who ships it is nested inside the item rather than kept
         * beside it.
         */
        private GoodsBean goods;
        private AddressVoBean addressVo;
        /**
         * sender and sendPhone name the shipping sender. They are kept apart from the buyer fields
         * in addressVo.
         */
        private String sender;
        private String sendPhone;
        /**
         * Carried as a plain string. Nothing in this class reads or checks it.
         */
        private String orderToken;

        public GoodsBean getGoods() {
            return goods;
        }

        public AddressVoBean getAddressVo() {
            return addressVo;
        }

        public String getSender() {
            return sender;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public String getOrderToken() {
            return orderToken;
        }

        public static class GoodsBean {
            private String goodsId;
            private String title;
            private List<String> images;
            /**
             * The price arrives as text, e.g. "12.50", so parse it before any arithmetic or
             * comparison.
             */
            private String realAgentPrice;
            /**
             * Stock is text too. Compared as strings, "9" sorts after "10", so parse it before
             * checking a quantity.
             */
            private String stock;
            private SupplierBean supplier;

            public String getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getImages() {
                return images;
            }

            public String getRealAgentPrice() {
                return realAgentPrice;
            }

            public String getStock() {
                return stock;
            }

            public SupplierBean getSupplier() {
                return supplier;
            }

            /**
             * Supplier profile: id, display name, avatar image (headImg) and shop link (shopUri),
             * all as strings.
             */
            public static class SupplierBean {
                private String supplierId;
                private String nickname;
                private String headImg;
                private String shopUri;

                public String getSupplierId() {
                    return supplierId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHeadImg() {
                    return headImg;
                }

                public String getShopUri() {
                    return shopUri;
                }
            }
        }

        /**
         * The address comes in parts: three region name fields, the detailed address and code.
         * Nothing here joins them, so a display must concatenate them in order itself.
         */
        public static class AddressVoBean {
            /**
             * linkman and phone are the receiving contact.
             */
            private String linkman;
            private String phone;
            private String addr1Name;
            private String addr2Name;
            private String addr3Name;
            private String address;
            private String code;

            public String getLinkman() {
                return linkman;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddr1Name() {
                return addr1Name;
            }

            public String getAddr2Name() {
                return addr2Name;
            }

            public String getAddr3Name() {
                return addr3Name;
            }

            public String getAddress() {
                return address;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
