/* Stands in for the Hyphenate chat UI kit's EaseChatRowText (EaseUI is not served by any registry):
   the kit's own row for messages no custom row takes: the text of a text message, or the kind of any
   other, in a bubble on the sender's side. Built in code, as the kit's layouts can't be had. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setTextColor(Color.GRAY);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        contentView.setTextColor(Color.BLACK);
        FrameLayout bubble = new FrameLayout(context);
        bubble.addView(contentView);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        bubbleLayout = (FrameLayout) contentView.getParent();
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        ((LayoutParams) bubbleLayout.getLayoutParams()).gravity =
                message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
        bubbleLayout.requestLayout();
        switch (message.getType()) {
            case TXT:
                contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
                break;
            case VIDEO:
                contentView.setText("[视频]");
                break;
            case FILE:
                contentView.setText("[文件]");
                break;
            default:
                contentView.setText("");
                break;
        }
    }
}
