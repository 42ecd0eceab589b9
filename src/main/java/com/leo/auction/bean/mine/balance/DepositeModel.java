/* The user's deposit account. */
package com.leo.auction.bean.mine.balance;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DepositeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String balance;
        /**
         * getPermissionList returns the stored list itself, which is null if it was never filled,
         * so test for null before searching it.
         */
        private List<String> permissionList;
        /**
         * The two show flags are independent, so both, either or neither may be true, and nothing
         * here ties them to balance.
         */
        private boolean prefixPayShow;
        private boolean suffixPayShow;

        public String getBalance() {
            return balance;
        }

        public List<String> getPermissionList() {
            return permissionList;
        }

        public boolean isPrefixPayShow() {
            return prefixPayShow;
        }

        public boolean isSuffixPayShow() {
            return suffixPayShow;
        }
    }
}
