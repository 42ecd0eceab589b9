/* Product categories used as tabs and filters of the auction manager. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CateProductModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Both levels have setters for every field, so tabs and filters can be built or renamed in
     * code; children may be null or empty, so check it before listing.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Stores the list as passed rather than a copy, so later changes to that list show up
         * here.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;
            /**
             * Named selected here but selecter in BalanceModel.ChildrenBean, so shared chip code
             * must handle both names; it starts false, and nothing here clears the other children
             * when one is set.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
