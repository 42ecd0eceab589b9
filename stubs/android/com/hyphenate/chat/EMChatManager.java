/* Stand-in for the Hyphenate chat SDK's EMChatManager (not served by any registry): keeps conversations in memory and completes every send at once. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(EMMessage message) {
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
    }

    public synchronized void saveMessage(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        conversation.appendMessage(message);
    }

    public synchronized void updateMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.conversationId());
        if (conversation != null) {
            conversation.replaceMessage(message);
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
