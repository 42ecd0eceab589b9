/*
 * Shows a bubble popup of copy, delete and recall actions anchored to a long-pressed chat message,
 * then performs the chosen action. initBuble stores the message, list, conversation and recipient
 * on the shared instance, parses the text body into a MsgBaseModel, decides which actions are
 * shown and calls findViewBule to build the popup. The popup's buttons call copyMsg, deleteMsg or,
 * after a confirmation dialog, cmdWithMsg. All three read the fields last stored by initBuble, so
 * initBuble must run before any of them. A lifecycle observer drops the stored list when its
 * activity is destroyed.
 */
package com.leo.auction.chat.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.model.msg.CmdWithModel;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgTextBean;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.leo.auction.R;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.chat.Constant;
import com.leo.auction.chat.util.Utils;
import com.leo.auction.dialog.CmdDialog;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击聊天item的长按事件
 */
public class LongMessageDialog {
    /**
     * Single shared instance; each initBuble call overwrites the fields below, so the actions work
     * on the most recently long-pressed message.
     */
    private static LongMessageDialog mController;
    protected ClipboardManager clipboard;
    public EMMessage longMessage;
    protected String toChatUsername;
    protected EMConversation conversation;
    private EaseChatMessageList messageList;

    /**
     * Created on first use under a class lock; the inner null check stops two threads that passed
     * the outer check from each creating one.
     */
    public static LongMessageDialog getInstance() {
        if (mController == null) {
            synchronized (LongMessageDialog.class) {
                if (mController == null) {
                    mController = new LongMessageDialog();
                }
            }
        }
        return mController;
    }

    public void initBuble(FragmentActivity context, EMMessage emMessage, EaseChatMessageList messageList, EMConversation conversation, String toChatUsername, View positonView) {
        this.longMessage = emMessage;
        this.messageList = messageList;
        // Clears messageList when the hosting activity is destroyed, but only if the field still
        // holds the list passed in this call, so a newer list set by a later initBuble is kept.
        // The observer also removes itself so it fires once.
        context.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (LongMessageDialog.this.messageList == messageList) {
                        LongMessageDialog.this.messageList = null;
                    }
                }
            }
        });
        this.conversation = conversation;
        this.toChatUsername = toChatUsername;
        // Starts from the recall rule in Utils; the code below can only switch recall off, never
        // on.
        boolean isShowRecallMessage = Utils.isShowRecallMessage(emMessage);

        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only TXT-type messages carry the JSON payload parsed here; a message of any other SDK
        // type opens no popup.
        if (emMessage.getType() == EMMessage.Type.TXT) {
            msgBaseModel = fromJsonClass(emMessage);
            // Returns without a popup when the text body is not valid JSON.
            if (msgBaseModel == null) return;
            UserBean userBean = SPUtils.get().getUserBean(context);

            //文本消息
            if (msgBaseModel.getSendUser().singleReceiveUserId.equals(userBean.getHxId())) {
                // Hides recall when the payload's singleReceiveUserId equals the current user's
                // id.
                isShowRecallMessage = false;
            }
            // Only plain text gets the copy entry. Audio, image, video, goods, order and school
            // show delete plus the recall choice made above. A videoUploadPreview placeholder, or
            // any unlisted type, opens no popup.
            if (MsgBaseModel.Type.text.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, true, isShowRecallMessage, positonView);
            }//录音
            else if (MsgBaseModel.Type.aud.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);
            }
            //图片
            else if (MsgBaseModel.Type.img.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);

            }
            //视频
            else if (MsgBaseModel.Type.video.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);
            } else if (MsgBaseModel.Type.goods.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);
            } else if (MsgBaseModel.Type.order.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);
            } else if (MsgBaseModel.Type.school.toString().equals(msgBaseModel.getType())) {
                findViewBule(context, false, isShowRecallMessage, positonView);
            } else if (MsgBaseModel.Type.videoUploadPreview.toString().equals(msgBaseModel.getType())) {
                //视频预览图占位
            }

        }
    }

    //删除
    public void deleteMsg() {
        // Removes the message from the conversation, refreshes the list, then deletes its ding
        // record; refresh() at the end refreshes the same list a second time.
        LogUtils.e("删除消息");
        conversation.removeMessage(longMessage.getMsgId());
        messageList.refresh();
        EaseDingMessageHelper.get().delete(longMessage);
        refresh();

    }

    //复制操作
    public void copyMsg() {
        //复制到剪切板
        MsgTextBean textBean = GsonUtils.fromJson(JSON.toJSONString(msgBaseModel.getData()), MsgTextBean.class);
        // The line above serialises the generic data field to JSON and reads it back as
        // MsgTextBean to get the text; if that yields null nothing is copied.
        if (textBean != null)
            clipboard.setPrimaryClip(ClipData.newPlainText(null, textBean.getContent()));
    }

    //撤回操作
    public void cmdWithMsg() {
        // Sends a withdrawMessage command to toChatUsername carrying a CmdWithModel (message id
        // plus receiver alias) as JSON in the withDrawMessageId attribute. It then stores the same
        // JSON on the local message and saves that update.
        LogUtils.e("撤回一条消息消息");
        CmdWithModel cmdWithModel = new CmdWithModel(longMessage.getMsgId(), Constant.ReceiveInfo.alias);
        // Only the Pair's second value is read; its first string is the same as the attribute key.
        Pair<String, String> cmd = new Pair<>("withDrawMessageId", GsonUtils.toJson(cmdWithModel));
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("withdrawMessage");
        cmdMessage.addBody(cmdBody);
        cmdMessage.setTo(toChatUsername);
        cmdMessage.setAttribute("withDrawMessageId", cmd.second);

        LogUtil.e("透传消息json===" + cmdMessage.getBody().toString());
        //清除会话消息成功发送透传消息
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
        // This attribute is set on the original message, not the command, and only after the
        // command has been handed to sendMessage.
        longMessage.setAttribute("withDrawMessageId", GsonUtils.toJson(cmdWithModel));
        EMClient.getInstance().chatManager().updateMessage(longMessage);
        refresh();

    }

    /**
     * Parsed payload of the current message, set by initBuble and read by copyMsg.
     */
    private MsgBaseModel msgBaseModel;


    private void refresh() {
        messageList.refresh();
    }


    /**
     * isCopy and iscmd decide whether the copy and recall entries are visible, while delete is
     * always shown. The bubble is a black BubbleLayout with 5dp corners and a 9dp pointer,
     * auto-positioned above or below positonView.
     */
    private void findViewBule(FragmentActivity context, boolean isCopy, boolean iscmd, View positonView) {
        View view = LayoutInflater.from(context).inflate(R.layout.buble_copy_delet_cmdwith, null);
        BubbleLayout bl = new BubbleLayout(context);
        bl.setBubbleColor(Color.BLACK);
        bl.setLookLength(Util.dpToPx(context, 9));
        bl.setLookWidth(Util.dpToPx(context, 9));
        bl.setBubbleRadius(Util.dpToPx(context, 5));
        BubbleDialog bubbleDialog = new BubbleDialog(context)
                .setBubbleContentView(view)
                .setClickedView(positonView)
                .setTransParentBackground()
                .setBubbleLayout(bl)
                .autoPosition(Auto.UP_AND_DOWN);
        TextView copyTv = view.findViewById(R.id.copy);
        TextView delTv = view.findViewById(R.id.del);
        TextView cmdTv = view.findViewById(R.id.cmdwith);
        copyTv.setVisibility(isCopy ? View.VISIBLE : View.GONE);
        cmdTv.setVisibility(iscmd ? View.VISIBLE : View.GONE);
        // Each button dismisses the bubble before acting, so the popup is gone before the list
        // refreshes.
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bubbleDialog.dismiss();
                copyMsg();
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bubbleDialog.dismiss();
                deleteMsg();
            }
        });
        cmdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bubbleDialog.dismiss();
                // Recall needs a second step: cmdWithMsg runs only from CmdDialog's item callback,
                // shown through XPopup.
                CmdDialog cmdDialog = new CmdDialog(context, new CmdDialog.ItemOnClick() {
                    @Override
                    public void onItemClick() {//撤回
                        cmdWithMsg();
                    }
                });
                new XPopup.Builder(context).asCustom(cmdDialog).show();

            }
        });
        bubbleDialog.show();

    }

    /**
     * The cast to EMTextMessageBody holds because initBuble calls this only for TXT messages.
     * Parsing with org.json first turns non-JSON text into a logged JSONException and a null
     * result.
     */
    private MsgBaseModel fromJsonClass(EMMessage message) {
        String message1 = ((EMTextMessageBody) message.getBody()).getMessage();

        try {
            JSONObject jsonObject = new JSONObject(message1);
            return GsonUtils.fromJson(jsonObject.toString(), MsgBaseModel.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
