/* Stands in for the Hyphenate chat UI kit's EaseChatInputMenu (EaseUI is not served by any registry):
   the input bar with its emoji panel (tapping an emoji puts its key in the text), the extend menu, and the
   hold-to-talk recording (AMR file in the cache folder; shorter than a second is dropped). Sent text and
   recorded voice go to the ChatInputMenuListener. Built in code. */
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.io.File;
import java.util.Map;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        /** The send button was tapped; content is the typed text, emoji keys included. */
        void onSendMessage(String content);

        /** A voice clip was recorded; length in seconds. */
        void onVoiceRecorded(String filePath, int length);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final HorizontalScrollView emojiPanel;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiPanel = new HorizontalScrollView(context);
        emojiPanel.addView(emojiRow(context));
        emojiPanel.setVisibility(GONE);
        addView(emojiPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.sendButton.setOnClickListener(v -> {
            String content = primaryMenu.editText.getText().toString();
            primaryMenu.editText.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
        primaryMenu.emojiButton.setOnClickListener(v -> toggle(emojiPanel));
        primaryMenu.moreButton.setOnClickListener(v -> toggle(extendMenu));
        primaryMenu.speakButton.setOnTouchListener(this::onSpeakTouch);
    }

    private LinearLayout emojiRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, Integer> emoji : EaseDefaultEmojiconDatas.getDataForApp().entrySet()) {
            ImageView view = new ImageView(context);
            view.setImageResource(emoji.getValue());
            view.setContentDescription(emoji.getKey());
            view.setPadding(size / 5, size / 5, size / 5, size / 5);
            view.setOnClickListener(v -> {
                int at = Math.max(primaryMenu.editText.getSelectionStart(), 0);
                // Only the emoji's plain key text goes into the field in this stub, while EaseUI
                // inserts it as a span that draws the emoji image.
                primaryMenu.editText.getText().insert(at, emoji.getKey());
            });
            row.addView(view, new LayoutParams(size, size));
        }
        return row;
    }

    private void toggle(View panel) {
        boolean show = panel.getVisibility() != VISIBLE;
        emojiPanel.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
        panel.setVisibility(show ? VISIBLE : GONE);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    /** Closes an open panel; true when none was open, so the screen may close. */
    public boolean onBackPressed() {
        if (emojiPanel.getVisibility() == VISIBLE || extendMenu.getVisibility() == VISIBLE) {
            emojiPanel.setVisibility(GONE);
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onSpeakTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                stopRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(false);
                return true;
            // Moves are ignored in this stub, so lifting the finger always sends. EaseUI's
            // recorder drops the clip when the finger is lifted above the button.
            default:
                return true;
        }
    }

    private void startRecording() {
        voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            primaryMenu.speakButton.setText("松开 发送");
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        primaryMenu.speakButton.setText("按住 说话");
        int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && seconds < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (send && listener != null) {
            listener.onVoiceRecorded(voiceFile.getAbsolutePath(), seconds);
        } else {
            voiceFile.delete();
        }
    }
}
