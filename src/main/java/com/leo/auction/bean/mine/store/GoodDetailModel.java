/* One super-store goods item: what a seller sees before putting it up for auction. */
package com.leo.auction.bean.mine.store;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Read-only. getData() is null when the reply had no item.
 */
public class GoodDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The item is keyed by goodsId. ProductListModel rows carry the same field.
         */
        private String goodsId;
        private String title;
        private String content;
        private List<String> images;
        /**
         * video and cutPic are strings and null when absent.
         */
        private String video;
        private String cutPic;
        /**
         * An int here, but a String in ReleaseEditModel. Convert when carrying the category
         * across, e.g. String.valueOf(12) gives "12".
         */
        private int categoryId;
        private String categoryName;
        /**
         * Only the parent's name is given, with no parent id, unlike ReleaseEditModel.
         */
        private String parentCategoryName;
        private String agentPrice;
        private String stock;
        private List<AttributesBean> attributes;

        public String getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        /** The supply price the seller pays for the item. */
        public String getAgentPrice() {
            return agentPrice;
        }

        /**
         * Stock as text. Parse it before checking for zero or comparing quantities.
         */
        public String getStock() {
            return stock;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        /**
         * Same fields as ReleaseEditModel.AttributesBean but without tags or setters. Copying into
         * one means setting each field and leaving tags null or filling it separately.
         */
        public static class AttributesBean {
            private int id;
            private String title;
            private String value;
            private int length;
            private int tab;
            private String option;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public int getLength() {
                return length;
            }

            public int getTab() {
                return tab;
            }

            public String getOption() {
                return option;
            }
        }
    }
}
