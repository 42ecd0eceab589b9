/* The home lamp line: short news messages, each with a small picture. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeLampModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headImg;
        private String content;

        public String getHeadImg() {
            return headImg;
        }

        public String getContent() {
            return content;
        }
    }
}
