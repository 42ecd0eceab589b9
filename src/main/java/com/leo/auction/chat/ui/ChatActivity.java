/*
 * Hosts one chat screen for a single user or group id. onCreate reads the userId extra, passes the
 * launch extras to a ChatFragment and registers for ChatConversionReceiver broadcasts. initViews
 * then adds local broadcasts for contact and group changes. Every broadcast this screen hears
 * refreshes the fragment's message list, and onDestroy removes both registrations.
 */
package com.leo.auction.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.chat.db.InviteMessgeDao;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.receiver.ChatConversionReceiver;
import com.leo.auction.http.Constants;

/**
 * 聊天页面 activity
 */
public class ChatActivity extends BaseActivity {
    /**
     * Points at the live instance between onCreate and onDestroy and is null otherwise.
     */
    public static ChatActivity activityInstance;
    private ChatFragment chatFragment;
    String toChatUsername;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    private InviteMessgeDao inviteMessgeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar(R.color.white);
        activityInstance = this;
        // 聊天人或群组id
        toChatUsername = getIntent().getExtras().getString("userId");
        // Both the username read above and this fragment need a launch intent whose extras contain
        // userId, as both newIntance methods provide. The fragment gets the same bundle, so
        // chatType and any extra_product_info_id reach it as well.
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        ChatConversionReceiver.registerReceiver(this,  mChatConversionReciver);
    }

    /**
     * Both actions trigger a full list refresh. The null checks cover broadcasts that arrive
     * before the fragment or its message list exists.
     */
    private ChatConversionReceiver mChatConversionReciver = new ChatConversionReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chatFragment == null) {
                return;
            }
            if (ChatConversionReceiver.ACTION_REFRESH.equals(intent.getAction())) {      //列表刷新
                if (chatFragment != null && chatFragment.chatMessageList != null) {
                    LogUtil.e("刷新");
                    chatFragment.chatMessageList.refresh();
                }
            } else if (ChatConversionReceiver.ACTION_REFRESH_LAST.equals(intent.getAction())) {//刷新最后一条数据
                if (chatFragment != null && chatFragment.chatMessageList != null) {
                    LogUtil.e("刷新");
                    chatFragment.chatMessageList.refresh();
                }
            }
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The local receiver is created here rather than in onCreate, so broadcastManager is set
        // only after initViews has run.
        registerBroadcastReceiver();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    private void   registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // These two actions reach this screen only when they are sent through
        // LocalBroadcastManager, not through Context.sendBroadcast.
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (chatFragment != null && chatFragment.chatMessageList != null) {
                    chatFragment.chatMessageList.refresh();
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver(){
        // Requires registerBroadcastReceiver to have run first; until then broadcastManager is
        // still null.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        // Clears the shared upload list held in Constants, which drops every entry whichever
        // screen added it.
        Constants.UPLOADING_VIDEOS.clear();
        unregisterBroadcastReceiver();
        ChatConversionReceiver.unregisterReceiver(this, mChatConversionReciver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // For the same partner the intent goes to the default handling and this page stays open. A
        // different or missing userId finishes this page and starts a new one for the new partner,
        // so only one chat page exists at a time.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the fragment; super is not called, so this method
        // itself never closes the activity.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * 打开普通聊天界面
     *
     * @param context
     * @param easeUser
     * @param ChatType
     */
    public static void newIntance(Context context,EaseUser easeUser,int ChatType) {
        // userId is the key that both onCreate and onNewIntent read.
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("userId", easeUser.getUsername());
        intent.putExtra("chatType", ChatType);
        context.startActivity(intent);
    }

    /**
     * 打开带有商品 卡片的聊天界面
     *
     * @param context
     * @param easeUser
     * @param ChatType
     * @param imProductModel
     */
    public static void newIntance(Context context, EaseUser easeUser, int ChatType, IMProductModel imProductModel) {
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("userId", easeUser.getUsername());
        intent.putExtra("chatType", ChatType);
        // Because IMProductModel is Serializable, this call resolves to the Serializable putExtra
        // overload, and the card travels in the extras to the fragment.
        intent.putExtra("extra_product_info_id", imProductModel);
        context.startActivity(intent);
    }

}
