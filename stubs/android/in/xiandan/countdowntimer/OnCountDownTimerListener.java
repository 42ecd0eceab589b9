/* Stand-in for the CountDownTimerSupport library's OnCountDownTimerListener (not served by any
   registry): told on each tick, when the count-down ends and when it is stopped. */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
