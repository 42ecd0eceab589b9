/*
 * Builds a ChatRowProductInfo row for each message handed to it; bubble clicks at the presenter
 * level do nothing, while the row class defines its own onBubbleClick().
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 商品消息管理
 */
public class ChatProductPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowProductInfo(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {

    }
}
