/* The seller's daily publish count and the offers to raise it: for each count, its terms and prices. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * A price list sits beside the current count: costs holds one entry per offered count, and each
 * entry's years list gives a term with its number, label and price. A price is therefore found by
 * first picking a count in costs, then a term in its years.
 */
public class PromotePublishModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count the seller has now, separate from the same-named field in CostsBean, which
         * names an offered count.
         */
        private int publishNum;
        private List<CostsBean> costs;

        public int getPublishNum() {
            return publishNum;
        }

        public List<CostsBean> getCosts() {
            return costs;
        }

        public static class CostsBean {
            private int publishNum;
            private List<YearsBean> years;

            public int getPublishNum() {
                return publishNum;
            }

            public List<YearsBean> getYears() {
                return years;
            }

            public static class YearsBean {
                private int yearNum;
                private String yearText;
                private String payMoney;

                public int getYearNum() {
                    return yearNum;
                }

                public String getYearText() {
                    return yearText;
                }

                public String getPayMoney() {
                    return payMoney;
                }
            }
        }
    }
}
