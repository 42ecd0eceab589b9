/* Stand-in for the Hyphenate chat SDK's EMClient (not served by any registry): one in-memory client holding the logged-in user and its managers. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final Set<String> accounts = new HashSet<>();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized void createAccount(String user, String password) throws HyphenateException {
        if (!accounts.add(user)) {
            throw new HyphenateException("user already exist: " + user);
        }
    }

    /**
     * The password is ignored and no registered account is checked; onSuccess comes at once, while
     * the real client authenticates with its server and can report onError.
     */
    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
