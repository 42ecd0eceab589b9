/*
 * Session and chat login helpers. backstageLogin asks ApiHttp for the current user; on success it
 * stores the login flag and the user JSON in SPUtils. The chat methods take the account name from
 * the user stored there, so without a saved user they use "". imRegister creates chat accounts
 * synchronously on the calling thread, with the name also used as the password. imLogin signs in
 * with the same pair and only logs the outcome.
 */
package com.leo.auction.utils.login;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;

/**
 * Logs in again in the background with the saved session, and logs the user into chat.
 */
public class BackLoginUtils {

    public interface onBackLoginListener {
        void onLoginSuccess();

        void onLogingFail();

        void onError();
    }

    public interface IMRegistListener {
        void onIMRegistSuccess(String userName);

        void onIMRegistError();
    }

    /**
     * Asks the server for the user of the saved session and keeps it.
     */
    public void backstageLogin(onBackLoginListener listener) {
        ApiHttp.getUserInfo(new JsonCallback<UserModel>() {
            @Override
            public void onSuccess(Response<UserModel> response) {
                UserModel model = response.body();
                // Success needs a body, a successful result and data. Anything less goes to
                // onLogingFail, while a transport failure goes to onError instead.
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    SPUtils.setLoginStatus(Utils.getApp(), true);
                    SPUtils.setUserJson(Utils.getApp(), GsonUtils.toJson(model.getData()));
                    listener.onLoginSuccess();
                } else {
                    listener.onLogingFail();
                }
            }

            @Override
            public void onError(Response<UserModel> response) {
                listener.onError();
            }
        });
    }

    /**
     * Opens the user's chat account.
     */
    public void imRegister(Activity activity, IMRegistListener listener) {
        String name = chatName(activity);
        try {
            // This blocks until the server answers and throws HyphenateException on failure, which
            // is reported through onIMRegistError.
            EMClient.getInstance().createAccount(name, name);
            listener.onIMRegistSuccess(name);
        } catch (HyphenateException e) {
            LogUtils.e("chat register failed: " + e.getMessage());
            listener.onIMRegistError();
        }
    }

    /**
     * Makes sure the chat account of another user (the one to chat with) exists; an account that
     * is there already counts as made.
     */
    public void imRegister(Activity activity, String userName, IMRegistListener listener) {
        // A missing or empty name is rejected before any call to the chat server.
        if (userName == null || userName.isEmpty()) {
            listener.onIMRegistError();
            return;
        }
        try {
            EMClient.getInstance().createAccount(userName, userName);
        } catch (HyphenateException e) {
            LogUtils.e("chat account " + userName + ": " + e.getMessage());
        }
        // Any exception, including one for an account that already exists, is only logged, so
        // success is reported either way.
        listener.onIMRegistSuccess(userName);
    }

    /**
     * Logs the user into chat.
     */
    public void imLogin(Activity activity) {
        String name = chatName(activity);
        // Uses the same name-as-password pair that imRegister created.
        EMClient.getInstance().login(name, name, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("chat login: " + name);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e("chat login failed: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private static String chatName(Activity activity) {
        UserBean user = SPUtils.get().getUserBean(activity);
        if (user == null) {
            return "";
        }
        // Prefers the hxId and falls back to the userId.
        return user.getHxId() != null ? user.getHxId() : user.getUserId();
    }
}
