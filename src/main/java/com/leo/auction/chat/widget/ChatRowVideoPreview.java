/*
 * Shows the sender's own video while its upload is pending or has failed, using a local file and
 * preview image rather than a remote URL. onSetUpView() reads the preview model from a message
 * attribute, falling back to the message data. It then sets a status label from the model's
 * success flag and from the shared UPLOADING_VIDEOS map. Tapping the bubble plays the local file
 * at loadPath.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.alibaba.fastjson.JSON;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.settings.FileUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.VideoLoadPreviewModel;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.DensityUtils;

public class ChatRowVideoPreview extends EaseChatRow {
    private static final String TAG = "EaseChatRowVideo";
    private ImageView imageView;
    private TextView sizeView;
    private TextView timeLengthView;
    private ImageView playView;
    private ContentLoadingProgressBar progressPlaying;
    private TextView vPlay;
    private VideoLoadPreviewModel vidio;

    public ChatRowVideoPreview(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only the sent layout is used for this row, whatever the message direction.
        inflater.inflate(R.layout.ease_row_sent_video_preview, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = findViewById(R.id.chatting_content_iv);
        sizeView = findViewById(R.id.chatting_size_iv);
        timeLengthView = findViewById(R.id.chatting_length_iv);
        playView = findViewById(R.id.chatting_status_btn);
        vPlay = findViewById(R.id.play_status);
        percentageView = findViewById(R.id.percentage);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        String videoStr = message.getStringAttribute("attrbute_video_upload_preview","");
        // The "attrbute_video_upload_preview" attribute is used when it is non-empty; otherwise
        // the message data is serialized to JSON and parsed into the same model with fastjson.
        vidio = JSON.parseObject(TextUtils.isEmpty(videoStr)?JSON.toJSONString(msgBaseModel.getData()):videoStr,VideoLoadPreviewModel.class);
        if(vidio == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        vPlay.setVisibility(VISIBLE);
        // A success value of "2" always shows the retry text; other values show it only when no
        // upload is tracked for loadPath. Both retry branches set tag 1 on the label, and the
        // uploading branch leaves its tag as it was.
        if(vidio.success.equals("2")){
            vPlay.setText("点击重新上传");
            vPlay.setTag(1);
        }else {
            // Constants.UPLOADING_VIDEOS holds an entry under loadPath while that upload is in progress. With
            // no entry, the upload is treated as stopped and the retry prompt is shown.
            if (Constants.UPLOADING_VIDEOS != null && Constants.UPLOADING_VIDEOS.get(vidio.loadPath) != null) {
                vPlay.setText("上传中,等待发送");
            } else {
                vPlay.setText("点击重新上传");
                vPlay.setTag(1);
            }
        }
        // The preview image is loaded only while the local video file still exists; otherwise the
        // image view is left as it was.
        if(!TextUtils.isEmpty(vidio.loadPath)&&FileUtils.isFileExists(vidio.loadPath)){
            GlideUtils.setImgCornersRaduio(imageView,vidio.preview,DensityUtils.dip2px(5));
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onBubbleClick() {
        VideoPlayerActivity.newIntance(context,vidio.loadPath,false);
    }

    /**
     * 获取视频第一帧
     */
    public Bitmap getBitmapFormUrl(String url) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            Bitmap bitmap = media.getFrameAtTime();
            // Released before returning on success; the catch below covers the failure path.
            media.release();
            return bitmap;
        } catch (Throwable e) {
            try {
                // Errors from this release are dropped so that the original throwable is the one
                // rethrown.
                media.release();
            } catch (Throwable ignored) {
            }
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions (e.g. from release()) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
