package com.leo.auction.utils.ossUpload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.huantansheng.util.DesUtil;
import com.leo.auction.bean.mine.publish.DecryOssDataModel_table;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

/**
 * Fetches the OSS upload data for the chat's uploads: asks the server for the encrypted data
 * and decrypts it into a DecryOssDataModel_table. The storage takes form uploads at its domain,
 * so data that names no separate end point gets the domain as its end point.
 */
public class OssTokenUtils {

    public interface IOssToken {
        void onError();

        void onSuccess(DecryOssDataModel_table decryOssDataModel_table);
    }

    /** The key the server's OSS data is encrypted with. */
    private static final String DES_KEY = "YOUR_DES_KEY";

    private static final OssTokenUtils INSTANCE = new OssTokenUtils();

    public static OssTokenUtils getInstance() {
        return INSTANCE;
    }

    /** Hands the listener the decrypted data, or onError when it can't be had. */
    public void getOSSData(final IOssToken listener) {
        ApiHttp.sendOssTokenRequest(Utils.getApp(), new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel model = response.body();
                DecryOssDataModel_table data = null;
                if (model != null && model.getData() != null && model.getData().getEncryptedData() != null) {
                    try {
                        JSONObject json = JSON.parseObject(DesUtil.decrypt(model.getData().getEncryptedData(), DES_KEY));
                        if (json.getString("endPoint") == null) {
                            json.put("endPoint", json.getString("domain"));
                        }
                        data = GsonUtils.fromJson(json.toJSONString(), DecryOssDataModel_table.class);
                    } catch (Exception e) {
                        data = null;
                    }
                }
                if (data == null || data.getEndPoint() == null || data.getDomain() == null) {
                    listener.onError();
                } else {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(Response<OssTokenModel> response) {
                super.onError(response);
                listener.onError();
            }
        });
    }
}
