/*
 * Runs a chat screen on top of the EaseUI chat fragment. Every outgoing text, image and goods,
 * order or school card is wrapped in a JSON MsgBaseModel and sent as a plain text message, and the
 * same JSON is parsed back to choose a row presenter for each message. initData loads the
 * logged-in user and requests the peer's info, and only when that request succeeds are the
 * extend-menu items registered. setUpView wires the product banner and the media upload helper.
 * Picked images go from the compress callback to an OSS token fetch, then an upload, then
 * onOssUpResult, which sends the uploaded path. A recall is a CMD message whose
 * "withDrawMessageId" attribute carries the message id, and the receiving side stamps that
 * attribute on its own copy.
 */
package com.leo.auction.chat.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.model.msg.CmdWithModel;
import com.hyphenate.easeui.model.msg.MsgBaseModel;
import com.hyphenate.easeui.model.msg.MsgFrom;
import com.hyphenate.easeui.model.msg.MsgImgBean;
import com.hyphenate.easeui.model.msg.MsgOrderBean;
import com.hyphenate.easeui.model.msg.MsgProductBean;
import com.hyphenate.easeui.model.msg.MsgSchoolBean;
import com.hyphenate.easeui.model.msg.MsgTextBean;
import com.hyphenate.easeui.model.msg.MsgVoiceBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;
import com.leo.auction.R;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.publish.DecryOssDataModel_table;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.bean.other.HxOtherInfo;
import com.leo.auction.chat.Constant;
import com.leo.auction.chat.DemoHelper;
import com.leo.auction.chat.domain.RobotUser;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.widget.ChatImagePresenter;
import com.leo.auction.chat.widget.ChatProductPresenter;
import com.leo.auction.chat.widget.ChatTextPresenter;
import com.leo.auction.chat.widget.ChatVideoPresenter;
import com.leo.auction.chat.widget.ChatVideoPresenterPreview;
import com.leo.auction.chat.widget.ChatVoicePresenter;
import com.leo.auction.chat.widget.LongMessageDialog;
import com.leo.auction.chat.widget.SendVideoController;
import com.leo.auction.chat.widget.SendVoiceController;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ossUpload.IMUploadSingleMediaUtils;
import com.leo.auction.utils.ossUpload.OssTokenUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.web.AgentWebActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, IMUploadSingleMediaUtils.IChoosePic {
    /**
     * 选择文件调用
     */
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * Request codes share one onActivityResult; REQUEST_CODE_CONTEXT_MENU is matched on its result
     * code (1 copy, 2 delete, 4 recall), while the others are matched only when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Used as the request code for both the goods picker and the school web page, so both results
     * arrive in the same SEND_PRODUCT branch of onActivityResult, which reads
     * "extra_product_info_id".
     */
    public static final int SEND_PRODUCT = 20;

    /**
     * 消息撤回
     */
    public static final String TYPE_RECALL_CMD = "withdrawMessage";

    /**
     * These mirror the literal ids passed to registerExtendMenuItem and switched on in
     * onExtendMenuItemClick; that code uses the literals 1 to 5, so editing these constants alone
     * changes no behaviour.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_SEND_AUCTION = 3;
    static final int ITEM_SCHOOL = 4;
    static final int ITEM_VIDEO = 5;


    /**
     * Set in initData to the base class's messageList, so both names refer to the same list view.
     */
    protected EaseChatMessageList chatMessageList;

    private boolean isRobot;
    /**
     * Stays null until getOtherInfo succeeds; sendMyMeassge checks for null before reading the
     * shop uri for goods cards.
     */
    private HxOtherInfo.DataBean hxOtherInfoData;
    private SendVoiceController sendVoiceController;
    /**
     * Read from the "extra_product_info_id" fragment argument; when null the product banner is
     * hidden.
     */
    private IMProductModel imProductModel;
    /**
     * Loaded in initData and read by setBaseMsg and registerMyExtendMenuItem, so those must run
     * only after it is non-null.
     */
    public UserBean userBean;
    private SendVideoController sendVideoController;

    /**
     * Message roaming is requested only when the model setting is on and the chat type is not 3;
     * for example, a group chat (type 2) with roaming enabled passes true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 3: chat room
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming() && (chatType != 3));
    }

    @Override
    protected boolean turnOnTyping() {
        // The typing indicator follows the user's setting in the shared model.
        return DemoHelper.getInstance().getModel().isShowMsgTyping();
    }

    @Override
    protected void initData() {
        // If no user is stored the screen is closed before the peer request and the controllers
        // are created, so the rest of the fragment must not assume they exist in that case.
        userBean = SPUtils.get().getUserBean(getActivity());
        if (userBean == null) {
            onBackPressed();
            return;
        }
        // Asynchronous: the extend menu stays without the custom items until the peer info
        // arrives.
        getToChatInfo();
        sendVoiceController = new SendVoiceController();
        sendVideoController = new SendVideoController();
        // Keeps a second reference to the base list for use by subclasses and helpers.
        chatMessageList = messageList;

    }

    private void getToChatInfo() {
        // Only a response whose result reports success stores the peer data and registers the menu
        // items; a null body or a failed result leaves hxOtherInfoData null.
        ApiHttp.getOtherInfo(toChatUsername, new JsonCallback<HxOtherInfo>() {

            @Override
            public void onSuccess(Response<HxOtherInfo> response) {

                HxOtherInfo hxOtherInfo = response.body();
                if (hxOtherInfo != null) {
                    if (hxOtherInfo.getResult().isSuccess()) {
                        hxOtherInfoData = hxOtherInfo.getData();
                        registerMyExtendMenuItem(hxOtherInfoData);
                    }
                }

            }
        });
    }


    private IMUploadSingleMediaUtils imUploadSingleMediaUtils;

    /**
     * isRobot is decided before super.setUpView runs, so the base setup can already see it; only
     * single chats (type 1) are checked against the robot map.
     */
    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);

        if (chatType == 1) { // 单聊
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();

        // The back arrow goes through onBackPressed, the same exit path initData uses.
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());

        // set click listener
        if (chatType == 2) {
            // 获取atme的搜集，没实现
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // The caller may pass a product, order or school model here; a shopUri of "order" only
        // changes the button label, and the card type itself is chosen later in sendMyMeassge.
        imProductModel = (IMProductModel) getArguments().getSerializable("extra_product_info_id");
        if (imProductModel == null) {
            ll_product_info.setVisibility(View.GONE);
        } else {
            if (imProductModel.shopUri.equals("order")) {
                tv_send_product.setText("发送订单");
            }
            ll_product_info.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrlAllRadius(riv_product_icon, imProductModel.headimg, 5);
            tv_product_title.setText(imProductModel.title);
            tv_product_money.setText("￥" + imProductModel.showPrice);
        }
        // Sending also hides the banner, so the shown product can be sent from here only once per
        // screen.
        tv_send_product.setOnClickListener(v -> {
            sendMyMeassge(imProductModel);
            ll_product_info.setVisibility(View.GONE);

        });

        setImTitleData();
        imUploadSingleMediaUtils = new IMUploadSingleMediaUtils();
        // This fragment is registered as the IChoosePic callback, so compressed images, uploaded
        // paths and videos come back through onCompressedResult, onOssUpResult and
        // onCompressedResultViodeo.
        imUploadSingleMediaUtils.initChoosePic(getActivity(), Constants.Api.OSS_FOLDER_IMG_GOODS, this);
    }

    /**
     * Picks the card type from shopUri: "school" makes a school card, "order" makes an order card,
     * and any other value makes a goods card in which shopUri is stored as the product instance
     * code; for example, shopUri "P123" sends a goods card with productInstanceCode "P123".
     */
    private void sendMyMeassge(IMProductModel imProductModel) {
        MsgBaseModel msgBaseModel;
        if (imProductModel.shopUri.equals("school")) {
            msgBaseModel = setBaseMsg(MsgBaseModel.Type.school.toString());
            MsgSchoolBean schoolBean = new MsgSchoolBean();
            schoolBean.headimg = imProductModel.headimg;
            schoolBean.title = imProductModel.title;
            schoolBean.subTitle = imProductModel.showPrice;
            // agentPrice and goodsId must hold integer strings here; any other text makes
            // Integer.valueOf throw NumberFormatException and nothing is sent.
            schoolBean.redirectType = Integer.valueOf(imProductModel.agentPrice);
            schoolBean.strategyId = Integer.valueOf(imProductModel.goodsId);
            msgBaseModel.setData(schoolBean);

        } else if (imProductModel.shopUri.equals("order")) {
            msgBaseModel = setBaseMsg(MsgBaseModel.Type.order.toString());
            MsgOrderBean orderBean = new MsgOrderBean();
            orderBean.title = imProductModel.title;
            orderBean.headimg = imProductModel.headimg;
            orderBean.orderCode = imProductModel.goodsId;
            orderBean.price = imProductModel.showPrice;
            msgBaseModel.setData(orderBean);

        } else {
            msgBaseModel = setBaseMsg(MsgBaseModel.Type.goods.toString());
            MsgProductBean productBean = new MsgProductBean();
            productBean.headimg = imProductModel.headimg;
            productBean.price = imProductModel.showPrice;
            productBean.title = imProductModel.title;
            productBean.productInstanceCode = imProductModel.shopUri;
            // The goods card's own shopUri comes from the peer info, so it is null until
            // getToChatInfo has succeeded.
            productBean.shopUri = hxOtherInfoData == null ? null : hxOtherInfoData.getShopUri();
            msgBaseModel.setData(productBean);
        }

        // All three card types go through the same JSON path as text, which is what lets
        // getCustomChatRowType recognise them later.
        sendMsgBaesModel(msgBaseModel);
    }

    @Override
    protected void sendTextMessage(String content) {

        LogUtil.e("content" + content);
        if (EmptyUtils.isEmpty(content)) {
            return;
        }

        MsgBaseModel msgBaseModel = setBaseMsg(MsgBaseModel.Type.text.toString());
        MsgTextBean msgTextBean = new MsgTextBean();
        msgTextBean.setContent(content);
        msgBaseModel.setData(msgTextBean);

        sendMsgBaesModel(msgBaseModel);
    }

    /**
     * The argument is the uploaded OSS path, not a local file; only that string travels inside the
     * JSON, so the receiver loads the image from it.
     */
    protected void sendMyImg(String imagePath) {
        if (EmptyUtils.isEmpty(imagePath)) {
            return;
        }
        MsgBaseModel msgBaseModel = setBaseMsg(MsgBaseModel.Type.img.toString());
        MsgImgBean imgBean = new MsgImgBean();
        imgBean.content = imagePath;
        msgBaseModel.setData(imgBean);

        sendMsgBaesModel(msgBaseModel);
    }


    @Override
    protected void sendVoiceMessage(String filePath, int length) {

        MsgVoiceBean aud = new MsgVoiceBean();
        aud.len = length;
        aud.filePath = filePath;
        sendVoiceController.sendVoiceMessage(getActivity(), aud, toChatUsername, messageList);
    }


    /**
     * Every custom message is a TXT message whose body is the Gson JSON of the model;
     * fromJsonClass reverses this when rows are built.
     */
    private void sendMsgBaesModel(MsgBaseModel baseModel) {
        String jsonstr = GsonUtils.toJson(baseModel);
        LogUtil.e("统一发送消息--------------" + jsonstr);
        EMMessage message = EMMessage.createTxtSendMessage(jsonstr, toChatUsername);
        sendMessage(message);
    }


    /**
     * The title uses the static receiver alias when set and otherwise the chat id; for example, an
     * empty alias with toChatUsername "u42" gives "与u42聊天".
     */
    public void setImTitleData() {
        String titlename;
        if (EmptyUtils.isEmpty(Constant.ReceiveInfo.alias)) {
            titlename = toChatUsername;
        } else {
            titlename = Constant.ReceiveInfo.alias;
        }

        titleBar.setTitle("与" + titlename + "聊天");

    }


    /**
     * Photo (2), shoot (1) and video (5) are always added; goods (3) only when the peer has a shop
     * uri, and school (4) only when the current user is customer service.
     */
    protected void registerMyExtendMenuItem(HxOtherInfo.DataBean data) {
        inputMenu.registerExtendMenuItem("照片", R.drawable.btn_msg_picture_selector, 2, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("拍摄", R.drawable.btn_msg_photo_selector, 1, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("录像", R.drawable.btn_msg_photo_selector, 5, extendMenuItemClickListener);

        if (!EmptyUtils.isEmpty(data.getShopUri())) {
            inputMenu.registerExtendMenuItem("发送商品", R.drawable.btn_msg_vidio_selector, 3, extendMenuItemClickListener);
        }
        if (userBean.isCustomService()) {
            inputMenu.registerExtendMenuItem("超级学堂", R.drawable.btn_msg_school_selector, 4, extendMenuItemClickListener);
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case 1:
                imUploadSingleMediaUtils.goCarmer();
                break;
            case 2: //photo
                imUploadSingleMediaUtils.goSelectPhotoPager();

                break;
            case 3:
                //发送商品

                //跳转到商品选择界面
                Intent intent = new Intent(getActivity(), SendProductActivity.class);
                // Passes the peer's shop uri and the current banner model to the goods picker,
                // whose choice comes back under SEND_PRODUCT.
                intent.putExtra("touser", hxOtherInfoData.getShopUri());
                intent.putExtra("impromodel", imProductModel);
                startActivityForResult(intent, SEND_PRODUCT);
                break;
            case 4:
                //超级学堂
                Intent intent2 = new Intent(getActivity(), AgentWebActivity.class);
                intent2.putExtra("turl", Constants.WebApi.SCHOOL_SEND);
                intent2.putExtra("title", getResources().getString(R.string.super_school));
                // The school page reuses SEND_PRODUCT, so its result is sent through sendMyMeassge
                // like a chosen product.
                startActivityForResult(intent2, SEND_PRODUCT);
                break;
            case 5:

                imUploadSingleMediaUtils.goCarmerPager();

                break;
            default:

                break;
        }
        //keep exist extend menu
        return false;
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，这里不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            //获取消息body
            EMLog.d("EaseChatFragment", "receive command message");
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            final String action = cmdMsgBody.action();//获取自定义action

            EMLog.d("EaseChatFragment", String.format("Command：action:%s,message:%s", action, message.toString()));
            LogUtil.e("透传-----消息----onCmdMessageReceived---" + message.getBody().toString());
            CmdWithModel cmdWithModel = null;

            //消息撤回

            try {
                String cmdWithjson = message.getStringAttribute("withDrawMessageId");
                cmdWithModel = GsonUtils.fromJson(cmdWithjson, CmdWithModel.class);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (cmdWithModel == null) {
                continue;
            }
            // The recalled message must exist locally and share its sender with the command;
            // otherwise the local copy is left unchanged.
            EMMessage emMessage = EMClient.getInstance().chatManager().getMessage(cmdWithModel.getMessageId());
            if (emMessage == null) {
                continue;
            }
            if (!TextUtils.equals(emMessage.getFrom(), message.getFrom())) {
                continue;
            }
            // The local copy gets the same attribute with the model JSON and is persisted with
            // updateMessage, so the change survives reloading the conversation.
            emMessage.setAttribute("withDrawMessageId", GsonUtils.toJson(cmdWithModel));
            EMClient.getInstance().chatManager().updateMessage(emMessage);
        }


        // 刷新界面
        messageList.refresh();
        RxBus.get().post("refresh ");
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, View view) {

        // Long press opens LongMessageDialog, which gets the list, conversation and peer id to act
        // on the pressed message.
        LongMessageDialog.getInstance().initBuble(getActivity(), message, messageList, conversation, toChatUsername, view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("chatfragmewnt----------------------resultCode" + resultCode + "resultCode====" + requestCode + "Activity.RESULT_OK==" + Activity.RESULT_OK);

        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case 1:
                    //复制消息
                    LogUtils.e("复制消息");
                    // The body is cast to a text body; for the wrapped messages this copies the
                    // JSON string rather than the visible text.
                    ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;

                case 2:
                    LogUtils.e("删除消息");
                    //删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                case 4:
                    LogUtils.e("撤回一条消息消息");
                    //撤回一条消息消息

                    CmdWithModel cmdWithModel = new CmdWithModel(contextMenuMessage.getMsgId(), Constant.ReceiveInfo.alias);
                    // The recall carries the message id and the receiver alias under
                    // "withDrawMessageId", the key onCmdMessageReceived reads on the other side.
                    Pair<String, String> pair = new Pair<>("withDrawMessageId", GsonUtils.toJson(cmdWithModel));

                    //创建一条透传消息
                    final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    //自定义cmd消息体
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody(TYPE_RECALL_CMD);
                    //设置消息体
                    cmdMsg.addBody(cmdBody);
                    //设置要发给谁,用户username
                    cmdMsg.setTo(toChatUsername);
                    //设置消息attribute
                    cmdMsg.setAttribute(pair.first, pair.second);
                    LogUtil.e("透传消息json===" + cmdMsg.getBody().toString());
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);

                    // The sender's own copy is marked with the value "my" instead of the model
                    // JSON, and is persisted and redrawn right away.
                    contextMenuMessage.setAttribute("withDrawMessageId", "my");
                    EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);

                    messageList.refresh();
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //send the video
                    if (data != null) {
                        // A result that has a file path takes the first branch and returns; the
                        // uri branch runs only when the path is empty.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String uriString = data.getStringExtra("uri");
                        EMLog.d("EaseChatFragment", "path = " + videoPath + " uriString = " + uriString);
                        if (!TextUtils.isEmpty(videoPath)) {
                            // The thumbnail file is named "thvideo" plus the current milliseconds
                            // under the SDK video folder, so each pick writes a new file.
                            File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                // Kind 3 is ThumbnailUtils.MICRO_KIND; if anything here throws,
                                // the exception is logged and no video is sent.
                                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                                sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                                EMLog.e("EaseChatFragment", e.getMessage());
                            } finally {
                                CloseUtils.closeIOQuietly(fos);
                            }
                            return;
                        }
                        // For uri results the first frame is taken with MediaMetadataRetriever
                        // instead of ThumbnailUtils, and the retriever is released in finally.
                        Uri videoUri = UriUtils.getLocalUriFromString(uriString);
                        File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        MediaMetadataRetriever media = null;
                        try {
                            fos = new FileOutputStream(file);

                            media = new MediaMetadataRetriever();
                            media.setDataSource(getContext(), videoUri);
                            Bitmap frameAtTime = media.getFrameAtTime();
                            frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();

                            sendVideoMessage(videoUri, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (media != null) {
                                try {
                                    media.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            CloseUtils.closeIOQuietly(fos);
                        }
                    }

                    break;
                case REQUEST_CODE_SELECT_FILE: //send the file
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER:

                    if (data != null) {
                        String username = data.getStringExtra("username");
                        // Inserts the chosen user as an @ mention without the extra flag used by
                        // the long-press path.
                        inputAtUsername(username, false);
                    }
                    break;
                default:
                    break;
            }
        }

        // Any result with data sends the returned model, whether it came from the goods picker or
        // from the school page.
        if (requestCode == SEND_PRODUCT && data != null) {
            IMProductModel imProductModel = (IMProductModel) data.getSerializableExtra("extra_product_info_id");
            sendMyMeassge(imProductModel);
        }

    }

    /**
     * 聊天行为设置
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Supplies the row types and presenters built from the decoded JSON type.
        return new CustomChatRowProvider();
    }

    /**
     * No extra attributes are added to outgoing messages.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {
        // 2: group chat
        if (chatType == 2) {

            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }


    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-pressing an avatar inserts that user as an @ mention in the input.
        inputAtUsername(username);
    }

    @Override
    public void onCompressedResult(ReleaseImageModel albumOrCameraChooseData) {

        // A fresh OSS token is fetched for each compressed image; on error a toast is shown and
        // the image is not uploaded or sent.
        OssTokenUtils.getInstance().getOSSData(new OssTokenUtils.IOssToken() {
            @Override
            public void onError() {
                ToastUtils.showShort("oss数据有误");
            }

            @Override
            public void onSuccess(DecryOssDataModel_table ossData) {
                imUploadSingleMediaUtils.upReleaseImage(ossData, albumOrCameraChooseData);
            }
        });

    }

    @Override
    public void onOssUpResult(String ossPaths, String width, String height) {
        // Width and height are ignored, so the image card carries only the uploaded path.
        sendMyImg(ossPaths);
    }

    @Override
    public void onCompressedResultViodeo(ReleaseVideoModel compressVideoData, String recordTime) {

        // Compressed video is handed to SendVideoController together with the chat type, peer id
        // and list, which sends it and shows it.
        sendVideoController.sendVideoMessage(getActivity(), chatType, compressVideoData, recordTime, toChatUsername, messageList);

    }


    @Override
    public void onShowWait() {
    }

    @Override
    public void onHideWait() {
    }


    /**
     * 自定义聊天行为实现
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //number of different custom chat row types
            return 14;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                MsgBaseModel msgBaseModel = fromJsonClass(message);
                if (msgBaseModel == null) {
                    return 0;
                }

                if (MsgBaseModel.Type.text.toString().equals(msgBaseModel.getType())) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1;

                } else if (MsgBaseModel.Type.aud.toString().equals(msgBaseModel.getType())) {

                    return message.direct() == EMMessage.Direct.RECEIVE ? 7 : 6;

                } else if (MsgBaseModel.Type.img.toString().equals(msgBaseModel.getType())) {

                    return message.direct() == EMMessage.Direct.RECEIVE ? 5 : 2;
                } else if (MsgBaseModel.Type.video.toString().equals(msgBaseModel.getType())) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 9 : 8;
                } else if (MsgBaseModel.Type.goods.toString().equals(msgBaseModel.getType())) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 11 : 10;
                } else if (MsgBaseModel.Type.order.toString().equals(msgBaseModel.getType())) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 11 : 10;
                } else if (MsgBaseModel.Type.school.toString().equals(msgBaseModel.getType())) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 11 : 10;
                } else if (MsgBaseModel.Type.videoUploadPreview.toString().equals(msgBaseModel.getType())) {
                    return 12;
                }

            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {

            if (message.getType() == EMMessage.Type.TXT) {

                MsgBaseModel msgBaseModel = fromJsonClass(message);
                if (msgBaseModel == null) {
                    return null;
                }

                if (MsgBaseModel.Type.text.toString().equals(msgBaseModel.getType())) {
                    return new ChatTextPresenter();

                } else if (MsgBaseModel.Type.aud.toString().equals(msgBaseModel.getType())) {

                    return new ChatVoicePresenter();

                } else if (MsgBaseModel.Type.img.toString().equals(msgBaseModel.getType())) {
                    return new ChatImagePresenter();

                } else if (MsgBaseModel.Type.video.toString().equals(msgBaseModel.getType())) {

                    return new ChatVideoPresenter();

                } else if (MsgBaseModel.Type.goods.toString().equals(msgBaseModel.getType())) {

                    return new ChatProductPresenter();
                } else if (MsgBaseModel.Type.order.toString().equals(msgBaseModel.getType())) {

                    return new ChatProductPresenter();
                } else if (MsgBaseModel.Type.school.toString().equals(msgBaseModel.getType())) {

                    return new ChatProductPresenter();
                } else if (MsgBaseModel.Type.videoUploadPreview.toString().equals(msgBaseModel.getType())) {
                    return new ChatVideoPresenterPreview();
                }
            }
            return null;
        }
    }

    private MsgBaseModel fromJsonClass(EMMessage message) {
        // Casts the body to a text body; plain text that is not a JSON object makes JSONObject
        // throw JSONException, which is caught, and null is returned.
        if (message.getBody() == null) {
            return null;
        }
        String json = ((EMTextMessageBody) message.getBody()).getMessage();
        try {

            JSONObject jsonObject = new JSONObject(json);
            // Parsing with JSONObject first checks that the body is a JSON object before Gson maps
            // it to MsgBaseModel.
            return GsonUtils.fromJson(jsonObject.toString(), MsgBaseModel.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    private MsgBaseModel setBaseMsg(String type) {
        // Needs a non-null userBean; id and msgid are two separate random UUIDs, and the receiver
        // fields are copied from the static Constant.ReceiveInfo at call time.
        MsgBaseModel baseModel = new MsgBaseModel();

        baseModel.setId(UUID.randomUUID().toString());
        baseModel.setMsgid(UUID.randomUUID().toString());
        baseModel.setType(type);

        MsgFrom msgFrom = new MsgFrom();
        msgFrom.loginName = userBean.getHxId();
        msgFrom.headUrl = userBean.getHeadImg();
        msgFrom.remarkName = userBean.getNickname();
        msgFrom.singleReceiveRemark = Constant.ReceiveInfo.alias;
        msgFrom.singleReceiveHeadPic = Constant.ReceiveInfo.avatar;
        msgFrom.singleReceiveUserId = Constant.ReceiveInfo.username;

        baseModel.setSendUser(msgFrom);
        return baseModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void getoos() {
        OssTokenUtils.getInstance().getOSSData(new OssTokenUtils.IOssToken() {
            @Override
            public void onError() {
                ToastUtils.showShort("oss数据有误");
            }

            @Override
            public void onSuccess(DecryOssDataModel_table ossData) {
            }
        });
    }
}
