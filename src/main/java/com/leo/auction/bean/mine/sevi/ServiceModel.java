/* A page of the customer service accounts the user can chat with. */
package com.leo.auction.bean.mine.sevi;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * getData() is null when the reply had no list.
 */
public class ServiceModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headImg;
        /**
         * hxId is the id the chat is opened with.
         */
        private String hxId;
        /**
         * online and dialogConnect are independent flags. One can be true while the other is
         * false.
         */
        private boolean online;
        private boolean dialogConnect;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHxId() {
            return hxId;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isDialogConnect() {
            return dialogConnect;
        }
    }
}
