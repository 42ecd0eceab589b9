/* Server reply carrying the logged-in user. */
package com.leo.auction.bean.login;

import com.leo.auction.bean.base.BaseModel;

public class UserModel extends BaseModel {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
