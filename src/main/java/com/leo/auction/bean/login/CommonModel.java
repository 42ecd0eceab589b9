/* Common app settings (level badge pictures); cached as JSON by SPUtils. */
package com.leo.auction.bean.login;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class CommonModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each getter returns the list it holds, not a copy, so a change a caller makes to a returned
     * list shows in this object too.
     */
    public static class DataBean {
        /**
         * Any of the four lists stays null if the reply lacks its key; nothing here substitutes an
         * empty list, and entries are kept as plain strings.
         */
        private List<String> seller_level_pic;
        private List<String> my_level_pic;
        private List<String> my_level_v_pic;
        private List<String> my_level_v_center_pic;

        public List<String> getSeller_level_pic() {
            return seller_level_pic;
        }

        public List<String> getMy_level_pic() {
            return my_level_pic;
        }

        public List<String> getMy_level_v_pic() {
            return my_level_v_pic;
        }

        public List<String> getMy_level_v_center_pic() {
            return my_level_v_center_pic;
        }
    }
}
