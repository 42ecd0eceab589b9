/*
 * Uploads a recorded voice clip to object storage, then sends it as a chat message.
 * sendVoiceMessage creates a fresh OssAudioUtils and calls submitVoice. submitVoice checks the
 * network, fetches storage credentials, configures the uploader and uploads the local file. Only
 * after the upload succeeds does sendMessageAud wrap the clip's public URL in a JSON envelope and
 * send it as a text message.
 */
package com.leo.auction.chat.widget;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgFrom;
import com.hyphenate.easeui.model.msg.MsgVoiceBean;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.publish.DecryOssDataModel_table;
import com.leo.auction.chat.Constant;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ossUpload.OssAudioUtils;
import com.leo.auction.utils.ossUpload.OssTokenUtils;

import java.io.File;
import java.util.UUID;

public class SendVoiceController {

    /**
     * Created anew by each sendVoiceMessage call and read later inside the credential callback, so
     * it must be assigned before submitVoice runs.
     */
    private OssAudioUtils ossAudioUtils;

    public void sendVoiceMessage(final Context context, MsgVoiceBean audio,final String toChatUsername, EaseChatMessageList messageList){

        ossAudioUtils = new OssAudioUtils();
        submitVoice(context,audio,toChatUsername,messageList);
    }

    /**
     * 获取阿里缓存凭证
     */
    private void submitVoice(final Context context, final MsgVoiceBean audio, final String toChatUsername, final EaseChatMessageList messageList) {
        // Without a connection the user sees a toast, and neither credentials, upload nor message
        // are requested.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请打开网络连接");
            return;
        }
        OssTokenUtils.getInstance().getOSSData(new OssTokenUtils.IOssToken() {
            // On a credential failure nothing is uploaded or sent; only a toast is shown.
            @Override
            public void onError() {
                ToastUtils.showShort("语音发送失败");
            }

            @Override
            public void onSuccess(DecryOssDataModel_table ossData) {
                // Storage options are rebuilt from the freshly fetched credentials on every send,
                // with an empty string passed as the fourth argument.
                ossAudioUtils.initOssOption(context,ossData.getAccessKeyId(),ossData.getSecret(),"",ossData.getEndPoint(),ossData.getBucketName());
                // Captured as a final local so the inner upload listener can build the public URL
                // from it.
                final String domain = ossData.getDomain();
                ossAudioUtils.sendUpFileRequest(new File(audio.filePath), Constants.Api.OSS_FOLDER_IMG_GOODS, "", new OssAudioUtils.OssCompleteListener() {
                    @Override
                    public void upLoadSuccess(String picUrl, String tag) {
                        // The message carries the remote URL rather than the local path: the
                        // domain, a separator and the returned object path, so domain "d" and path
                        // "v/1.amr" give "d/v/1.amr".
                        audio.content = domain+ File.separator+picUrl;
                        sendMessageAud(toChatUsername,audio,messageList);
                    }
                });
            }
        });
    }

    /**
     * Wraps the voice bean in a MsgBaseModel of type "aud", with sender fields from the stored
     * login user and receiver fields from Constant.ReceiveInfo. It serializes the model to JSON
     * and sends it as a plain text message, so receivers must parse the JSON to recognise a voice
     * clip.
     */
    private void sendMessageAud(String toChatUsername,MsgVoiceBean audio,EaseChatMessageList messageList) {
        UserBean userBean = SPUtils.get().getUserBean(RxTool.getContext());
        MsgBaseModel baseModel = new MsgBaseModel();
        // id and msgid get two independent random UUIDs.
        baseModel.setId(UUID.randomUUID().toString());
        baseModel.setMsgid(UUID.randomUUID().toString());
        baseModel.setType("aud");
        MsgFrom msgFrom = new MsgFrom();
        msgFrom.loginName = userBean.getHxId();
        msgFrom.headUrl = userBean.getHeadImg();
        msgFrom.remarkName = userBean.getNickname();
        // Receiver details come from static Constant.ReceiveInfo, so it must describe the current
        // chat partner when the upload completes.
        msgFrom.singleReceiveRemark = Constant.ReceiveInfo.alias;
        msgFrom.singleReceiveHeadPic = Constant.ReceiveInfo.avatar;
        msgFrom.singleReceiveUserId = Constant.ReceiveInfo.username;
        baseModel.setSendUser(msgFrom);
        baseModel.setData(audio);
        String textJson = GsonUtils.toJson(baseModel);
        LogUtils.e("发送语音----------------" + textJson);
        EMMessage message = EMMessage.createTxtSendMessage(textJson, toChatUsername);
        // The send is issued without a status callback, and the list is refreshed right after so
        // the new message shows at once.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }
}
