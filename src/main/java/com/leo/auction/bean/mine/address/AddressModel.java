/* A page of the user's addresses. */
package com.leo.auction.bean.mine.address;

import com.leo.auction.bean.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AddressModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so the whole address can be written out with Java serialization; every field is
     * a String or a boolean, so all of it serializes.
     */
    public static class DataBean implements Serializable {
        /**
         * id has a getter but no setter, and userAccountId has a setter but no getter, so an
         * edited address keeps its id, and the account can be set but not read back through this
         * class.
         */
        private String id;
        private String linkman;
        private String phone;
        /**
         * Each addrN is paired with an addrNName, and the setters change one at a time, so update
         * both together or the two will disagree.
         */
        private String addr1;
        private String addr1Name;
        private String addr2;
        private String addr2Name;
        private String addr3;
        private String addr3Name;
        private String address;
        private String code;
        /**
         * status is a String here, unlike the int status fields in other models, so compare it as
         * text.
         */
        private String status;
        private String userAccountId;
        /**
         * Defaults to false; setSelecter marks a single address, and nothing here clears the
         * others, so the caller must unmark them.
         */
        private boolean selecter;

        public String getId() {
            return id;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr1() {
            return addr1;
        }

        public void setAddr1(String addr1) {
            this.addr1 = addr1;
        }

        public String getAddr1Name() {
            return addr1Name;
        }

        public void setAddr1Name(String addr1Name) {
            this.addr1Name = addr1Name;
        }

        public String getAddr2() {
            return addr2;
        }

        public void setAddr2(String addr2) {
            this.addr2 = addr2;
        }

        public String getAddr2Name() {
            return addr2Name;
        }

        public void setAddr2Name(String addr2Name) {
            this.addr2Name = addr2Name;
        }

        public String getAddr3() {
            return addr3;
        }

        public void setAddr3(String addr3) {
            this.addr3 = addr3;
        }

        public String getAddr3Name() {
            return addr3Name;
        }

        public void setAddr3Name(String addr3Name) {
            this.addr3Name = addr3Name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }

        public boolean isSelecter() {
            return selecter;
        }

        public void setSelecter(boolean selecter) {
            this.selecter = selecter;
        }
    }
}
