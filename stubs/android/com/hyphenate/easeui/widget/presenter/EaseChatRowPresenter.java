/* Stands in for the Hyphenate chat UI kit's EaseChatRowPresenter (EaseUI is not served by any registry):
   makes one row for the chat list and binds it to each message the list shows there. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {

    private EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        chatRow.setUpView(message, position, itemClickListener, this);
        if (message.direct() == EMMessage.Direct.SEND) {
            handleSendMessage(message);
        } else {
            handleReceiveMessage(message);
        }
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    /** Called each time a sent message is bound. */
    protected void handleSendMessage(EMMessage message) {
    }

    /** Called each time a received message is bound. */
    protected void handleReceiveMessage(EMMessage message) {
    }

    /** A tap on the bubble that no list listener took; the row's own handling follows. */
    public void onBubbleClick(EMMessage message) {
    }

    protected EaseChatRow getChatRow() {
        return chatRow;
    }
}
