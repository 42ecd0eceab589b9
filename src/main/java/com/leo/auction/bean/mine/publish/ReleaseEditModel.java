/* One of the seller's drafts, as the publish screens load and edit it. */
package com.leo.auction.bean.mine.publish;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Read-only at this level. getData() is null when the reply had no draft.
 */
public class ReleaseEditModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The draft's numeric id.
         */
        private int productId;
        private String title;
        private String content;
        private List<String> images;
        /**
         * video and cutPic are strings and null when the reply leaves them out.
         */
        private String video;
        private String cutPic;
        /**
         * A String here, but an int in GoodDetailModel and TopGoodsDetailModel. Convert when
         * moving a category between them, e.g. Integer.parseInt("12") gives 12 and
         * String.valueOf(12) gives "12". Parsing text that is not a number throws
         * NumberFormatException.
         */
        private String categoryId;
        private String categoryName;
        /**
         * Parent category id and name sit beside the category's own, giving two levels.
         */
        private String parentCategoryId;
        private String parentCategoryName;
        /**
         * startPrice and markupRange are text. Parse them before arithmetic or comparison.
         */
        private String startPrice;
        private String markupRange;
        private String comment;
        private int distributeType;
        /**
         * The only part of the draft with setters, so an edit screen can change rows in place. The
         * list itself may be null.
         */
        private List<AttributesBean> attributes;

        public int getProductId() {
            return productId;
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

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getParentCategoryId() {
            return parentCategoryId;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getComment() {
            return comment;
        }

        /** 1 free shipping, 2 paid by the buyer. */
        public int getDistributeType() {
            return distributeType;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        /** One attribute row: its title and value, the input's length, tab and options, and its tags. */
        public static class AttributesBean {
            /**
             * id keeps a row matched to its attribute when values are edited.
             */
            private int id;
            private String title;
            private String value;
            private int length;
            private int tab;
            /**
             * option is one String, while tags is a List.
             */
            private String option;
            private List<String> tags;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            /**
             * Overwrites the row's value in place, with no checks against length or option.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public int getTab() {
                return tab;
            }

            public void setTab(int tab) {
                this.tab = tab;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public List<String> getTags() {
                return tags;
            }

            /**
             * Stores the given list reference as is, so later changes to the caller's list show up
             * here.
             */
            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}
