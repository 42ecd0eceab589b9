/*
 * Manages the local placeholder row shown while a chat video uploads.
 * sendMessageVideoPreviewToMessageDB wraps a VideoLoadPreviewModel as a videoUploadPreview payload
 * and saves it straight into the local store as a sent text message marked SUCCESS, without
 * sending it. The row's id is the model's id: onUploadSuccess deletes the row by that id, and
 * onUploadError and onUploading look it up to rewrite its state attribute. Each change refreshes
 * the chat list, held through a weak reference.
 */
package com.leo.auction.chat.widget;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgFrom;
import com.hyphenate.easeui.model.msg.VideoLoadPreviewModel;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.chat.Constant;
import com.leo.auction.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 聊天界面 发送预览图和视频 控制层
 */
public class SendVideoPreviewController {
    /**
     * Singleton. messageListRef is set only by sendMessageVideoPreviewToMessageDB, and every refresh
     * here uses it, so that method must run first.
     */
    private static SendVideoPreviewController mController;

    /**
     * Created lazily under a class lock, with a second null check inside it.
     */
    public static SendVideoPreviewController getInstance() {
        if (mController == null) {
            synchronized (SendVideoPreviewController.class) {
                if (mController == null) {
                    mController = new SendVideoPreviewController();
                }
            }
        }
        return mController;
    }

    //只保存到本地数据库，不发信息
    public void sendMessageVideoPreviewToMessageDB(int evenType, String useName, VideoLoadPreviewModel videoLoadPreviewModel, EaseChatMessageList messageList) {
        // Held weakly so this long-lived singleton does not keep a closed chat screen's list in
        // memory.
        this.messageListRef = new WeakReference<>(messageList);
        //发送预览图
        UserBean userBean = SPUtils.get().getUserBean(RxTool.getContext());

        MsgBaseModel baseModel = new MsgBaseModel();
        baseModel.setId(UUID.randomUUID().toString());//产生的id 以保证数据唯一性
        baseModel.setMsgid(UUID.randomUUID().toString());
        baseModel.setType(MsgBaseModel.Type.videoUploadPreview.toString());
        MsgFrom from = new MsgFrom();
        from.loginName = userBean.getHxId();
        from.headUrl = userBean.getHeadImg();
        from.remarkName = userBean.getNickname();
        // The whole preview model is the payload, so the row carries its preview path, size,
        // duration and upload path.
        baseModel.data = videoLoadPreviewModel;
        from.singleReceiveRemark = Constant.ReceiveInfo.alias;
        from.singleReceiveHeadPic = Constant.ReceiveInfo.avatar;
        from.singleReceiveUserId = Constant.ReceiveInfo.username;
        baseModel.setSendUser(from);

        // Passing the model's id as msgId ties the saved row to the id the upload callbacks look
        // up.
        sendMessageImportToMessageDBForSend(evenType, JSON.toJSONString(baseModel), useName, videoLoadPreviewModel.id);

    }


    //上传成功后，物理删除预览消息
    public void onUploadSuccess(VideoLoadPreviewModel msgImpChatModel) {
        // A null model, such as one already removed from the upload map, is ignored.
        if(msgImpChatModel == null) return;
        try {
            // Finds the conversation by recipient and deletes the placeholder; any exception here,
            // including one from the refresh, is caught and ignored.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(msgImpChatModel.toChatUsername);
            if (conversation != null) {
                conversation.removeMessage(msgImpChatModel.id);
            }
            onRefresh();

        } catch (Exception e) {
        }

    }

    //上传失败用
    public void onUploadError(VideoLoadPreviewModel msgImpChatModel) {
        if(msgImpChatModel == null) return;
        // Sets success to "2", stores the model as JSON in attrbute_video_upload_preview and saves
        // the message. If no stored message has this id, the model is still changed but nothing is
        // saved or refreshed.
        msgImpChatModel.success = "2";
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgImpChatModel.id);
        if (message == null) return;
        message.setAttribute("attrbute_video_upload_preview", JSON.toJSONString(msgImpChatModel));
        updateMessageToMessageDB(message);
        onRefresh();

    }

    //上传中用
    public void onUploading(VideoLoadPreviewModel msgImpChatModel) {
        if(msgImpChatModel == null) return;
        // Same steps as onUploadError, but with success set to "0".
        msgImpChatModel.success = "0";
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgImpChatModel.id);
        if (message == null) return;
        message.setAttribute("attrbute_video_upload_preview", JSON.toJSONString(msgImpChatModel));
        updateMessageToMessageDB(message);
        onRefresh();
    }


    private WeakReference<EaseChatMessageList> messageListRef;

    /**
     * 更新数据库，当前消息id
     *
     * @param message
     */
    protected void updateMessageToMessageDB(EMMessage message) {

        EMClient.getInstance().chatManager().updateMessage(message);
    }

    //数据库发送消息
    protected void sendMessageImportToMessageDBForSend(int evenType, String msg, String useName) {
        // Sent-side entry without a fixed id; a null msgId later gets a random UUID.
        sendMessageImportToMessageDBForSend(evenType, msg, useName, null);
    }

    protected void sendMessageImportToMessageDBForSend(int evenType, String msg, String useName, String msgId) {
        sendMessageImportToMessageDB(evenType, msg, false, useName, msgId);
    }

    //数据库接收消息
    protected void sendMessageImportToMessageDBForReceiver(int evenType, String msg, String useName) {
        // Receive-side entry; always gets a random id.
        sendMessageImportToMessageDB(evenType, msg, true, useName, null);
    }

    /**
     * Builds the message locally: sent rows get setTo, received rows setFrom. evenType 2 selects
     * group chat, and any other value keeps the default type. An empty or null msgId gets a random
     * UUID, status is forced to SUCCESS, and saveMessage stores it without sending.
     */
    private void sendMessageImportToMessageDB(int evenType, String msg, boolean isReceiver, String useName, String msgId) {
        EMMessage message;
        if (!isReceiver) {
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);//发送
            message.setTo(useName);
        } else {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);//接收
            message.setFrom(useName);
        }
        EMTextMessageBody body = new EMTextMessageBody(msg);
        if (evenType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(body);

        if (TextUtils.isEmpty(msgId)) {
            message.setMsgId(UUID.randomUUID().toString());
        } else {
            message.setMsgId(msgId);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        onRefresh();
    }

    protected void onRefresh() {
        // The weak reference yields null once the list has been collected, and then no refresh
        // happens.
        EaseChatMessageList list = messageListRef.get();
        if (list != null) {
            list.refresh();
        }
    }
}
