/*
 * Builds a ChatRowVideo row for each video message; bubble clicks at the presenter level are
 * ignored, and the row's own onBubbleClick() starts playback.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 视频消息管理
 */
public class ChatVideoPresenter extends EaseChatRowPresenter {
    private static final String TAG="ChatVideoPresenter";

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVideo(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {

    }
}
