/*
 * Binds one voice message row to the shared VoicePlayer, supplying the clip URL and message id and
 * turning player state codes into the row's icon animation and unread marker. VoicePlayer first
 * hands itself over through setVoicePlayer, then calls setControllerState on each state change.
 * PLAYING and BUFFERING_PLAYING start the frame animation, while IDLE, ERROR and COMPLETED stop it
 * and show a still frame. When a list row is recycled, resetVoiceControllerView rebinds the views
 * and resumes the animation. release drops references once the player moves to another clip.
 */
package com.leo.auction.chat.widget.voice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgVoiceBean;
import com.leo.auction.R;

/**
 * 默认聊天界面语音控制器（用户选择的消息类型被识别为语音数据后）
 */

public class CommonVoiceController implements IVoiceController {

    private EMMessage emMessage;
    private MsgVoiceBean audio;
    /**
     * Assigned by VoicePlayer through setVoicePlayer before any click is routed here.
     * onClickResponse depends on it being set.
     */
    private VoicePlayer voicePlayer;
    private Activity activity;
    /**
     * Stays null until showAnimation first runs, and stopAnimation checks for null, so stopping
     * before any playback only resets the icon.
     */
    private AnimationDrawable voiceAnimation = null;
    private ImageView voiceIconView;
    private View controllerView;
    private ImageView voiceRead;     //声音未读标示

    public CommonVoiceController(Activity activity, View controllerView, EMMessage emMessage, MsgVoiceBean audio) {
        this.activity = activity;
        this.controllerView = controllerView;
        this.emMessage = emMessage;
        this.audio = audio;
        this.voiceIconView = controllerView.findViewById(R.id.iv_voice);
        this.voiceRead = controllerView.findViewById(R.id.iv_unread_voice_status);
    }

    @Override
    public void onClickResponse() {
        // Reached when the row that is already playing or paused is clicked again. The player's
        // stop acts only from the PLAYING state.
        voicePlayer.stop();
    }

    @Override
    public void setVoicePlayer(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void setControllerState(int controllerState) {
        // PREPARING, PREPARED, PAUSED and BUFFERING_PAUSED change nothing, so a running animation
        // keeps running while a clip is paused.
        switch (controllerState) {

            case VoicePlayer.STATE_IDLE:
                //播放停止
                stopAnimation();
                break;

            case VoicePlayer.STATE_PREPARING:
                //缓冲中
                break;

            case VoicePlayer.STATE_PREPARED:
                break;

            case VoicePlayer.STATE_PLAYING:
                //playing
                showAnimation();
                break;

            case VoicePlayer.STATE_PAUSED:
                //已暂停
                break;

            case VoicePlayer.STATE_ERROR:
                //错误
                stopAnimation();
                break;

            case VoicePlayer.STATE_COMPLETED:
                //正常播放完成
                stopAnimation();
                break;

            case VoicePlayer.STATE_BUFFERING_PLAYING:
                //网络中断缓存中
                showAnimation();
                break;

            case VoicePlayer.STATE_BUFFERING_PAUSED:
                //网络中断缓存中停止播放
                break;

        }
    }

    /**
     * 展示播放动画
     */
    private void showAnimation() {
        // start animation
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            // The message direction picks the left or right drawable. Either one must be an
            // AnimationDrawable for the cast below to work.
            voiceIconView.setImageResource(R.drawable.voice_left);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_right);
        }
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
        // Starting playback counts as listening, so the message is marked read and the unread dot
        // is hidden.
        emMessage.setUnread(false);
        voiceRead.setVisibility(View.GONE);
    }

    /**
     * 停止播放动画
     */
    private void stopAnimation() {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }

        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            // Resets to a fixed still frame for the direction rather than leaving whichever frame
            // the animation stopped on.
            voiceIconView.setImageResource(R.drawable.voice_left_13);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_right_13);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getVoiceSourceUrl() {
        return audio.content;
    }

    @Override
    public void release() {
        // Clears the view and message references so a finished row does not keep the activity
        // alive. Methods reading emMessage or audio must not be called afterwards.
        activity = null;
        controllerView = null;
        emMessage = null;
        audio = null;
        voiceAnimation = null;
        voiceIconView = null;
    }

    @Override
    public String getMessageId() {
        return emMessage.getMsgId();
    }

    @Override
    public void resetVoiceControllerView(View controllerView) {
        // Called from VoicePlayer.onFreshPlayingIfNecessary when a recycled row displays the clip
        // that is still playing or paused. It finds the icons in the new row and restarts the
        // animation there.
        this.controllerView = controllerView;
        this.voiceIconView = controllerView.findViewById(R.id.iv_voice);
        this.voiceRead = controllerView.findViewById(R.id.iv_unread_voice_status);
        showAnimation();
    }
}
