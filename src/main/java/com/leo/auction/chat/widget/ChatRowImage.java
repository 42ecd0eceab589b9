/*
 * Shows an image chat message as a rounded picture, choosing the received or sent layout by
 * message direction. onSetUpView() decodes the message data into MsgImgBean, loads its content URL
 * into the image view, and wires a download link. That link saves the picture to the image folder
 * and asks the media scanner to index it. Tapping the bubble opens the full image viewer for the
 * same URL.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.ImageUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.widget.PicDownLoadUtils;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgImgBean;
import com.hyphenate.easeui.widget.RadiusImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;

public class ChatRowImage extends EaseChatRow {

    private EMImageMessageBody imgBody;
    protected RadiusImageView imageView;
    private TextView tvDownLoad;
    private MsgImgBean msgImgBean;

    public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        tvDownLoad = findViewById(R.id.dowmload);
        percentageView = findViewById(R.id.percentage);
        imageView = findViewById(R.id.image);
        imageView.setCornerRadius(10);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        if(message.direct()== EMMessage.Direct.SEND){
            setMessageSendCallback();
        }
        // The data is turned into a fastjson string and read back with gson into MsgImgBean; when
        // that yields null the whole row is hidden and no download listener is set.
        msgImgBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()),MsgImgBean.class);
        if(msgImgBean==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        GlideUtils.setImageUrl(imageView,msgImgBean.getContent());
        tvDownLoad.setOnClickListener(v -> PicDownLoadUtils.downLoadPic(msgImgBean.getContent(), "tag", new PicDownLoadUtils.IPicDownLoad() {
            @Override
            public void onDownLoadSuccess(Bitmap response, String tag) {
                // The file name is the current time in milliseconds followed by the tag, so each
                // save gets a new name of the form <millis>tag.jpg inside the image folder.
                String imagPath = BaseGlobal.getImageFolder() + System.currentTimeMillis() + tag + ".jpg";
                ImageUtils.save(response, imagPath, Bitmap.CompressFormat.JPEG, false);
                // The scan broadcast makes the new JPEG visible to gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagPath)));
                ToastUtils.showShort("图片保存成功");
            }

            @Override
            public void onDownLoadFail(String errorText) {
                ToastUtils.showShort(errorText);
            }
        }));
    }

    @Override
    protected void onBubbleClick() {
        // Relies on msgImgBean having been set by onSetUpView(); the image view is passed along
        // with the content URL.
        ImageShowActivity.startImageActivity(activity,imageView,msgImgBean.getContent(),true);
    }
}
