/*
 * Opens the chat screen with a given user, optionally carrying a product. judgChatPager either
 * goes straight to goChatPager or first registers the user through BackLoginUtils.imRegister and
 * opens the chat only from that call's success callback. goChatPager writes the recipient's
 * username, alias and avatar into the static Constant.ReceiveInfo fields before starting
 * ChatActivity, so that shared state is set each time a chat opens from here.
 */
package com.leo.auction.chat.utils;

import android.app.Activity;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.cameralibrary.util.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.leo.auction.chat.Constant;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.ui.ChatActivity;
import com.leo.auction.utils.login.BackLoginUtils;

/**
 * 去聊天页面
 */
public class GoChatPagerUtils {
    private static GoChatPagerUtils goChatPagerUtils;

    /**
     * Created lazily on the first call and reused on every later call.
     */
    public static GoChatPagerUtils instance() {
        if (goChatPagerUtils == null) {
            goChatPagerUtils = new GoChatPagerUtils();
        }
        return goChatPagerUtils;
    }


    /**
     * Same as the six-argument form with no product, so the chat opens without one.
     */
    public void judgChatPager(Activity activity, boolean isDialogConnect, String username, String alias, String avatar) {
        judgChatPager(activity, isDialogConnect, username, alias, avatar, null);
    }

    public void judgChatPager(Activity activity, boolean isDialogConnect, String username, String alias, String avatar, IMProductModel imProductModel) {
        // When this is false, the user is registered first. If that fails, a toast asks the user
        // to tap private message again and no chat opens.
        if (isDialogConnect) {
            goChatPager(activity, username, alias, avatar, imProductModel);
        } else {
            BackLoginUtils backLoginUtils = new BackLoginUtils();
            backLoginUtils.imRegister(activity, username, new BackLoginUtils.IMRegistListener() {
                @Override
                public void onIMRegistSuccess(String userName) {
                    goChatPager(activity, username, alias, avatar, imProductModel);
                }

                @Override
                public void onIMRegistError() {
                    ToastUtils.showShort("环信注册失败，请重新点击私信");
                }
            });
        }
    }

    /**
     * 去聊天页面
     */
    private void goChatPager(Activity activity, String username, String alias, String avatar, IMProductModel imProductModel) {
        LogUtil.e("与" + alias + "  avatar==" + avatar);
        Constant.ReceiveInfo.username = username;
        Constant.ReceiveInfo.alias = alias;
        Constant.ReceiveInfo.avatar = avatar;
        EaseUser easeUser = new EaseUser(username);
        // A null product picks the newIntance overload that takes no product.
        if (imProductModel == null) {
            ChatActivity.newIntance(activity, easeUser, 1);
        } else {
            ChatActivity.newIntance(activity, easeUser, 1, imProductModel);
        }
    }
}
