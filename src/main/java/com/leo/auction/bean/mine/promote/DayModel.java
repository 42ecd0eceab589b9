/* A page of the user's daily-auction entries. */
package com.leo.auction.bean.mine.promote;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * getData() is null when the reply had no list.
 */
public class DayModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int productId;
        private String title;
        private String firstPic;
        private String markupRange;
        private String topPrice;
        /**
         * A long here, whereas ProductListModel keeps createTime as a String. Format it as a
         * number, not as text.
         */
        private long createTime;
        /**
         * status and rejectReason come as separate strings. Nothing in this class ties one to the
         * other.
         */
        private String status;
        private String rejectReason;

        public int getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getTopPrice() {
            return topPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
