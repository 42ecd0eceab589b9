/* Stand-in for the Hyphenate chat SDK's EMConversation (not served by any registry): the in-memory message list of one chat. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    /** The messages in the order they came, as a copy. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /**
     * Drops the message from this in-memory list only, and there is no store behind it;
     * Hyphenate's EMConversation also deletes the message from the local message database.
     */
    public synchronized void removeMessage(String msgId) {
        EMMessage message = findMessage(msgId);
        if (message != null) {
            messages.remove(message);
        }
    }

    synchronized void appendMessage(EMMessage message) {
        if (findMessage(message.getMsgId()) == null) {
            messages.add(message);
        } else {
            replaceMessage(message);
        }
    }

    synchronized void replaceMessage(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "conversation{" + id + ", " + messages.size() + " messages}";
    }
}
