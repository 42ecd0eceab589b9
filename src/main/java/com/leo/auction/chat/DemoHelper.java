package com.leo.auction.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.leo.auction.chat.domain.RobotUser;

import java.util.Collections;
import java.util.Map;

/**
 * The app's chat helper over the chat client: logout and the current user's profile.
 */
public class DemoHelper {

    private static final DemoHelper INSTANCE = new DemoHelper();

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final DemoModel model = new DemoModel();

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The chat settings.
     */
    public DemoModel getModel() {
        return model;
    }

    /**
     * Robot accounts by chat id; the app has none.
     */
    public Map<String, RobotUser> getRobotList() {
        return Collections.emptyMap();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Logs out of chat and forgets the current user's profile; the callback gets the result.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                userProfileManager.setCurrentUserAvatar(null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Chat settings: history from the server (roaming) and typing notices, both off.
     */
    public static class DemoModel {

        public boolean isMsgRoaming() {
            return false;
        }

        public boolean isShowMsgTyping() {
            return false;
        }
    }

    /**
     * The current user's chat profile.
     */
    public static class UserProfileManager {
        private String currentUserAvatar;

        public void setCurrentUserAvatar(String avatar) {
            currentUserAvatar = avatar;
        }

        public String getCurrentUserAvatar() {
            return currentUserAvatar;
        }
    }
}
