/* Stands in for the Hyphenate chat UI kit's EaseChatFragment (EaseUI is not served by any registry):
   the chat screen of one conversation (arguments "userId" and "chatType": 1 one-to-one, 2 group, 3 chat
   room). Built in code: a title bar, a lot card bar (hidden until the app fills it), the message list and
   the input menu. It sends through EMClient's chat manager, shows arriving messages and hands commands,
   clicks and rows to the app through its overrides and EaseChatFragmentHelper. */
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** What the app decides about the chat screen. */
    public interface EaseChatFragmentHelper {
        /** Before each message is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The title bar's details button (group chats). */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the app took the tap. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, View view);

        /** True keeps the kit from handling the item itself; the kit has no items of its own. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** At most one typing notice every this many milliseconds. */
    private static final long TYPING_NOTICE_GAP_MS = 5000;

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;

    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected LinearLayout ll_product_info;
    protected ImageView riv_product_icon;
    protected TextView tv_product_title;
    protected TextView tv_product_money;
    protected TextView tv_send_product;

    private EaseChatFragmentHelper chatFragmentHelper;

    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = (itemId, view) -> {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onExtendMenuItemClick(itemId, view);
        }
    };

    private long lastTypingNotice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /**
     * Builds the screen. roaming asks for the conversation's history from the server; the
     * in-memory client keeps all of it already, so there is nothing more to fetch.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(productBar(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private View productBar(Context context) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        ll_product_info = new LinearLayout(context);
        ll_product_info.setGravity(Gravity.CENTER_VERTICAL);
        ll_product_info.setPadding(pad, pad, pad, pad);
        ll_product_info.setBackgroundColor(Color.rgb(0xf7, 0xf7, 0xf7));
        ll_product_info.setVisibility(View.GONE);
        riv_product_icon = new ImageView(context);
        riv_product_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ll_product_info.addView(riv_product_icon, new LinearLayout.LayoutParams(6 * pad, 6 * pad));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        tv_product_title = new TextView(context);
        tv_product_title.setTextColor(Color.BLACK);
        tv_product_title.setMaxLines(2);
        tv_product_money = new TextView(context);
        tv_product_money.setTextColor(Color.RED);
        texts.addView(tv_product_title);
        texts.addView(tv_product_money);
        ll_product_info.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tv_send_product = new TextView(context);
        tv_send_product.setText("发送拍品");
        tv_send_product.setTextColor(Color.RED);
        tv_send_product.setPadding(pad, pad / 2, pad, pad / 2);
        ll_product_info.addView(tv_send_product);
        return ll_product_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            chatType = args.getInt("chatType", 1);
            toChatUsername = args.getString("userId");
        }
        clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        initData();
        setUpView();
    }

    /** The app's own set-up, after the views exist and before setUpView. */
    protected void initData() {
    }

    protected void setUpView() {
        // The title is the raw chat id in this stub, while EaseUI shows the user's nickname in a
        // one-to-one chat or the group's name in a group chat.
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        if (chatType == 2) {
            titleBar.setRightLayoutClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            });
        }
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onVoiceRecorded(String filePath, int length) {
                sendVoiceMessage(filePath, length);
            }
        });
        if (turnOnTyping()) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    sendTypingNotice();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /** Whether the other side is told, by a "TypingBegin" command, that this user is typing. */
    protected boolean turnOnTyping() {
        return false;
    }

    private void sendTypingNotice() {
        long now = System.currentTimeMillis();
        if (chatType != 1 || now - lastTypingNotice < TYPING_NOTICE_GAP_MS) {
            return;
        }
        lastTypingNotice = now;
        EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.CMD);
        notice.addBody(new EMCmdMessageBody("TypingBegin"));
        notice.setTo(toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(notice);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Closes an open input panel, or else the screen. */
    public void onBackPressed() {
        if (inputMenu == null || inputMenu.onBackPressed()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    protected void sendTextMessage(String content) {
        if (content != null && content.length() > 0) {
            sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        }
    }

    /** The in-memory client has no voice messages of its own; the app sends voice its own way. */
    protected void sendVoiceMessage(String filePath, int length) {
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendVideoMessage(Uri.fromFile(new File(videoPath)), thumbPath, videoLength);
    }

    protected void sendVideoMessage(Uri videoUri, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoUri, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        sendMessage(EMMessage.createFileSendMessage(uri, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // Only group chats get their chat type set in this stub, so chat room messages (chatType
        // 3) keep the default type; EaseUI also marks those as ChatRoom messages.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /** Puts "@username " into the text of a group chat. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != 2 || username == null) {
            return;
        }
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.append((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Only a message whose sender equals the chat id refreshes the screen in this stub.
            // EaseUI also matches the recipient or the conversation id, which is how messages in a
            // group or chat room reach their screen.
            if (toChatUsername != null && toChatUsername.equals(message.getFrom())) {
                conversation.markAllMessagesAsRead();
                messageList.refresh();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
