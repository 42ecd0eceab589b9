package com.leo.auction.utils.login;

import com.blankj.utilcode.util.Utils;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.utils.SPUtils;

/**
 * Reads the logged-in user that SPUtils keeps.
 */
public class UserInfoUtils {

    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user's chat account is already set up.
     */
    public boolean idDialogConnect() {
        UserBean user = SPUtils.get().getUserBean(Utils.getApp());
        return user != null && user.isDialogConnect();
    }
}
