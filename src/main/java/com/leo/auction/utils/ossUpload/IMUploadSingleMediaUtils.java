/*
 * initChoosePic must run first: it sets the activity, folder and listener and registers the album
 * launcher. The three pick methods then start a camera shot, an album pick or a video recording.
 * Picture compression reuses CompressUploadPicUtils.compress, and video reading copies into the
 * cache; both run on a new thread and post their results to the main thread. upReleaseImage builds
 * an OssAudioUtils uploader from the credentials in the given OSS data and reports the URL it
 * returns.
 */
package com.leo.auction.utils.ossUpload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.leo.auction.bean.mine.publish.DecryOssDataModel_table;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The chat's picture and video picker: takes a photo, picks one from the album or records a
 * video. A picture is compressed into a JPEG and handed to the screen, which fetches the OSS
 * data and calls upReleaseImage; its stored URL then comes back through onOssUpResult. A video
 * is handed over with its cover picture and length, for the screen to upload.
 */
public class IMUploadSingleMediaUtils {

    /**
     * JPEG quality for the video cover.
     */
    private static final int JPEG_QUALITY = 80;

    public interface IChoosePic {
        void onCompressedResult(ReleaseImageModel albumOrCameraChooseData);

        /** The picture is stored at ossPaths; width and height in pixels. */
        void onOssUpResult(String ossPaths, String width, String height);

        /** A recorded video; recordTime is its length in seconds. */
        void onCompressedResultViodeo(ReleaseVideoModel compressVideoData, String recordTime);

        void onShowWait();

        void onHideWait();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private String folder;
    private IChoosePic listener;
    private ActivityResultLauncher<String> albumLauncher;

    public void initChoosePic(FragmentActivity activity, String folder, IChoosePic listener) {
        this.activity = activity;
        this.folder = folder;
        this.listener = listener;
        // The key is unique to this instance, so it cannot clash with another helper's launcher in
        // the same activity.
        albumLauncher = activity.getActivityResultRegistry().register("IMUploadSingleMediaUtils#" + System.identityHashCode(this),
                new ActivityResultContracts.GetContent(), uri -> {
                    // A cancelled pick returns null and is ignored.
                    if (uri != null) {
                        compressPicture(uri);
                    }
                });
    }

    /** Takes a photo with the camera. */
    public void goCarmer() {
        EasyPhotos.createCamera(activity).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                if (!photos.isEmpty()) {
                    // Only the first photo is used.
                    compressPicture(photos.get(0).uri);
                }
            }
        });
    }

    /** Picks a picture from the album. */
    public void goSelectPhotoPager() {
        albumLauncher.launch("image/*");
    }

    /** Records a video with the camera. */
    public void goCarmerPager() {
        EasyPhotos.createCamera(activity).isRecode(true).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                if (!photos.isEmpty()) {
                    // Only the first recording is used.
                    readVideo(photos.get(0).uri);
                }
            }
        });
    }

    /** Uploads a compressed picture with the given OSS data. */
    public void upReleaseImage(DecryOssDataModel_table ossData, ReleaseImageModel image) {
        final File file = image.getFile();
        // Without a local file, nothing is uploaded and no wait is shown.
        if (file == null) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the saved JPEG's size, which is sent with the URL as strings.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        final String width = String.valueOf(bounds.outWidth);
        final String height = String.valueOf(bounds.outHeight);
        final String domain = ossData.getDomain();
        listener.onShowWait();
        // A new uploader for each call, set up from the access key, secret, endpoint and bucket
        // name in the OSS data.
        OssAudioUtils uploader = new OssAudioUtils();
        uploader.initOssOption(activity, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
        // The callback is the only place the wait is hidden.
        uploader.sendUpFileRequest(file, folder, "", (picUrl, tag) -> {
            listener.onHideWait();
            // For example, domain "D" and path "chat/IM_1.jpg" give "D/chat/IM_1.jpg", since
            // File.separator is "/" on Android.
            image.imgPth = domain + File.separator + picUrl;
            image.setUploadComplete(true);
            listener.onOssUpResult(image.imgPth, width, height);
        });
    }

    private void compressPicture(final Uri uri) {
        new Thread(() -> {
            final ReleaseImageModel model = CompressUploadPicUtils.compress(activity, uri, "IM_" + System.currentTimeMillis() + ".jpg");
            mainHandler.post(() -> {
                if (model == null) {
                    ToastUtils.showShort("图片读取失败");
                } else {
                    listener.onCompressedResult(model);
                }
            });
        }).start();
    }

    // Copies the video into the cache, saves its first frame as the cover and reads its size and length.
    private void readVideo(final Uri uri) {
        new Thread(() -> {
            // The video and its cover are written into the app's cache directory, each named by
            // the clock.
            File video = new File(activity.getCacheDir(), "IMV_" + System.currentTimeMillis() + ".mp4");
            File cover = new File(activity.getCacheDir(), "IMV_" + System.currentTimeMillis() + ".jpg");
            ReleaseVideoModel model = null;
            String seconds = "0";
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                // Copies until read reports no more bytes.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                // The retriever reads the cached copy, not the content Uri.
                retriever.setDataSource(video.getAbsolutePath());
                Bitmap frame = retriever.getFrameAtTime();
                // If no frame is found, no cover is written, but the model still carries the cover
                // path.
                if (frame != null) {
                    try (OutputStream coverOut = new FileOutputStream(cover)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, coverOut);
                    }
                }
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Milliseconds are truncated to whole seconds: 12800 gives "12". A missing
                // duration gives "0".
                seconds = String.valueOf(duration == null ? 0 : Long.parseLong(duration) / 1000);
                // Width and height are passed as the metadata strings, as returned.
                model = new ReleaseVideoModel("1", cover.getAbsolutePath(), cover.getAbsolutePath(), video.getAbsolutePath(),
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (IOException | RuntimeException e) {
                // Any failure while copying or reading drops the whole video, and the user sees a
                // toast.
                model = null;
            } finally {
                try {
                    // release is wrapped because it can throw; the result is already decided by
                    // this point.
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // Nothing more to free.
                }
            }
            // Copied into final locals so the posted lambda can use them.
            final ReleaseVideoModel result = model;
            final String recordTime = seconds;
            mainHandler.post(() -> {
                if (result == null) {
                    ToastUtils.showShort("视频读取失败");
                } else {
                    listener.onCompressedResultViodeo(result, recordTime);
                }
            });
        }).start();
    }
}
