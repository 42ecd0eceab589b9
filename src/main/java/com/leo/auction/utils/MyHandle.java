/*
 * Counts down whole seconds on the handler's looper. start posts message 1, and each handling
 * reports the remaining seconds to the callback, decrements them and posts the next message. With
 * time 3 the callback sees 3, 2, 1 and then the loop stops without reporting 0.
 */
package com.leo.auction.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MyHandle extends Handler {
    private long totalSeconds;
    public MyHandleIneterSecond myHandleIneterSecond;//接口，用于向主界面传值,获取到的秒

    public interface MyHandleIneterSecond {
        void setTv(long totalSeconds);
    }

    /**
     * Zero means no tick has run yet; after that it holds the absolute time the next tick should
     * fire.
     */
    private long lastMills = 0;//记录下一次计划刷新时间

    public MyHandle(long time, MyHandleIneterSecond myHandleIneterSecond) {
        this.totalSeconds = time;
        this.myHandleIneterSecond = myHandleIneterSecond;
    }

    public void start() {
        Message message = obtainMessage(1);
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        boolean isContinue = true;//定义一个标志，用于判断是否结束循环
        if (totalSeconds > 0) {
            myHandleIneterSecond.setTv(totalSeconds);
        } else {//0直接结束
            isContinue = false;
        }

        if (isContinue) {
            // 每次向计划时间增加1秒，有任何延迟，马上减去延迟，实现尽可能的接近1秒。
            totalSeconds--;//每次减一秒
            long timeDifferent = 1000;//默认每隔1秒执行一次
            long now = System.currentTimeMillis();//获取本次执行时间
            Log.e("", "handleMessage: now=" + now);
            // Drift correction example: first tick at now=10000 sets lastMills=11000 with a 1000
            // ms delay; a late tick at 11030 gets delay 1000-30=970 and lastMills becomes 12000. A
            // delay over a second yields a negative value, which Handler treats as zero.
            if (lastMills != 0) {//第一次绕过
                timeDifferent -= (now - lastMills);
                lastMills += 1000;//每次增加1000，整齐
            } else {//初始化里程碑
                lastMills = now + 1000;
            }
            Message msgNext = obtainMessage(1);
            sendMessageDelayed(msgNext, timeDifferent);
        } else {
            finish();
        }
    }

    private void finish() {//计时结束后的处理，目前为空
    }
}
