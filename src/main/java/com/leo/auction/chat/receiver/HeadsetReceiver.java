/*
 * Reports headset plug changes. It reads the state, name and microphone extras, logs the result
 * and shows it as a short toast.
 */
package com.leo.auction.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

/*
* 耳机插拔时广播监听状态
* */
public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean headSetPlugged = false;
        // A missing extra defaults to 0, so an absent state or microphone value is reported as
        // unplugged.
        if (intent.getIntExtra("state", 0) == 0) {
            headSetPlugged = false;
        } else {
            headSetPlugged = true;
        }

        String headsetName = intent.getStringExtra("name");

        boolean micPlugged = false;
        if (intent.getIntExtra("microphone", 0) == 0) {
            micPlugged = false;
        } else {
            micPlugged = true;
        }

        String info = String.format("耳机插入: %b, 有麦克风: %b", headSetPlugged, micPlugged);
        EMLog.d("HeadsetReceiver", info);
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
