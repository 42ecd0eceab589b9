/*
 * Chat user whose name is lower-cased before reaching EaseUser, so names that differ only in case
 * become equal.
 */
package com.leo.auction.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
