/* Server reply to a login: the user and the token of the new session. */
package com.leo.auction.bean.login;

import com.leo.auction.bean.base.BaseModel;

public class LoginModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private String token;

        public UserBean getUser() {
            return user;
        }

        public String getToken() {
            return token;
        }
    }
}
