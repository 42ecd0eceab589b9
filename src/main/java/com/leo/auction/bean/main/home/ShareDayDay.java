/* The daily auction's share text; a recorded share grants a bid chance. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

public class ShareDayDay extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
