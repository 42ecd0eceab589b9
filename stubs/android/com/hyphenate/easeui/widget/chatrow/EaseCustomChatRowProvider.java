/* Stands in for the Hyphenate chat UI kit's EaseCustomChatRowProvider (EaseUI is not served by any registry): lets the app choose its own rows for messages. */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {

    /** How many row types getCustomChatRowType can answer; each answer must be smaller. */
    int getCustomChatRowTypeCount();

    /** The message's row type, from 0. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter of the message's row, or null for the kit's own row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
