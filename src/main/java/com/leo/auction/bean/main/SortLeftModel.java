/* Category tree: top categories with their children. */
package com.leo.auction.bean.main;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class SortLeftModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * children is null when a category carries none.
         */
        private List<ChildrenBean> children;
        /**
         * selected has a setter, unlike id and name, so which top category is chosen is state kept
         * on the held objects; it starts false.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ChildrenBean {
            private String id;
            private String name;
            private String icon;
            /**
             * select plays the same part for a child under its own name; the two flags are
             * separate, so marking a child does not mark its parent.
             */
            private boolean select;

            /**
             * Leaves id, name and icon null and select false.
             */
            public ChildrenBean() {
            }

            /**
             * Builds a child directly from id, name and icon with select false, so a child can be
             * made without a reply.
             */
            public ChildrenBean(String id, String name, String icon) {
                this.id = id;
                this.name = name;
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
