/*
 * Creates ChatRowImage rows for image messages. When a message is received, it refreshes the row
 * once and then again on each status change reported for that message.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 图片消息管理
 */
public class ChatImagePresenter extends EaseChatRowPresenter {

    /**
     * Holds the row built by the latest onCreateChatRow() call; each new call replaces it.
     */
    private ChatRowImage chatRowImage;
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        chatRowImage = new ChatRowImage(cxt, message, position, adapter);
        return chatRowImage;
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // The row is redrawn right away, then the callback below redraws it on success, on error
        // and on every progress report, so the row follows the message's status as it changes.
        getChatRow().updateView(message);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                getChatRow().updateView(message);
            }

            @Override
            public void onError(int code, String error) {
                getChatRow().updateView(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                getChatRow().updateView(message);
            }
        });

    }

    @Override
    public void onBubbleClick(EMMessage message) {

    }
}
