/*
 * Plays one chat voice clip at a time through a single lazily created instance that holds the
 * active IVoiceController, its message id and a MediaPlayer. onClick decides between passing a
 * click on the current clip to its controller and tearing everything down to start a new clip.
 * start configures a MediaPlayer and playVoice prepares the URL asynchronously. The MediaPlayer
 * listeners then move mCurrentState through PREPARED, PLAYING, buffering, COMPLETED or ERROR. Each
 * change is pushed to the controller through setControllerState so the row's animation follows
 * playback.
 */
package com.leo.auction.chat.widget.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.huantansheng.cameralibrary.util.ToastUtils;
import com.hyphenate.chat.EMMessage;

import java.io.IOException;

public class VoicePlayer implements IVoicePlayer {

    private IVoiceController iVoiceController;

    /**
     * Lazily creates the shared instance, rechecking inside the class lock before creating it.
     */
    public static VoicePlayer getInstant() {
        if (mController == null) {
            synchronized (VoicePlayer.class) {
                if (mController == null) {
                    mController = new VoicePlayer();
                }
            }
        }
        return mController;
    }

    /**
     * Used when a list row is bound. If the row's message is the one playing or paused, the
     * current controller moves to the new view and true is returned. Otherwise, including when no
     * controller is held, it returns false.
     */
    public boolean onFreshPlayingIfNecessary(EMMessage emMessage, View convertView) {
        if ((isPlaying() || isPause()) && emMessage.getMsgId().equals(messageId)) {
            if (iVoiceController != null) {
                iVoiceController.resetVoiceControllerView(convertView);
                return true;
            }
            return false;
        }
        return false;
    }

    public void onClick(IVoiceController iVoiceController) {
        // An empty URL means the clip's upload or download has not finished. The click then only
        // shows a toast and leaves current playback untouched.
        if (TextUtils.isEmpty(iVoiceController.getVoiceSourceUrl())) {
            ToastUtils.showShort("正在下载语音，稍后点击");
            return ;
        }
        // Same message while playing or paused: the previous controller is released and the new
        // one takes over. Its onClickResponse calls stop, which ends playback only from PLAYING,
        // so a paused clip stays PAUSED.
        if ((isPlaying() || isPause()) && iVoiceController.getMessageId().equals(messageId)) {
            releaseLastVoiceController();
            this.iVoiceController = iVoiceController;
            this.iVoiceController.setVoicePlayer(this);
            this.iVoiceController.onClickResponse();
        } else {
            // Any other click first releases the old player and controller, which resets the state
            // to IDLE, so start passes its guard and begins the new clip.
            onStopVoicePlayer();
            this.iVoiceController = iVoiceController;
            this.iVoiceController.setVoicePlayer(this);
            // Kept for comparison with later clicks and row binds; release sets it back to null.
            this.messageId = iVoiceController.getMessageId();
            start();
        }
    }

    public void setControllerState() {
        if (iVoiceController != null) {
            iVoiceController.setControllerState(mCurrentState);
        }
    }

    private void initMediaPlayer() {
        if (mMediaPlayer == null) {
            Log.e("initMediaPlayer ", "initMediaPlayer");
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.setScreenOnWhilePlaying(true);

        // Audio routing reads the controller's activity, so a controller must already be set when
        // this runs.
        AudioManager audioManager = (AudioManager) iVoiceController.getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        // Playback volume follows the ringtone stream rather than the media stream.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);    //播放用铃声音量

        // Listeners are attached on every init because the MediaPlayer may be a brand-new
        // instance.
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);

    }

    /**
     * 是否处于静音模式
     */
    private boolean isSilentMode() {
        AudioManager mAudioManager = (AudioManager) iVoiceController.getActivity().getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }


    /**
     * State codes shared with CommonVoiceController's switch: ERROR is -1 and the rest run from 0
     * to 7.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_BUFFERING_PLAYING = 6;
    public static final int STATE_BUFFERING_PAUSED = 7;
    public static final int STATE_ERROR = -1;

    private static VoicePlayer mController;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Starts at IDLE so the first start call passes its guard.
     */
    private int mCurrentState = STATE_IDLE;

    private String messageId;


    private void playVoice(String path) {

        String url = path;
        String proxyUrl = url;
        Log.e("setVideoPath", "---- . proxyUrl = " + proxyUrl);
        Uri mUri = Uri.parse(proxyUrl);

        try {
            // Preparation is asynchronous: PREPARING is reported now, and mOnPreparedListener
            // starts playback later.
            mMediaPlayer.setDataSource(iVoiceController.getActivity().getApplicationContext(), mUri, null);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            setControllerState();
        } catch (IOException e) {
            Log.e("wxplayer", "打开播放器错误 msg = "+e.getMessage());
            mCurrentState = STATE_ERROR;
            setControllerState();
            e.printStackTrace();
        }

    }



    public void onStopVoicePlayer() {
        release();
    }

    @Override
    public void release() {
        // The state is set and pushed before the controller is dropped, so the outgoing row
        // receives IDLE and stops its animation.
        mCurrentState = VoicePlayer.STATE_IDLE;
        setControllerState();
        if (mMediaPlayer != null) {
            // reset and release free the native player. Nulling the field makes the next
            // initMediaPlayer build a new one.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        releaseLastVoiceController();
        messageId = null;

    }

    public void releaseLastVoiceController() {
        if (iVoiceController != null) {
            iVoiceController.release();
            iVoiceController = null;
        }
    }

    @Override
    public void start() {
        // Starts only from a resting state. A call during PREPARING, PLAYING or PAUSED does
        // nothing.
        if (mCurrentState == STATE_ERROR || mCurrentState == STATE_IDLE || mCurrentState == STATE_COMPLETED) {
            initMediaPlayer();
            playVoice(iVoiceController.getVoiceSourceUrl());
        }
    }

    @Override
    public void restart() {
        // Resumes only from PAUSED; a buffering pause is not resumed here.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            setControllerState();
        }
    }

    @Override
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            setControllerState();
        }

    }

    @Override
    public void stop() {
        // Acts only from PLAYING. From PAUSED or either buffering state nothing changes.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.stop();
            mCurrentState = STATE_IDLE;
            setControllerState();
        }
    }

    @Override
    public int getDuration() {
        // Returns 0 until preparation has begun to succeed, and after ERROR or IDLE, since the
        // MediaPlayer cannot be queried then.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        // Seeking after completion also restarts playback. For example, seekTo(0) in COMPLETED
        // replays from the start and reports PLAYING.
        if (isInPlaybackState()) mMediaPlayer.seekTo(pos);
        if (mCurrentState == STATE_COMPLETED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            setControllerState();
        }
    }

    @Override
    public boolean isPlaying() {
        // Buffering during playback still counts as playing, so clicks and row rebinding treat it
        // like PLAYING.
        return mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isIDLE() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPause() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isBuffPause() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e("wxplayer", " what = " + what + " - - extra = " + extra);
            mCurrentState = STATE_ERROR;
            setControllerState();
            // Returning false makes MediaPlayer also call the completion listener, which then
            // replaces ERROR with COMPLETED.
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_COMPLETED;
            setControllerState();
        }
    };

    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // A pause survives buffering: PAUSED or BUFFERING_PAUSED becomes
                    // BUFFERING_PAUSED, and any other state becomes BUFFERING_PLAYING.
                    if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_BUFFERING_PAUSED;
                    } else {
                        mCurrentState = STATE_BUFFERING_PLAYING;
                    }
                    setControllerState();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // When buffering ends, each buffering state returns to its matching PLAYING or
                    // PAUSED. Other states stay as they are but are still reported.
                    if (mCurrentState == STATE_BUFFERING_PLAYING) {
                        mCurrentState = STATE_PLAYING;
                    }
                    if (mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_PAUSED;
                    }
                    setControllerState();
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mCurrentState = STATE_PLAYING;
                    setControllerState();
                    break;
            }
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            setControllerState();
            // Playback begins as soon as preparation ends, so the controller sees PREPARED and
            // then PLAYING back to back. The null check skips starting once the player field has
            // been cleared.
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mCurrentState = STATE_PLAYING;
                setControllerState();
            }
        }
    };

}
