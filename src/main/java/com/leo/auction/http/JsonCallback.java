/*
 * Base callback that turns an HTTP body into T. It reads the body once and checks the nested
 * result object for success, message and code. Failures lead to toasts or a forced logout, and
 * then the whole body is parsed with Gson into the type argument of the concrete subclass.
 * Login-ending codes run loginClear, which logs out of chat and then, whether or not that
 * succeeds, clears stored data and returns to the main screen.
 */
package com.leo.auction.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.hyphenate.EMCallBack;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.chat.DemoHelper;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {


     @Override
        public T convertResponse(Response response) {
            ResponseBody body = response.body();
            // A missing body yields null, with no parsing and no toasts.
            if (body == null) return null;
            String josnReader = null;
                try {
                    // The body can be read only once, so the string is kept for both fastjson and
                    // Gson.
                    josnReader = body.string();
                    CommonUtil.getLogString(josnReader);

                    JSONObject josn = JSON.parseObject(josnReader);
                    // success, message and code live inside the result object, not at the top
                    // level of the response.
                    JSONObject josnObject = JSONObject.parseObject(josn.get("result").toString());
                    boolean success = josnObject.getBoolean("success");
                    String message = josnObject.getString("message");
                    String code=josnObject.getString("code");
                    // Failure codes other than null, 5002, 5003 and 5004 produce no toast or
                    // logout here.
                    if(!success){
                        if(code==null){
                            ToastUtils.showShort(message);
                        }else if(code.equals("5002")){
                            ToastUtils.showLong("登录超时请重新登录");
                            loginClear();
                        }else if(code.equals("5003")){
                            ToastUtils.showLong("登录密钥已失效，请重新登录");
                            loginClear();
                        }else if(code.equals("5004")){
                            ToastUtils.showLong("您的账号已在其他设备登录");
                            loginClear();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }catch (JSONException e){
                    LogUtil.e("json登录解析错误"+e.getLocalizedMessage());
                }

                // Gson parsing runs even when success is false. If reading the body failed,
                // an exception has already been thrown and parsing is not reached.
                Gson gson= new Gson();
                Type genType = getClass().getGenericSuperclass();
                // Reads T from the generic superclass, so callers must subclass with a concrete
                // type; for example, new JsonCallback<BaseModel>(){...} resolves to BaseModel.
                Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return gson.fromJson(josnReader,type);

        }

    /**
     * 登出
     */
    private void loginClear(){
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                clearConunt();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                clearConunt();
                ToastUtils.showShort("环信退出失败");
            }
        });
    }

    /**
     * Clears saved preferences, restarts the main content and posts 0 on "unreadcount" so that
     * subscribers receive a zero count.
     */
    private void clearConunt(){
        SPUtils.clear(RxTool.getContext());
        MainActivity.startContent(RxTool.getContext());
        RxBus.get().post("unreadcount", 0);
    }


}
