/* Lets the user take or pick one picture, compresses it into a JPEG file for the screen, and on
 * request uploads it to the OSS domain, handing back its stored URL. */
package com.leo.auction.utils.ossUpload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.http.HttpUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class UploadSinglePicUtils {
    /**
     * Sampling only halves, so the decoded longest side ends below twice this value, not at it;
     * pictures whose longest side is under 2560 keep their full size.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The compressed result and read failures reach these methods on the main thread, because
     * compression results are posted through mainHandler.
     */
    public interface IChoosePic {
        /** The picked picture, compressed into a local file. */
        void onCompressedResult(ReleaseImageModel albumOrCameraChooseData);

        /** The picture's stored URL after upReleaseImage. */
        void onOssUpResult(String ossPaths);

        /**
         * Called with onHideWait in pairs, once around compression and once around an upload, so
         * each wait shown is hidden again on success and on failure.
         */
        void onShowWait();

        void onHideWait();
    }

    /**
     * Brings results from the compression thread back to the main thread, where the listener and
     * the toasts are called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    /**
     * Used only by upReleaseImage, which trims its leading and trailing slashes before building
     * the key.
     */
    private String folder;
    private int quality;
    private IChoosePic listener;
    /**
     * Album picks come back through this launcher; camera picks come through the EasyPhotos
     * callback. Both end in onPicked.
     */
    private ActivityResultLauncher<String> albumLauncher;

    /**
     * @param folder  the OSS folder the picture is stored in
     * @param quality the JPEG quality (0-100) of the compressed file
     */
    public void initChoosePic(FragmentActivity activity, String folder, int quality, IChoosePic listener) {
        this.activity = activity;
        this.folder = folder;
        this.quality = quality;
        this.listener = listener;
        // The key carries this object's identity hash, so two instances in one activity register
        // under different keys.
        albumLauncher = activity.getActivityResultRegistry().register("UploadSinglePicUtils#" + System.identityHashCode(this),
                new ActivityResultContracts.GetContent(), this::onPicked);
    }

    /** Asks camera or album. */
    public void showChoosePicTypeDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Item 0 is the camera and item 1 the album, in the order of the items array.
                    if (which == 0) {
                        EasyPhotos.createCamera(activity).start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                // Only the first photo is used; an empty result leaves nothing to
                                // compress and shows no wait.
                                if (!photos.isEmpty()) onPicked(photos.get(0).uri);
                            }
                        });
                    } else {
                        albumLauncher.launch("image/*");
                    }
                })
                .show();
    }

    private void onPicked(Uri uri) {
        // A cancelled album pick gives a null uri, which ends here before any wait is shown.
        if (uri == null) return;
        listener.onShowWait();
        // Reading, decoding and writing the file run on a plain background thread, so the main
        // thread is not blocked; the result comes back through mainHandler.
        new Thread(() -> {
            ReleaseImageModel model = compress(uri);
            mainHandler.post(() -> {
                listener.onHideWait();
                if (model == null) {
                    ToastUtils.showShort("图片读取失败");
                } else {
                    listener.onCompressedResult(model);
                }
            });
        }).start();
    }

    // Decodes the picture scaled down to about MAX_SIDE and writes it as a JPEG into the cache.
    private ReleaseImageModel compress(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the width and height, without decoding any pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A stream that is not a decodable picture leaves no size, so the method returns null
            // and the user sees the read-failure toast.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            int sample = 1;
            // A 4000 px wide photo: 4000/2 = 2000 ≥ 1280 makes sample 2, then 4000/4 = 1000 < 1280
            // stops, so it decodes at 2000 px.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            // Fresh options, so this second pass decodes pixels instead of just the bounds again.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            // Only the file's name, not its path, later becomes the object's name under folder in
            // upReleaseImage.
            File file = new File(activity.getCacheDir(), "HEAD_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // The size given is the decoded bitmap's, after sampling, so it is read before the
            // bitmap is recycled.
            ReleaseImageModel model = new ReleaseImageModel("0", file.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight(), "");
            bitmap.recycle();
            return model;
        } catch (Exception e) {
            // Any failure while reading, decoding or writing ends as null, which onPicked shows as
            // the read-failure toast.
            return null;
        }
    }

    /** Posts the file with its object key to the domain; the stored file is then at domain/key. */
    public void upReleaseImage(DecryOssDataModel ossData, ReleaseImageModel model) {
        String domain = ossData == null ? null : ossData.getDomain();
        if (domain == null || domain.isEmpty()) {
            ToastUtils.showShort("oss数据有误");
            return;
        }
        // With domain "D/", folder "/head/" and file HEAD_5.jpg, the domain becomes "D", dir
        // becomes "head", key becomes "head/HEAD_5.jpg" and url becomes "D/head/HEAD_5.jpg".
        domain = domain.replaceAll("/+$", "");
        String dir = folder == null ? "" : folder.replaceAll("^/+|/+$", "");
        String key = (dir.isEmpty() ? "" : dir + "/") + model.getFile().getName();
        String url = domain + "/" + key;
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        listener.onShowWait();
        // The form carries only the key, posted to the domain itself, with no bucket or access key
        // id.
        HttpUtil.postUpload(domain, activity, params, model.getFile(), new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                listener.onHideWait();
                // The caller's model is updated in place, so it now carries the stored URL and its
                // done flag.
                model.imgPth = url;
                model.setUploadComplete(true);
                listener.onOssUpResult(url);
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the model keeps its old path and flag, so the same model can be sent
                // again.
                super.onError(response);
                listener.onHideWait();
                ToastUtils.showShort("图片上传失败");
            }
        });
    }
}
