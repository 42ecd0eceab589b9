/* Home categories: the top ones as tabs, or the children of one category. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeCategotyModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
