/* A compensation request for a fake or lost item: the reason, its pictures and how it stands. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class LossModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<String> images;
        private String statusName;

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
