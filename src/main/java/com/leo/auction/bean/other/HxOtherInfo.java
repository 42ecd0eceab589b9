package com.leo.auction.bean.other;

import com.leo.auction.bean.base.BaseModel;

/**
 * Reply about the other side of a chat, looked up by its chat id: the uri of its store, empty
 * when it has none.
 */
public class HxOtherInfo extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopUri;

        public String getShopUri() {
            return shopUri;
        }
    }
}
