/* An order's evaluation (score, text, labels, pictures) together with the order it rates. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * The reply is wrapped two levels deep: the outer DataBeanX holds the evaluation as DataBean and
 * the rated order as OrderBean. The score is therefore read as getData().getData().getScore(). The
 * order carries a head picture, a nickname, its creation time and its items, each with a title,
 * first picture and price.
 */
public class EvalueteModel extends BaseModel {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;
        private OrderBean order;

        public DataBean getData() {
            return data;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class DataBean {
            /**
             * score is a plain int, 0 when absent; no range is checked here.
             */
            private int score;
            private String content;
            /** Each label is one of the bit values 1, 2, 4, 8, 16, 32. */
            private List<Integer> labels;
            private List<String> images;

            public int getScore() {
                return score;
            }

            public String getContent() {
                return content;
            }

            /**
             * Labels come as a list of single bits rather than one mask, so the combined mask is
             * the OR of the entries; for example [1, 4, 32] gives 37.
             */
            public List<Integer> getLabels() {
                return labels;
            }

            public List<String> getImages() {
                return images;
            }
        }

        /**
         * Holds only the part of the order shown next to the evaluation; items is a list, so one
         * evaluation can cover several goods.
         */
        public static class OrderBean {
            private String headImg;
            private String nickname;
            private long createTime;
            private List<ItemsBean> items;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String title;
                private String firstPic;
                private String price;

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
}
