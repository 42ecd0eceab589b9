/*
 * Shows the time left as mm:ss, or as hh:mm:ss from an hour up, updated each second by an Android
 * CountDownTimer, and tells its listener when it reaches zero. start replaces any count that is
 * running, and stop cancels one without telling the listener. Detaching the view from its window
 * stops it as well.
 */
package com.leo.auction.view.countDownTime;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left, counting down each second, and tells its listener when it ends.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * Starts counting down from the given milliseconds, replacing a count already running.
     */
    public void start(long millis) {
        stop();
        // The full time is shown at once, without waiting for the first tick.
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // onFinish shows 00:00 and clears the timer before calling the listener, so the
                // listener can call start again straight away.
                show(0);
                timer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Seconds are rounded up, so the display reads 00:00 only at the very end: 1001 ms shows
        // 00:02, and 3661000 ms shows 01:01:01.
        long seconds = (millis + 999) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled here so it doesn't keep ticking, or call the listener, after the
        // view has left the screen.
        stop();
        super.onDetachedFromWindow();
    }
}
