/*
 * A page of records: this auction's bids (nickname, price, time) or the user's bid-chance changes
 * (what changed, by how many, spent when flag is true).
 */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DayBidRecordModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headImg;
        private String bidPrice;
        private long createTime;
        private String changeName;
        private int changeNum;
        private boolean flag;
        private long changeTime;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getChangeName() {
            return changeName;
        }

        public int getChangeNum() {
            return changeNum;
        }

        public boolean isFlag() {
            return flag;
        }

        public long getChangeTime() {
            return changeTime;
        }
    }
}
