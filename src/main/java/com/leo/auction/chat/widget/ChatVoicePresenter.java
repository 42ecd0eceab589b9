package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.leo.auction.chat.widget.voice.VoicePlayer;

/**
 * 语音消息管理: voice messages, shown by ChatRowVoice. When the list rebinds the row of the clip
 * that is playing, the playing animation moves to it.
 */
public class ChatVoicePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoice(cxt, message, position, adapter);
    }

    @Override
    protected void handleSendMessage(EMMessage message) {
        VoicePlayer.getInstant().onFreshPlayingIfNecessary(message, getChatRow());
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        VoicePlayer.getInstant().onFreshPlayingIfNecessary(message, getChatRow());
    }
}
