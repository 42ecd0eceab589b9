/*
 * Acts as a broadcast channel that tells open chat screens to refresh. Callers send one of two
 * actions through the application context. Subclasses registered with registerReceiver receive
 * both actions and decide in onReceive what each one means. Register and unregister calls must be
 * paired with the same receiver object.
 */
package com.leo.auction.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @Description：用于聊天室页面消息刷新
 */

public abstract class ChatConversionReceiver extends BroadcastReceiver {

    /**
     * Each action name is the fully qualified class name with the suffix appended directly, with
     * no separator.
     */
    public final static String ACTION_REFRESH = ChatConversionReceiver.class.getName() + "ACTION_REFRESH";         //查询列表刷新
    public final static String ACTION_REFRESH_LAST = ChatConversionReceiver.class.getName() + "ACTION_REFRESH_LAST";//刷新最后一条信息

    public static void registerReceiver(Context context, ChatConversionReceiver agreeReceiver) {
        try {
            IntentFilter myIntentFilter = new IntentFilter();

            myIntentFilter.addAction(ACTION_REFRESH);
            myIntentFilter.addAction(ACTION_REFRESH_LAST);

            // Registering on the application context keeps the receiver active beyond the caller's
            // own lifecycle, until unregisterReceiver is called; any exception raised here is
            // swallowed.
            context.getApplicationContext().registerReceiver(agreeReceiver, myIntentFilter);
        } catch (Exception e) {
        }
    }

    public static void unregisterReceiver(Context context, ChatConversionReceiver agreeReceiver) {
        try {
            context.getApplicationContext().unregisterReceiver(agreeReceiver);
        } catch (Exception e) {
        }
    }

    public static void sendRefreshBroadCastAction(Context context) {
        Intent mIntent = new Intent(ACTION_REFRESH);
        context.getApplicationContext().sendBroadcast(mIntent);
    }

    public static void sendRefreshLastItemBroadCastAction(Context context) {
        Intent mIntent = new Intent(ACTION_REFRESH_LAST);
        context.getApplicationContext().sendBroadcast(mIntent);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
