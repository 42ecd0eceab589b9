/* The express companies a seller or buyer can ship with; the screens mark the chosen one. */
package com.leo.auction.bean.mine.order;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class OrderExpressModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private boolean check;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
