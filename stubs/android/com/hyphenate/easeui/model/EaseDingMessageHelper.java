/* Stands in for the Hyphenate chat UI kit's EaseDingMessageHelper (EaseUI is not served by any registry):
   keeps the read acks of group "ding" messages. The in-memory client has no groups and sends no acks, so
   there is never a record to forget. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /** Forgets the acks of a deleted message; none are kept here. */
    public void delete(EMMessage message) {
    }
}
