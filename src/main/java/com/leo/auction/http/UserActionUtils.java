/*
 * Sends one user action log through ApiHttp with the channel, action, product instance and status
 * strings, and ignores the reply; the anonymous JsonCallback fixes its parse type to BaseModel.
 */
package com.leo.auction.http;

import com.leo.auction.bean.base.BaseModel;
import com.lzy.okgo.model.Response;

public class UserActionUtils {

    public static void actionLog(String channelType, String actionType, String productInstanceId, String status) {
        ApiHttp.sendActionLogRequest(channelType, actionType, productInstanceId, status,
                new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                    }
                });
    }

}
