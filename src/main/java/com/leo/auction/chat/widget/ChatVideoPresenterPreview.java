/*
 * Supplies a ChatRowVideoPreview row for each message the chat list hands to this presenter, and
 * ignores bubble taps.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatVideoPresenterPreview extends EaseChatRowPresenter{
    private static final String TAG = "ChatVideoPresenter";
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVideoPreview(cxt, message, position, adapter);
    }

    /**
     * Overridden with an empty body, so a tap on this row's bubble runs no code here.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
    }
}
