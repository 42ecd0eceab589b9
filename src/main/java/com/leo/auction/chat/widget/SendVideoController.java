/*
 * Sends a video chat message in two stages. sendVideoMessage refuses a path already in
 * Constants.UPLOADING_VIDEOS. Otherwise it builds a VideoLoadPreviewModel, has
 * SendVideoPreviewController save a local placeholder row and starts loadVideoResource. That
 * method registers the path in the shared map, fetches storage credentials through OssTokenUtils
 * and uploads the file with OssVideoUtils; on success the placeholder is removed and
 * sendMessageVidio sends the real video message. The map is shared process state: an entry marks
 * an upload as live, and clearVideoPreviewCache marks every entry failed and empties the map.
 */
package com.leo.auction.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.cameralibrary.util.ToastUtils;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgFrom;
import com.hyphenate.easeui.model.msg.MsgVideoBean;
import com.hyphenate.easeui.model.msg.VideoLoadPreviewModel;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.publish.DecryOssDataModel_table;
import com.leo.auction.chat.Constant;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ossUpload.OssTokenUtils;
import com.leo.auction.utils.ossUpload.OssVideoUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 聊天界面 发送预览图和视频 控制层
 */
public class SendVideoController {

    /**
     * Set by sendVideoMessage and refreshed by sendMessageVidio, so sendVideoMessage must run
     * first on an instance.
     */
    private EaseChatMessageList messageList;

    public void sendVideoMessage(Context context, int evenType, ReleaseVideoModel videoModel, String duration, String useName, EaseChatMessageList messageList) {
        this.messageList = messageList;

        //是否在上传中
        if (Constants.UPLOADING_VIDEOS.get(videoModel.getVideoPath()) != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("该资源正在上传中,请稍后....");
                }
            });
            // A repeat send of a path whose upload is still in the map only shows the toast; the
            // cast above requires context to be an Activity.
            return;
        }

        // id is a fresh UUID that becomes the placeholder row's message id, so onUploadSuccess and
        // onUploadError can find that row again.
        VideoLoadPreviewModel videoLoadPreviewModel = new VideoLoadPreviewModel();
        videoLoadPreviewModel.preview = videoModel.getImgPath2();
        videoLoadPreviewModel.recordTime = duration;
        videoLoadPreviewModel.id = UUID.randomUUID().toString();
        videoLoadPreviewModel.loadPath = videoModel.getVideoPath();
        videoLoadPreviewModel.toChatUsername = useName;
        videoLoadPreviewModel.chatType = evenType;
        videoLoadPreviewModel.width = videoModel.getWidth();
        videoLoadPreviewModel.height = videoModel.getHeight();
        // The placeholder is saved before the upload starts, so it is in the list while the file
        // uploads.
        SendVideoPreviewController.getInstance().sendMessageVideoPreviewToMessageDB(evenType,useName,videoLoadPreviewModel, messageList);
        loadVideoResource(context, videoLoadPreviewModel);
    }


    /**
     * Uploader for the latest loadVideoResource call; replaced on each call.
     */
    OssVideoUtils ossVideoUtils;

    /**
     * 发送视频
     *
     * @param context
     */
    public void loadVideoResource(Context context, VideoLoadPreviewModel videoLoadPreviewModel) {

        ossVideoUtils = new OssVideoUtils();
        // Registered before the credential request, so a repeat send is refused while the
        // credentials are still being fetched.
        Constants.UPLOADING_VIDEOS.put(videoLoadPreviewModel.loadPath, videoLoadPreviewModel);
        ossVideoUtils.setFragment(true);
        OssTokenUtils.getInstance().getOSSData(new OssTokenUtils.IOssToken() {
            @Override
            public void onError() {
                // Credential failure marks the placeholder failed and frees the path, so the same
                // video can be sent again.
                ToastUtils.showShort("oss数据获取有误");
                //设置视频上传失败
                SendVideoPreviewController.getInstance().onUploadError(videoLoadPreviewModel);
                Constants.UPLOADING_VIDEOS.remove(videoLoadPreviewModel.loadPath);
            }

            @Override
            public void onSuccess(DecryOssDataModel_table ossData) {
                ossVideoUtils.initOssOption(context,
                        ossData.getAccessKeyId(),
                        ossData.getSecret(),
                        "",
                        ossData.getEndPoint(),
                        ossData.getBucketName());

                // domain is joined with the returned object path using File.separator, which is
                // "/" on Android; for example domain "d" and picUrl "v.mp4" give "d/v.mp4".
                String domain = ossData.getDomain();
                ossVideoUtils.sendUpFileRequest(new File(videoLoadPreviewModel.loadPath), Constants.Api.OSS_FOLDER_IMG_GOODS, "",true, (picUrl, tag) -> {

                    // If the entry is gone, for example after clearVideoPreviewCache, the finished
                    // upload is dropped and no message is sent.
                    if(Constants.UPLOADING_VIDEOS.get(videoLoadPreviewModel.loadPath) == null){
                        return;
                    }
                    // Passes the model stored in the map, then removes the entry before building
                    // the real message.
                    SendVideoPreviewController.getInstance().onUploadSuccess(Constants.UPLOADING_VIDEOS.get(videoLoadPreviewModel.loadPath));
                    Constants.UPLOADING_VIDEOS.remove(videoLoadPreviewModel.loadPath);

                    MsgVideoBean msgVideoBean = new MsgVideoBean();
                    msgVideoBean.content = domain + File.separator + picUrl;
                    msgVideoBean.filePath = videoLoadPreviewModel.loadPath;
                    // recordTime must be a numeric string: "12.5" gives 12.5, while a non-numeric
                    // value makes Double.valueOf throw NumberFormatException.
                    msgVideoBean.len = Double.valueOf(videoLoadPreviewModel.recordTime);
                    sendMessageVidio(videoLoadPreviewModel.toChatUsername, msgVideoBean, videoLoadPreviewModel.chatType);
                });

            }
        });
    }

    //清理操作
    public void clearVideoPreviewCache() {
        // Returns at once when the map is null or empty.
        if (Constants.UPLOADING_VIDEOS == null || Constants.UPLOADING_VIDEOS.size() == 0) {
            return;
        }

        Set<Map.Entry<String, VideoLoadPreviewModel>> entries = Constants.UPLOADING_VIDEOS.entrySet();
        Iterator<Map.Entry<String, VideoLoadPreviewModel>> iterator = entries.iterator();
        Log.e("VideoPreviewCache", "clearVideoPreviewCache");
        while (iterator.hasNext()) {
            Map.Entry<String, VideoLoadPreviewModel> next = iterator.next();
            VideoLoadPreviewModel videoLoadPreviewModel = next.getValue();
            Log.e("VideoPreviewCache", "clearVideoPreviewCache:"+ videoLoadPreviewModel.id);

            // Each pending placeholder is marked failed, then the whole map is cleared, so an
            // upload that finishes later is ignored by the check in its callback.
            SendVideoPreviewController.getInstance().onUploadError(videoLoadPreviewModel);
        }
        Constants.UPLOADING_VIDEOS.clear();

    }

    //发送消息
    public void sendMessageVidio(String useName, MsgVideoBean msgAudBean, int evenType) {
        // Shorter form that passes null for msgId and the callback.
        sendMessageVidio(useName, msgAudBean, null, evenType, null);
    }

    public void sendMessageVidio(String useName, MsgVideoBean msgAudBean, String msgId, int evenType, EMCallBack emCallBack) {
        // Wraps the video in a MsgBaseModel of type video with the sender's profile and the
        // receiver info currently in Constant.ReceiveInfo. The model is serialised with Gson and
        // sent as the body of a text message to useName, the JSON form that LongMessageDialog
        // parses back.
        UserBean userBean = SPUtils.get().getUserBean(RxTool.getContext());
        //组装数据
        MsgBaseModel msgBaseModel = new MsgBaseModel();
        msgBaseModel.setId(UUID.randomUUID().toString());//产生的id 以保证数据唯一性
        msgBaseModel.setMsgid(UUID.randomUUID().toString());
        msgBaseModel.setType(MsgBaseModel.Type.video.toString());
        MsgFrom from = new MsgFrom();
        from.loginName = userBean.getHxId();
        from.headUrl = userBean.getHeadImg();
        from.remarkName = userBean.getNickname();
        msgBaseModel.data = msgAudBean;
        from.singleReceiveRemark = Constant.ReceiveInfo.alias;
        from.singleReceiveHeadPic = Constant.ReceiveInfo.avatar;
        from.singleReceiveUserId = Constant.ReceiveInfo.username;


        msgBaseModel.setSendUser(from);
        String msgJson = GsonUtils.toJson(msgBaseModel);
        LogUtil.e("视频数据----------" + msgJson);
        EMMessage message = EMMessage.createTxtSendMessage(msgJson, useName);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }
}
