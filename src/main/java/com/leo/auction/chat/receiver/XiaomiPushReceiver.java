/*
 * Handles taps on Xiaomi push notifications: after the base receiver has handled the tap, it
 * stores one field of the message content in shared preferences.
 */
package com.leo.auction.chat.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XiaomiPushReceiver extends EMMiMsgReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        JSONObject msgInfo = JSON.parseObject(miPushMessage.getContent());
        // The content is parsed as a JSON object. Its "f" string is committed synchronously under
        // pushUserId in the HMSPushReceiver preferences and replaces any earlier value.
        SPUtils.getInstance("HMSPushReceiver").put("pushUserId", msgInfo.getString("f"), true);
    }
}
