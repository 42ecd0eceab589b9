/* Categories of balance or coin changes (income, expense, ...) with their change types as children. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class BalanceModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, as ChildrenBean is, so writing it out also writes the children list, and a
     * list type that does not support serialization would make that write fail.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private List<ChildrenBean> children;

        /**
         * Lets categories be built in code as well as received; children is stored as passed, so a
         * null list stays null, and later changes to that list show up here.
         */
        public DataBean(int id, String name, List<ChildrenBean> children) {
            this.id = id;
            this.name = name;
            this.children = children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;
            /** Whether this filter chip is the chosen one; set by the screen, not by the server. */
            private boolean selecter;

            /**
             * selecter is not a constructor parameter, so a new chip always starts out unselected.
             */
            public ChildrenBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelecter() {
                return selecter;
            }

            /**
             * Nothing here clears the other chips, so when one is picked the caller must set the
             * rest to false.
             */
            public void setSelecter(boolean selecter) {
                this.selecter = selecter;
            }
        }
    }
}
