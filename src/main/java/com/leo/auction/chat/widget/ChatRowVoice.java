/*
 * Shows a voice chat message as a bubble whose width grows with the clip length, with duration
 * text and, for incoming clips, an unread dot. onSetUpView() decodes MsgVoiceBean and sizes the
 * bubble from its len value, within the width bounds computed in the constructor. A tap marks an
 * incoming clip as listened and hands a CommonVoiceController for this row to the shared
 * VoicePlayer instance.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgVoiceBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.chat.widget.voice.CommonVoiceController;
import com.leo.auction.chat.widget.voice.VoicePlayer;

public class ChatRowVoice extends EaseChatRow {
    private static final String TAG = "EaseChatRowVoice";
    /**
     * 音频时长 长布局
     */
    private TextView voiceLengthView;
    /**
     * 音频图标
     */
    private ImageView voiceImageView;
    /**
     * 音频未/已读 状态
     */
    private ImageView readStatusView;
    protected String voiceBody;

    private MsgVoiceBean msgVoiceBean;
    /**
     * maximum / minimum width of the voice bubble
     */
    private int mMaxWidth;
    private int mMinWidth;

    private AnimationDrawable voiceAnimation;

    public ChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The bounds are 40% and 30% of the screen width; a 1080 px screen gives 432 and 324.
        mMaxWidth = (int) (outMetrics.widthPixels * 0.4F);
        mMinWidth = (int) (outMetrics.widthPixels * 0.3F);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
    }

    @Override
    protected void onFindViewById() {
        voiceImageView = findViewById(R.id.iv_voice);
        voiceLengthView = findViewById(R.id.tv_length);
        readStatusView = findViewById(R.id.iv_unread_voice_status);
    }

    @Override
    protected void onSetUpView() {
        msgVoiceBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()),MsgVoiceBean.class);
        if(msgVoiceBean==null){
            // A null bean leaves the views as inflated; onBubbleClick() checks the same field and
            // then does nothing.
            return;
        }
        voiceBody = msgVoiceBean.content;
        int len = msgVoiceBean.len;
        if (len > 0) {
            voiceLengthView.setText(msgVoiceBean.len + "\"");
            voiceLengthView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the bubble layout does not
            // shift when there is no length.
            voiceLengthView.setVisibility(View.INVISIBLE);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceImageView.setImageResource(R.drawable.voice_left_13);
        } else {
            voiceImageView.setImageResource(R.drawable.voice_right_13);
        }
        // set the length of voice message bubble
        if (len > 5) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubbleLayout.getLayoutParams();
            // Clips of 5 or fewer seconds keep the layout's own width. Above that, the width is
            // min + (max - min) / 60 * len, capped at max: with bounds 324 and 432, len 30 gives
            // 378, and the cap is reached at 60, so len 90 also gives 432.
            params.width = (int) Math.min(mMaxWidth, mMinWidth + ((mMaxWidth - mMinWidth) / 60f) * msgVoiceBean.len);
            bubbleLayout.setLayoutParams(params);
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Only incoming clips show the unread dot, and it is hidden once the message is marked
            // listened.
            if (message.isListened()) {
                readStatusView.setVisibility(View.INVISIBLE);
            } else {
                readStatusView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        if (message.direct() == EMMessage.Direct.SEND) {
            return;
        }
    }

    @Override
    protected void onBubbleClick() {
        super.onBubbleClick();
        if(msgVoiceBean==null){
            return;
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Marks the clip listened before playback; this method does not change the unread dot
            // itself.
            message.setListened(true);
        }

        CommonVoiceController voiceController =  new CommonVoiceController(activity,this,message,msgVoiceBean);
        // VoicePlayer is reached through its single shared instance, and each tap builds a fresh
        // controller for this row and message.
        VoicePlayer.getInstant().onClick(voiceController);
    }
}
