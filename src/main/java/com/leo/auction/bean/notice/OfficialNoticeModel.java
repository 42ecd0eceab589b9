/* A page of official notices or system messages. */
package com.leo.auction.bean.notice;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * One page of notices; getData returns the list as it was set, or null when the reply carried
 * none.
 */
public class OfficialNoticeModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeCode;
        private String title;
        /**
         * Kept as text and shown as received, with no parsing into a time here.
         */
        private String createTime;
        private String actionName;
        /**
         * Address of the notice's picture, as a String.
         */
        private String firstPic;

        public String getNoticeCode() {
            return noticeCode;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getActionName() {
            return actionName;
        }

        public String getFirstPic() {
            return firstPic;
        }
    }
}
