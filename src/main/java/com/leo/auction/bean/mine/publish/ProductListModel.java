/* A page of the seller's lots (or drafts) in the auction manager, with the request that loads it. */
package com.leo.auction.bean.mine.publish;

import android.content.Context;

import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;

import java.util.HashMap;
import java.util.List;

public class ProductListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One page (20) of the seller's lots in the state or category typeID, or, when draft is true, of
     * the drafts (typeID "true" those on sale, "false" those not). sortField names the order
     * ("" the default), sortType "1" descending or "0" ascending; startPrice and endPrice narrow
     * the price when not empty.
     */
    public static void httpGetProduct(Context context, String typeID, int pageNum, String sortType, String startPrice,
                                      String endPrice, String sortField, boolean draft, JsonCallback<ProductListModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", typeID);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        map.put("sortType", sortType);
        map.put("sortField", sortField);
        map.put("startPrice", startPrice);
        map.put("endPrice", endPrice);
        HttpUtil.getRequest(draft ? Constants.Api.PRODUCT_DRAFT_URL : Constants.Api.PRODUCT_URL, context, map, callback);
    }

    public static class DataBean {
        private int productId;
        private String productInstanceCode;
        private String goodsId;
        private String sourceType;
        private String title;
        private String firstPic;
        private String startPrice;
        private String markupRange;
        private String currentPrice;
        private String agentPrice;
        private String createTime;
        private String statusName;
        private int bidNum;
        private boolean top;
        private boolean upper;

        public int getProductId() {
            return productId;
        }

        public String getProductInstanceCode() {
            return productInstanceCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        /** "1" the seller's own lot, "2" a super-store goods item put up for auction. */
        public String getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getBidNum() {
            return bidNum;
        }

        public boolean isTop() {
            return top;
        }

        /** For a draft: whether a lot made from it is on sale now. */
        public boolean isUpper() {
            return upper;
        }
    }
}
