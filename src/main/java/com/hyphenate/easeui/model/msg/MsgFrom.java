/*
 * Describes who sent a message: login name, remark name and avatar URL, plus the avatar, nickname
 * and id used for the one-to-one chat receiver. It is Serializable so it can be stored inside
 * MyMsg, and toString prints all six fields on one line.
 */
package com.hyphenate.easeui.model.msg;

import java.io.Serializable;

public class MsgFrom implements Serializable {
    public String loginName;
    public String remarkName;
    public String headUrl;
    public String singleReceiveHeadPic;   // 单聊头像
    public String singleReceiveRemark;     // 单聊昵称
    public String singleReceiveUserId;     // 单聊id

    @Override
    public String toString() {
        return "MsgFrom{" +
                "loginName='" + loginName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", singleReceiveHeadPic='" + singleReceiveHeadPic + '\'' +
                ", singleReceiveRemark='" + singleReceiveRemark + '\'' +
                ", singleReceiveUserId='" + singleReceiveUserId + '\'' +
                '}';
    }
}
