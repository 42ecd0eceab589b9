/* A page of a lot's bids, highest first. */
package com.leo.auction.bean.main.auction;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class BidListModel extends BaseModel {
    private List<BidBean> data;

    public List<BidBean> getData() {
        return data;
    }
}
