package com.leo.auction.utils.ossUpload;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.leo.auction.http.HttpUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * Uploads a chat file (a voice clip, and for the chat's other uploads their files) to OSS as a
 * form upload: the file with its object key, bucket and access key id, posted to the end point.
 * The stored file is then at the OSS domain plus the key; the listener gets the key.
 */
public class OssAudioUtils {

    public interface OssCompleteListener {
        /** picUrl is the stored file's object key. */
        void upLoadSuccess(String picUrl, String tag);
    }

    protected Context context;
    private String accessKeyId;
    private String endPoint;
    private String bucketName;

    /** securityToken is empty for the app's long-lived keys; the secret signs nothing here. */
    public void initOssOption(Context context, String accessKeyId, String secret, String securityToken, String endPoint, String bucketName) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.endPoint = endPoint;
        this.bucketName = bucketName;
    }

    /** Stores the file under folder with a fresh name that keeps its extension. */
    public void sendUpFileRequest(File file, String folder, String tag, OssCompleteListener listener) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        upload(file, objectKey(folder, dot < 0 ? "" : name.substring(dot)), tag, listener);
    }

    protected String objectKey(String folder, String extension) {
        String name = UUID.randomUUID().toString().replace("-", "") + extension;
        return folder == null || folder.isEmpty() ? name : folder + "/" + name;
    }

    protected void upload(File file, final String key, final String tag, final OssCompleteListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        if (bucketName != null) {
            params.put("bucket", bucketName);
        }
        if (accessKeyId != null) {
            params.put("OSSAccessKeyId", accessKeyId);
        }
        HttpUtil.postUpload(endPoint, context, params, file, new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                listener.upLoadSuccess(key, tag);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("上传失败，请重试");
            }
        });
    }
}
