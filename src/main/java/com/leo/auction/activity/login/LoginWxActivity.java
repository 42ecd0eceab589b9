/*
 * Entry screen offering Weixin sign-in, with links to two agreement pages, a switch to the
 * phone-code LoginActivity and a close button. Weixin sign-in authorises through UMShareAPI and
 * posts the profile fields to the Weixin login endpoint. On a successful result it goes through
 * onRefresh, which resets SPUtils with the new user and token, runs the IM login, posts RxBus
 * events and finishes. The close button posts the "22" event only when no user is logged in.
 */
package com.leo.auction.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.LoginModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.login.BackLoginUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginWxActivity extends BaseActivity {
    private TextView tv_agree;
    private TextView tv_agree_2;
    private TextView login_close_wx;
    private RTextView wxlogin;
    private TextView login_phone;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginWxActivity.class);
        // setFlags replaces any flags already on the Intent with FLAG_ACTIVITY_NEW_TASK, which
        // lets a non-Activity Context start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_weixin;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        tv_agree = findViewById(R.id.tv_agree);
        tv_agree_2 = findViewById(R.id.tv_agree_two);
        login_close_wx = findViewById(R.id.login_close_wx);
        login_phone = findViewById(R.id.login_phone);
        wxlogin = findViewById(R.id.wx_login);
    }

    @Override
    protected void initListeners() {
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two agreement links differ only in the number passed to showProtocol: 1 here
                // and 3 below.
                ApiHttp.showProtocol(1, mActivity);
            }
        });
        tv_agree_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiHttp.showProtocol(3, mActivity);
            }
        });

        login_close_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "22" event goes out with 0 only when SPUtils reports no login; either way
                // the screen then finishes.
                if (!SPUtils.getLoginStatus(mActivity)) {
                    RxBus.get().post("22", 0);
                }
                LoginWxActivity.this.finish();
            }
        });
        login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the phone-code login and finishes this screen, so only one of the two
                // login screens stays open.
                LoginActivity.startActivity(mActivity);
                LoginWxActivity.this.finish();
            }
        });
        wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }


    /**
     * 微信登录
     */
    private void wxLogin() {
        // Runs the same authorisation flow as LoginActivity.wxLogin and also logs the outgoing
        // field map before posting it.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.e("11111微信登录回调成功11111");

                HashMap<String, String> mapCode = new HashMap<>();
                // Maps Weixin profile keys onto the endpoint's names: unionid to unionId, openid
                // to openId, name to nickname and iconurl to headImg.
                mapCode.put("unionId", map.get("unionid"));
                mapCode.put("openId", map.get("openid"));
                mapCode.put("nickname", map.get("name"));
                mapCode.put("headImg", map.get("iconurl"));
                LogUtil.e(GsonUtils.toJson(mapCode));
                HttpUtil.postJsonRequest(Constants.Api.HOMEPAGE_USER_WX_LOGIN_URL, mActivity, mapCode, new JsonCallback<LoginModel>() {

                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        LoginModel loginModel = response.body();
                        // A null body is ignored silently; a body with an unsuccessful result
                        // shows the server's message in a toast.
                        if (loginModel != null) {
                            if (loginModel.getResult().isSuccess()) {
                                LogUtils.e("----------微信登录成功了------------");
                                ToastUtils.showShort("登陆成功了");
                                onRefresh(loginModel);
                            } else {
                                ToastUtils.showShort(loginModel.getResult().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LoginModel> response) {
                        // Adds nothing to the default JsonCallback error handling.
                        super.onError(response);
                    }
                });


            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // An authorisation error becomes a missing-app toast when Weixin is not installed,
                // and a failed-authorisation toast otherwise.
                if (!UMShareAPI.get(mActivity).isInstall(LoginWxActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("请安装微信");
                } else {
                    ToastUtils.showShort("授权失败");
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("取消授权");
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * With the flag set, imLogin runs directly. Without it, imRegister runs first and imLogin
     * follows only from its success callback; a registration error is left unhandled.
     */
    private void hxLogin(boolean isDilaogConenct) {

        //这块操作通过回调处理，注册成功调用登录，其他情况 失败自己处理
        BackLoginUtils backLoginUtils = new BackLoginUtils();
        if (isDilaogConenct) {
            backLoginUtils.imLogin(mActivity);
        } else {
            backLoginUtils.imRegister(mActivity, new BackLoginUtils.IMRegistListener() {

                @Override
                public void onIMRegistSuccess(String userName) {
                    backLoginUtils.imLogin(mActivity);
                }

                @Override
                public void onIMRegistError() {

                }
            });
        }
    }

    /**
     * Wipes all SPUtils data before writing the new login flag, user JSON and token, so no value
     * from a previous account survives. It then fetches common info, starts the IM login, posts
     * the RxBus events and finishes.
     */
    private void onRefresh(LoginModel loginModel) {
        SPUtils.clear(mActivity);
        SPUtils.setLoginStatus(mActivity, true);
        SPUtils.setUserJson(mActivity, GsonUtils.toJson(loginModel.getData().getUser()));
        SPUtils.put(mActivity, Constants.Nouns.TOKEN, loginModel.getData().getToken());
        ApiHttp.getCommomInfo(mActivity);
        hxLogin(loginModel.getData().getUser().isDialogConnect());
        RxBus.get().post("22", 0);
        RxBus.get().post("onRefresh", 0);
        RxBus.get().post("onRefresh", 0);
        finish();
    }
}
