/* A daily auction's bids, highest first. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DayBidListModel extends BaseModel {
    private List<DayBidBean> data;

    public List<DayBidBean> getData() {
        return data;
    }
}
