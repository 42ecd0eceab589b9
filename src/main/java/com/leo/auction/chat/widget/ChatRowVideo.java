/*
 * Shows a remote video chat message as a rounded thumbnail fetched through an OSS video snapshot
 * query, using the received or sent layout by direction. onSetUpView() decodes MsgVideoBean,
 * builds the thumbnail URL and wires a download link. Tapping the bubble plays the remote content
 * URL. The download path saves an mp4 and has the media scanner index it. getBitmapFormUrl()
 * instead reads a frame locally with MediaMetadataRetriever.
 */
package com.leo.auction.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.VideoDownLoadUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.msg.MsgVideoBean;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.utils.DensityUtils;

import java.io.File;

public class ChatRowVideo extends EaseChatRow {
    private static final String TAG = "EaseChatRowVideo";
    private ImageView imageView;
    private TextView sizeView;
    private TextView timeLengthView;
    private TextView tvDownLoad;
    private MsgVideoBean msgVideoBean;

    public ChatRowVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_video : R.layout.ease_row_sent_video, this);
    }

    @Override
    protected void onFindViewById() {
        tvDownLoad = findViewById(R.id.dowmload);
        imageView = findViewById(R.id.chatting_content_iv);
        sizeView = findViewById(R.id.chatting_size_iv);
        timeLengthView = findViewById(R.id.chatting_length_iv);
        findViewById(R.id.chatting_status_btn);
        percentageView = findViewById(R.id.percentage);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        msgVideoBean = gson.fromJson(JSON.toJSONString(msgBaseModel.getData()),MsgVideoBean.class);
        // Appends an OSS video snapshot request for a JPEG frame sized to half the screen width in
        // both dimensions; on a 1080 px wide screen that gives w_540,h_540.
        String preview = msgVideoBean.getContent()+String.format("?x-oss-process=video/snapshot,t_1,f_jpg, w_%s,h_%s,m_fast,ar_auto",ScreenUtils.getScreenWidth()/2,ScreenUtils.getScreenWidth()/2);
        // The corner radius is 5 dp converted to pixels.
        GlideUtils.setImgCornersRaduio(imageView,preview,DensityUtils.dip2px(5));
        tvDownLoad.setOnClickListener(view -> downLoadVideo(msgVideoBean.content));
    }

    @Override
    protected void onBubbleClick() {
        VideoPlayerActivity.newIntance(context,msgVideoBean.content,false);
    }

    /**
     * 获取视频第一帧
     */
    public Bitmap getBitmapFormUrl(String url) {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(url);
                // Returns the frame MediaMetadataRetriever picks when no time is given; the
                // finally block releases the retriever whether this returns or throws.
                return media.getFrameAtTime();
            } finally {
                media.release();
            }
        } catch (Throwable e) {
            // Any Throwable, checked ones included, reaches the caller unchanged; the throw
            // keyword only satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(e);
        }
    }

    /**
     * 下载视频
     */
    public void downLoadVideo(String videoUrl) {
        // Saves into the video download directory as <millis>.mp4 with an empty tag; the file
        // handed to onDownLoadSuccess is the one the media scanner is told about.
        VideoDownLoadUtils.downLoadPic(videoUrl, "", BaseGlobal.getVideoDownloadDir(), System.currentTimeMillis() + ".mp4", new VideoDownLoadUtils.IVideoDownLoad() {
            @Override
            public void onDownLoadSuccess(File response, String tag) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + response.getPath())));
                ToastUtils.showShort("视频下载成功");
            }

            @Override
            public void onDownLoadFail(String errorText) {
                ToastUtils.showShort(errorText);
            }
        });
    }

    // rethrows checked exceptions (e.g. from release()) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
