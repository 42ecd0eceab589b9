/*
 * A TextView that counts down. start replaces any running CountDownTimer with one that ticks every
 * second, and each tick rewrites the text through show. When the count ends, the text shows zero,
 * the timer is cleared and the end listener is called. The interval listener fires each time the
 * elapsed time reaches its next step. finishTimer and detaching from the window both cancel the
 * timer, and neither calls the end listener.
 */
package com.leo.auction.utils.countDownTime;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left, counting down each second. Tells its end listener when the count runs out
 * and its interval listener each time another interval of the count has passed.
 */
public class ZkCountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(ZkCountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(ZkCountdownView cv, long remainTime);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    /**
     * Milliseconds between interval calls; zero or less turns them off. Set it before start,
     * because the first target is copied when the timer is built.
     */
    private long interval;

    public ZkCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        intervalListener = listener;
    }

    /**
     * Starts counting down from the given milliseconds, replacing a count already running.
     */
    public void start(long millis) {
        stopTimer();
        show(millis);
        final long total = millis;
        timer = new CountDownTimer(millis, 1000) {
            // The elapsed time at which the next interval call is due; it moves forward one
            // interval per call.
            private long nextInterval = interval;

            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                // For example, with total 10000 and interval 3000, calls come once 3000, 6000 and
                // 9000 ms have passed. There is at most one call per tick.
                if (intervalListener != null && interval > 0 && total - millisUntilFinished >= nextInterval) {
                    nextInterval += interval;
                    intervalListener.onInterval(ZkCountdownView.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                show(0);
                // Cleared so that a later stopTimer finds nothing to cancel.
                timer = null;
                if (endListener != null) {
                    endListener.onEnd(ZkCountdownView.this);
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the count at zero without telling the end listener.
     */
    public void finishTimer() {
        stopTimer();
        show(0);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up, so 1500 ms reads 00:02 and only 0 reads 00:00. An hour or more adds the hours
        // field: 3725000 ms shows 01:02:05.
        long seconds = (millis + 999) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from writing into a view that has left the window.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
