/* The home flag tabs: each flagType orders the home lot list its own way. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeFlagModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * setFlagType and setTitle let a tab be made or renamed in code, while subTitle and both
         * pictures can only be read.
         */
        private int flagType;
        private String title;
        private String subTitle;
        /**
         * Each tab holds two picture strings, read through getClickPic and getUnClickPic, and
         * either may be null.
         */
        private String clickPic;
        private String unClickPic;

        public int getFlagType() {
            return flagType;
        }

        public void setFlagType(int flagType) {
            this.flagType = flagType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getClickPic() {
            return clickPic;
        }

        public String getUnClickPic() {
            return unClickPic;
        }
    }
}
