package com.leo.auction.chat.util;

import com.hyphenate.chat.EMMessage;

/**
 * Chat message rules shared by the chat screens.
 */
public class Utils {

    /** How long after sending a message can still be recalled: two minutes. */
    private static final long RECALL_LIMIT_MS = 2 * 60 * 1000;

    /**
     * A message can be recalled when this user sent it, less than two minutes ago, and it has
     * not been recalled yet.
     */
    public static boolean isShowRecallMessage(EMMessage message) {
        if (message.direct() != EMMessage.Direct.SEND) {
            return false;
        }
        if (message.getStringAttribute("withDrawMessageId", null) != null) {
            return false;
        }
        return System.currentTimeMillis() - message.getMsgTime() < RECALL_LIMIT_MS;
    }
}
