/* Lets the user take or pick pictures, compresses each into a JPEG file, hands them to the screen and uploads them to the OSS domain, filling in each picture's stored URL. */
package com.leo.auction.utils.ossUpload;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Keeps every picked picture in mImageList for the life of the instance. initChoosePic must run
 * first, because it sets the listener and registers the album launcher. showChoosePicTypeDialog
 * supplies the OSS data, and onDestoryUtil ends the instance. Compression results reach the
 * listener on the main thread.
 */
public class CompressUploadPicUtils {
    /**
     * Target for the longest side; compress halves the decode size while the result would still
     * reach this.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    public interface IChoosePic {
        /** All pictures picked so far (the same list each time), right after new ones are compressed. */
        void onCompressedResult(ArrayList<ReleaseImageModel> compressResult);

        /** Every upload has finished. */
        void onOssUpResult();

        void onTotalProgress(int totalProgress);

        void onProgress(int progress);

        void onShowWait();

        void onHideWait();
    }

    /**
     * Grows with each batch and is never cleared here. The listener always receives this same list
     * object.
     */
    private final ArrayList<ReleaseImageModel> mImageList = new ArrayList<>();
    /**
     * Compression runs on a plain thread, and its result is posted back through this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity mActivity;
    private int mMaxCount;
    private String mFolder;
    private IChoosePic mListener;
    private ActivityResultLauncher<String> mAlbumLauncher;
    private DecryOssDataModel mOssData;
    /**
     * Pictures in the uploads still in flight; a batch picked mid-upload adds to this total.
     */
    private int mUploadTotal;
    /**
     * Uploads finished, whether or not they succeeded; reset together with mUploadTotal.
     */
    private int mUploadDone;
    /**
     * Set by onDestoryUtil; compression and upload results that arrive later are dropped.
     */
    private boolean mDestroyed;

    /**
     * @param multiple whether several pictures can be picked from the album at once
     * @param maxCount how many pictures the screen takes in all
     * @param folder   the OSS folder the pictures are stored in
     */
    public void initChoosePic(FragmentActivity activity, boolean multiple, int maxCount, String folder, IChoosePic listener) {
        mActivity = activity;
        mMaxCount = maxCount;
        mFolder = folder;
        mListener = listener;
        // A key unique to this instance, so two helpers in one activity do not clash. Registering
        // on the registry directly works at any point in the activity's life, but the launcher
        // must be unregistered by hand, which onDestoryUtil does.
        String key = "CompressUploadPicUtils#" + System.identityHashCode(this);
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        if (multiple) {
            mAlbumLauncher = registry.register(key, new ActivityResultContracts.GetMultipleContents(), this::onPicked);
        } else {
            // A single pick is wrapped in a list; a cancelled pick (null) becomes an empty list
            // that onPicked ignores.
            mAlbumLauncher = registry.register(key, new ActivityResultContracts.GetContent(),
                    uri -> onPicked(uri == null ? Collections.<Uri>emptyList() : Collections.singletonList(uri)));
        }
    }

    /** Asks camera or album; the picked pictures are uploaded with the given OSS data. */
    public void showChoosePicTypeDialog(DecryOssDataModel ossData) {
        // Stored before the count check, so the next upload uses the newest OSS data.
        mOssData = ossData;
        if (pictureCount() >= mMaxCount) {
            ToastUtils.showShort("最多选择" + mMaxCount + "张图片");
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Item 0 is the camera; item 1 is the album.
                    if (which == 0) {
                        takePhoto();
                    } else {
                        mAlbumLauncher.launch("image/*");
                    }
                })
                .show();
    }

    public void onDestoryUtil() {
        mDestroyed = true;
        if (mAlbumLauncher != null) {
            mAlbumLauncher.unregister();
        }
        // Drops compression results already posted but not yet run.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void takePhoto() {
        EasyPhotos.createCamera(mActivity).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                List<Uri> uris = new ArrayList<>();
                for (Photo photo : photos) {
                    uris.add(photo.uri);
                }
                onPicked(uris);
            }
        });
    }

    // Pictures that are shown (local or already uploaded); the screen's list may also hold its add cell.
    private int pictureCount() {
        int count = 0;
        for (ReleaseImageModel model : mImageList) {
            if (model.getFile() != null || model.isUploadComplete()) {
                count++;
            }
        }
        return count;
    }

    private void onPicked(List<Uri> uris) {
        if (mDestroyed || uris == null || uris.isEmpty()) {
            return;
        }
        // For example, with mMaxCount 9, 7 pictures shown and 4 picked, room is 2. Only the first
        // 2 are kept, and the toast below explains why.
        int room = mMaxCount - pictureCount();
        if (room <= 0) {
            ToastUtils.showShort("最多选择" + mMaxCount + "张图片");
            return;
        }
        final List<Uri> picked = new ArrayList<>(uris.subList(0, Math.min(room, uris.size())));
        if (picked.size() < uris.size()) {
            ToastUtils.showShort("最多选择" + mMaxCount + "张图片");
        }
        new Thread(() -> {
            final ArrayList<ReleaseImageModel> compressed = new ArrayList<>();
            for (int i = 0; i < picked.size(); i++) {
                // The index goes into the file name so that pictures in one batch cannot share a
                // name within the same millisecond.
                ReleaseImageModel model = compress(mActivity, picked.get(i), "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
                // An unreadable picture is dropped silently; only a batch where all fail shows a
                // toast.
                if (model != null) {
                    compressed.add(model);
                }
            }
            mMainHandler.post(() -> onCompressed(compressed));
        }).start();
    }

    // Decodes the picture scaled down to about MAX_SIDE and writes it as a JPEG into the cache.
    static ReleaseImageModel compress(Context context, Uri uri, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the size, without decoding any pixels.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // A stream that does not decode as an image gives no size and is skipped.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For example, 4000x3000: 4000/2 = 2000 ≥ 1280, so the sample becomes 2; 4000/4 = 1000 <
        // 1280, so it stops, giving about 2000x1500. A 2000-pixel side keeps sample 1, since
        // 2000/2 < 1280.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        // The stream is reopened because the first pass used it up.
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The size is read before the bitmap is recycled below; it matches the JPEG written.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        File file = new File(context.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is freed on every path once decoded, including a failed write.
            bitmap.recycle();
        }
        return new ReleaseImageModel("0", file.getAbsolutePath(), width, height, "");
    }

    private void onCompressed(ArrayList<ReleaseImageModel> compressed) {
        if (mDestroyed) {
            return;
        }
        // An empty list means every picture in the batch failed to read.
        if (compressed.isEmpty()) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        mImageList.addAll(compressed);
        // The listener gets the list before the OSS check, so pictures still show locally when the
        // OSS data is missing.
        mListener.onCompressedResult(mImageList);
        if (mOssData == null || mOssData.getDomain() == null || mOssData.getDomain().isEmpty()) {
            ToastUtils.showShort("oss数据有误");
            return;
        }
        // The wait is shown only when no upload is in flight; a new batch during uploads joins the
        // same count.
        if (mUploadTotal == 0) {
            mListener.onShowWait();
        }
        mUploadTotal += compressed.size();
        mListener.onTotalProgress(mUploadTotal);
        // Reports the current done count, so a joining batch reads, for example, 2 of 5.
        mListener.onProgress(mUploadDone);
        for (ReleaseImageModel model : compressed) {
            upload(model);
        }
    }

    // Posts the file with its object key to the domain; the stored file is then at domain/key.
    private void upload(final ReleaseImageModel model) {
        String domain = mOssData.getDomain();
        // Trailing slashes are stripped so the URL gets a single slash. For example, domain "D/",
        // folder "/goods/" and file IMG_5_0.jpg give key "goods/IMG_5_0.jpg" and URL
        // "D/goods/IMG_5_0.jpg".
        while (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        final String key = objectKey(model.getFile().getName());
        final String url = domain + "/" + key;
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        HttpUtil.postUpload(domain, mActivity, params, model.getFile(), new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                // The body is read only to complete the call; onSuccess does not inspect it.
                return body == null ? "" : body.string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The URL is set only on success. A failed picture keeps uploadComplete false.
                model.imgPth = url;
                model.setUploadComplete(true);
                onUploadFinished();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("图片上传失败");
                // A failure still counts as finished, so the wait ends once every upload has
                // answered.
                onUploadFinished();
            }
        });
    }

    private String objectKey(String fileName) {
        String folder = mFolder == null ? "" : mFolder;
        while (folder.startsWith("/")) {
            folder = folder.substring(1);
        }
        while (folder.endsWith("/")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return folder.isEmpty() ? fileName : folder + "/" + fileName;
    }

    private void onUploadFinished() {
        if (mDestroyed) {
            return;
        }
        mUploadDone++;
        mListener.onProgress(mUploadDone);
        // Both counters reset, so the next pick starts a fresh count. onOssUpResult fires once per
        // run of uploads, even if some failed.
        if (mUploadDone >= mUploadTotal) {
            mUploadTotal = 0;
            mUploadDone = 0;
            mListener.onHideWait();
            mListener.onOssUpResult();
        }
    }
}
