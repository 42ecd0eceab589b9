/* A scene's page content (HTML), e.g. the daily auction rules. */
package com.leo.auction.bean.mine.publish;

import com.leo.auction.bean.base.BaseModel;

public class SceneModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
