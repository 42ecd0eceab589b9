/*
 * Shows one text message in a chat row. onInflateView picks the received or sent layout by the
 * message's direction, and onFindViewById finds contentView. onSetUpView then turns the message
 * data into a MsgTextBean and hands its content to XMPPHelper, which fills contentView.
 * onSetUpView needs contentView, so it relies on onFindViewById running first. onViewUpdate does
 * nothing, so a status change leaves the text as it is.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgTextBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.chat.XMPPHelper;

/**
 * Text chat row: the MsgTextBean's text with its emoji keys drawn as pictures and its links
 * clickable.
 */
public class ChatRowText extends EaseChatRow {

    private TextView contentView;

    public ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only RECEIVE gets the received layout; any other direction gets the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        // The data is written to a JSON string with fastjson, then read back with gson as a
        // MsgTextBean. When msgBaseModel is null, textBean is null.
        MsgTextBean textBean = msgBaseModel == null ? null
                : gson.fromJson(JSON.toJSONString(msgBaseModel.getData()), MsgTextBean.class);
        // A missing bean becomes empty text, so the view is still set rather than left with an old
        // message.
        String content = textBean == null ? "" : textBean.getContent();
        XMPPHelper.convertNormalStringToSpannableStringCrownColor(context, content, false, null, contentView, false);
    }
}
