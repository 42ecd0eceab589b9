/* A page of the user's fans: each fan's user, whether the user follows them back and may do so. */
package com.leo.auction.bean.mine.fans;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * Nests a UserBean inside each DataBean, so a fan's id is read as getUser().getId(). Of all the
 * fields only follow has a setter, so it is the one value that can change in place after the page
 * is filled.
 */
public class FanModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * user is null when an entry arrives without it, so getUser().getId() needs a guard.
         */
        private UserBean user;
        private boolean follow;
        private boolean followEnable;

        public UserBean getUser() {
            return user;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isFollowEnable() {
            return followEnable;
        }

        public static class UserBean {
            private int id;
            private String nickname;
            private String headImg;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
