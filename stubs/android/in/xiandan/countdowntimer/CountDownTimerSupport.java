/* Stand-in for the CountDownTimerSupport library's CountDownTimerSupport (not served by any
   registry): an android.os.CountDownTimer that can be paused, restarted from where it stopped,
   reset to its full length and stopped. */
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int FINISHED = 3;

    private final long millisInFuture;
    private final long countDownInterval;
    private long millisLeft;
    private int state = IDLE;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * There is no resume() here, unlike the library: start() after pause() goes on from the time
     * left, and after the end or after stop() it begins again at full length.
     */
    public void start() {
        if (state == RUNNING) {
            return;
        }
        if (state == FINISHED) {
            millisLeft = millisInFuture;
        }
        state = RUNNING;
        timer = new CountDownTimer(millisLeft, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                state = FINISHED;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void pause() {
        if (state == RUNNING) {
            cancelTimer();
            state = PAUSED;
        }
    }

    public void reset() {
        cancelTimer();
        millisLeft = millisInFuture;
        state = IDLE;
    }

    public void stop() {
        if (state == RUNNING || state == PAUSED) {
            cancelTimer();
            millisLeft = millisInFuture;
            state = FINISHED;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public boolean isStart() {
        return state == RUNNING;
    }

    public boolean isFinish() {
        return state == FINISHED;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
