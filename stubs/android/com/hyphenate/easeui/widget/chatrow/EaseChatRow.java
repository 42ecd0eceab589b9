/* Stands in for the Hyphenate chat UI kit's EaseChatRow (EaseUI is not served by any registry):
   one message's view in the chat list. A subclass inflates its layout and fills it; this base finds the
   layout's common views by their names (timestamp, iv_userhead, bubble), shows the time, the sender's
   avatar and, for a recalled message, a notice instead of the bubble, and passes clicks on. The text of
   a custom message is the JSON of a MsgBaseModel, parsed here into msgBaseModel. */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EaseChatRow extends LinearLayout {

    /** Messages further apart than this get their own time line. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;
    /** The attribute a recalled message carries. */
    private static final String ATTR_RECALLED = "withDrawMessageId";

    protected final Gson gson = new Gson();
    protected final LayoutInflater inflater;
    protected final Context context;
    protected final Activity activity;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected MsgBaseModel msgBaseModel;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView percentageView;

    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private EaseChatRowPresenter presenter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        if (findByName("timestamp") != null) {
            timeStampView = (TextView) findByName("timestamp");
        }
        userAvatarView = (ImageView) findByName("iv_userhead");
        bubbleLayout = findByName("bubble");
        onFindViewById();
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Binds the row to a message: called by the presenter each time the list shows it. */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener, EaseChatRowPresenter presenter) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.presenter = presenter;
        msgBaseModel = parse(message);
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private static MsgBaseModel parse(EMMessage message) {
        if (message.getType() != EMMessage.Type.TXT || message.getBody() == null) {
            return null;
        }
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        try {
            new JSONObject(text);
            return new Gson().fromJson(text, MsgBaseModel.class);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private void setUpBaseView() {
        boolean recalled = message.getStringAttribute(ATTR_RECALLED, null) != null;
        if (timeStampView != null) {
            if (recalled) {
                timeStampView.setText(message.direct() == EMMessage.Direct.SEND ? "你撤回了一条消息" : "对方撤回了一条消息");
                timeStampView.setVisibility(VISIBLE);
            } else if (showsTime()) {
                timeStampView.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        if (bubbleLayout != null) {
            bubbleLayout.setVisibility(recalled ? GONE : VISIBLE);
        }
        if (userAvatarView != null) {
            userAvatarView.setVisibility(recalled ? GONE : VISIBLE);
            String avatar = msgBaseModel != null && msgBaseModel.getSendUser() != null ? msgBaseModel.getSendUser().headUrl : null;
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(userAvatarView);
            }
        }
    }

    private boolean showsTime() {
        if (position == 0) {
            return true;
        }
        Object previous = adapter.getItem(position - 1);
        return !(previous instanceof EMMessage) || message.getMsgTime() - ((EMMessage) previous).getMsgTime() > TIME_GAP_MS;
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                    return;
                }
                if (presenter != null) {
                    presenter.onBubbleClick(message);
                }
                onBubbleClick();
            });
            bubbleLayout.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message, v);
                }
                return true;
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            });
        }
    }

    /** Redraws the row's state for the message, on the main thread. */
    public void updateView(final EMMessage msg) {
        activity.runOnUiThread(() -> onViewUpdate(msg));
    }

    /** Redraws the row whenever the message's send reports success, failure or progress. */
    protected void setMessageSendCallback() {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView(message);
            }

            @Override
            public void onError(int code, String error) {
                updateView(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                updateView(message);
            }
        });
    }

    /** A tap on the bubble that no listener took. */
    protected void onBubbleClick() {
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
