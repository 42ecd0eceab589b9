/* One level of the region list (provinces, a province's cities or a city's districts). */
package com.leo.auction.bean.mine.address;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class DistrictListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
