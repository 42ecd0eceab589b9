/* Stands in for the Hyphenate chat UI kit's EaseChatPrimaryMenu (EaseUI is not served by any registry):
   the input bar: a voice/keyboard switch, the text field or the hold-to-talk button, and the emoji, more
   and send buttons. Built in code; EaseChatInputMenu gives the buttons their work. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatPrimaryMenu extends LinearLayout {

    final EditText editText;
    final Button voiceSwitch;
    final Button speakButton;
    final Button emojiButton;
    final Button moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        voiceSwitch = button(context, "语音");
        editText = new EditText(context);
        editText.setMaxLines(4);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        emojiButton = button(context, "表情");
        moreButton = button(context, "+");
        sendButton = button(context, "发送");
        voiceSwitch.setOnClickListener(v -> {
            boolean toVoice = editText.getVisibility() == VISIBLE;
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            speakButton.setVisibility(toVoice ? VISIBLE : GONE);
            voiceSwitch.setText(toVoice ? "键盘" : "语音");
        });
    }

    private Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public EditText getEditText() {
        return editText;
    }
}
