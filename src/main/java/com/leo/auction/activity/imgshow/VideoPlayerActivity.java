/* Plays one video (URL or local file path) full screen with playback controls and a close button. */
package com.leo.auction.activity.imgshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.leo.auction.R;

/**
 * The screen plays one video and is started only through newIntance, which passes the path and the
 * loop flag as extras that onCreate reads back.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * These extra keys are shared by newIntance and onCreate. If they drift apart, onCreate finds
     * no path and closes the screen at once.
     */
    private static final String EXTRA_PATH = "videoPath";
    private static final String EXTRA_LOOP = "loop";

    private VideoView mVideoView;

    /**
     * @param videoPath the video's URL or local file path
     * @param loop      whether the video starts again when it ends
     */
    public static void newIntance(Context context, String videoPath, boolean loop) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_PATH, videoPath);
        intent.putExtra(EXTRA_LOOP, loop);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws. An Activity context starts the player in the
        // caller's own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        findViewById(R.id.tv_video_close).setOnClickListener(v -> finish());
        String videoPath = getIntent().getStringExtra(EXTRA_PATH);
        // A missing or empty path closes the screen before mVideoView is assigned. mVideoView then
        // stays null, which is why onPause and onDestroy check it.
        if (videoPath == null || videoPath.isEmpty()) {
            ToastUtils.showShort("视频地址有误");
            finish();
            return;
        }
        // When the extra is absent, the video plays once.
        boolean loop = getIntent().getBooleanExtra(EXTRA_LOOP, false);
        ProgressBar pbLoading = findViewById(R.id.pb_video_loading);
        mVideoView = findViewById(R.id.vv_video_player);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        // Looping is set on the MediaPlayer handed to this listener, because VideoView itself has
        // no looping setter. Playback starts only once the player is prepared.
        mVideoView.setOnPreparedListener(mp -> {
            pbLoading.setVisibility(View.GONE);
            mp.setLooping(loop);
            mVideoView.start();
        });
        // Returning true marks the error as handled, so VideoView skips its own error handling
        // after the toast.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            pbLoading.setVisibility(View.GONE);
            ToastUtils.showShort("视频播放失败");
            return true;
        });
        // The path is set last so both listeners are in place before preparing begins.
        mVideoView.setVideoPath(videoPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}
