/*
 * Gives each text message a ChatRowText when the base presenter asks for a row through
 * onCreateChatRow.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 文本消息管理: text messages, shown by ChatRowText with their emoji.
 */
public class ChatTextPresenter extends EaseChatRowPresenter {

    /**
     * Makes a new row on each call and passes the message, position and adapter through unchanged.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowText(cxt, message, position, adapter);
    }
}
