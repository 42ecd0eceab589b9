/*
 * Signs a user in either with a phone number and SMS code or with Weixin authorisation, then
 * stores the session and closes. The code request is driven by a WebView. The page at
 * Constants.WebApi.YZM_URL is loaded on start and reloaded from tvVerifCode. When that page
 * navigates to a URL carrying a data= payload, the payload is parsed and handed to getVerifCode,
 * which posts it with the phone number and starts a 60-second countdown. Both sign-in paths end in
 * onRefresh, which rewrites SPUtils, runs the IM login, posts RxBus events and finishes.
 */
package com.leo.auction.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.LoginModel;
import com.leo.auction.bean.login.LoginVerModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.login.BackLoginUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.view.countDownTime.CountdownView;
import com.leo.auction.web.AgentWebActivity;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * The Activity is its own click listener for four views and its own countdown end listener, so
 * onClick and onEnd are dispatched here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CountdownView.OnCountdownEndListener {
    /**
     * Shown whenever the phone field is not exactly 11 characters long, and after a WebView page
     * finishes with an error; it is hidden only when the field reaches 11 characters.
     */
    private TextView viewView;
    private EditText phone_et;
    private RTextView btn_login;
    private ImageView iv_wx_login;
    private CheckBox cbCheck;
    private TextView tv_agree;
    private TextView login_close;
    private EditText code_et;
    private CountdownView cvVerifCode;
    private LinearLayout flVerifCode;
    private TextView tvVerifCode;
    /**
     * Looked up in initViews and again in setWebView, then set to null in onDestroy after destroy,
     * which is what the null check there relies on.
     */
    private WebView testWebview;

    /**
     * Set by onReceivedError and read by the next onPageFinished, which shows viewView and resets
     * the flag, so each failed load shows the view once.
     */
    private boolean isError = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity Context such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        tv_agree = findViewById(R.id.tv_agree);
        login_close = findViewById(R.id.login_close);
        testWebview = findViewById(R.id.webview);
        viewView = findViewById(R.id.view_view);
        //手机号
        phone_et = findViewById(R.id.phone_et);
        //按钮
        btn_login = findViewById(R.id.btn_login);
        //微信登录
        iv_wx_login = findViewById(R.id.iv_wx_login);
        cbCheck = findViewById(R.id.cb_check);

        code_et = findViewById(R.id.et_verif_code);
        cvVerifCode = findViewById(R.id.cv_verif_code);
        flVerifCode = findViewById(R.id.fl_verif_code);
        tvVerifCode = findViewById(R.id.tv_verif_code);

        // Only these four views go through onClick; tvVerifCode gets its own lambda in
        // initListeners.
        btn_login.setOnClickListener(this);
        login_close.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw length is used without trimming, so spaces count. A 10-digit entry gives 10
            // and keeps viewView visible; typing the 11th digit hides it, and a 12th shows it
            // again.
            if (s.toString().length() != 11) {
                viewView.setVisibility(View.VISIBLE);
            } else {
                viewView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initListeners() {
        phone_et.addTextChangedListener(textWatcher);
        cvVerifCode.setOnCountdownEndListener(this);
        // Tapping only reloads the page; the code request itself is sent when that page navigates
        // to the marker URL intercepted in setWebView.
        tvVerifCode.setOnClickListener(view -> {
            testWebview.loadUrl(Constants.WebApi.YZM_URL);
        });
    }

    @Override
    protected void initData() {
        setWebView();
    }

    /**
     * Configures the WebView, installs the client that turns the page's marker URL into a code
     * request and tracks load errors, then loads the page.
     */
    public void setWebView() {
        testWebview = findViewById(R.id.webview);
        WebSettings webSettings = testWebview.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        //允许JS执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so pages load from
        // the network without using the cache.
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        testWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("xxxxxxxxxxxxxxxshouldOverrideUrlLoading  -------" + url);
                // Only URLs containing this marker are consumed; every other URL returns false and
                // loads normally in the WebView.
                if (url.contains("protocol://android?code=hdyz&data=")) {
                    // indexOf finds the first data=, then the prefix is cut off. For a URL ending
                    // in data={...}, maps is just the {...} JSON text, which fastjson maps onto
                    // LoginVerModel.
                    String datas = url.substring(url.indexOf("data="));
                    String maps = datas.substring("data=".length());
                    LoginVerModel loginVerModel = JSONObject.parseObject(maps, LoginVerModel.class);
                    getVerifCode(loginVerModel);
                    // Returning true keeps the WebView from trying to load the custom-scheme URL
                    // itself.
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isError) {
                    viewView.setVisibility(View.VISIBLE);
                    isError = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only records the failure; the visible reaction waits for onPageFinished.
                isError = true;
            }
        });
        testWebview.loadUrl(Constants.WebApi.YZM_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //登录
                login();
                break;
            case R.id.iv_wx_login:
                wxLogin();
                break;
            case R.id.login_close:
                // When no user is logged in, the "22" event is posted with 0 before closing; when
                // a user is already logged in, the screen just finishes.
                if (!SPUtils.getLoginStatus(LoginActivity.this)) {
                    RxBus.get().post("22", 0);
                }
                finish();
                break;
            case R.id.tv_agree:
                AgentWebActivity.startWebActivity(mActivity, Constants.WebApi.USERRULE, "锤定交易服务用户协议", null);
                break;
        }
    }

    /**
     * Does nothing when the phone number fails CommonUtil.isMobile11, and returns early when the
     * code fails CommonUtil.isMCode; neither case shows a message. Otherwise it posts the trimmed
     * number, the trimmed code and client "4" as JSON.
     */
    private void login() {
        if (CommonUtil.isMobile11(phone_et.getText().toString().trim())) {
            if (!CommonUtil.isMCode(code_et.getText().toString().trim())) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("number", phone_et.getText().toString().trim());
            map.put("code", code_et.getText().toString().trim());
            map.put("client", "4");
            HttpUtil.postJsonRequest(Constants.Api.HOMEPAGE_USER_PHONE_LOGIN_URL, this, map, new JsonCallback<LoginModel>() {
                @Override
                public void onSuccess(Response<LoginModel> response) {
                    LoginModel loginModel = response.body();
                    // A body whose result is not successful is only logged; this path shows the
                    // user no toast, unlike the Weixin path.
                    if (loginModel.getResult().isSuccess()) {
                        LogUtils.e("---   ---" + loginModel.getData().getUser().getNickname());
                        onRefresh(loginModel);
                    } else {
                        LogUtils.e("------" + loginModel.getResult().getMessage());
                    }
                }
            });
        }
    }

    //微信
    private void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        LogUtils.e("微信分享=清楚登录记录==" + config.isNeedAuthOnGetUserInfo);
        config.isNeedAuthOnGetUserInfo(true);
        config.setOpenWXAnalytics(true);

        // getPlatformInfo runs the Weixin authorisation and reports through this listener; the
        // outcome arrives via the onActivityResult forwarding below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.e("11111微信登录回调成功11111");
                HashMap<String, String> mapCode = new HashMap<>();
                // Renames the Weixin profile keys to the names the login endpoint takes: unionid
                // to unionId, openid to openId, name to nickname and iconurl to headImg.
                mapCode.put("unionId", map.get("unionid"));
                mapCode.put("openId", map.get("openid"));
                mapCode.put("nickname", map.get("name"));
                mapCode.put("headImg", map.get("iconurl"));

                HttpUtil.postJsonRequest(Constants.Api.HOMEPAGE_USER_WX_LOGIN_URL, mActivity, mapCode, new JsonCallback<LoginModel>() {

                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        LoginModel loginModel = response.body();
                        // A null body is ignored silently; an unsuccessful result shows the
                        // server's message in a toast.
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
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // An error is reported as a missing app when Weixin is not installed, and as a
                // failed authorisation otherwise.
                if (!UMShareAPI.get(mActivity).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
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

    /**
     * Checks the phone with CommonUtil.isMobile, a different check from the isMobile11 used by
     * login, then sends the number, 4 and the data parsed from the page.
     */
    public void getVerifCode(LoginVerModel loginVerModel) {
        String etStr = phone_et.getText().toString().trim();
        boolean isMobile = CommonUtil.isMobile(etStr);
        if (!isMobile) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        ApiHttp.httpPostVerifCode(etStr, 4, loginVerModel, new JsonCallback<LoginVerModel>() {

            @Override
            public void onSuccess(Response<LoginVerModel> response) {
                LoginVerModel verModel = response.body();
                // Any non-null body counts as sent; the countdown starts without looking at a
                // result flag.
                if (verModel != null) {
                    ToastUtils.showShort("发送成功");
                    tvVerifCode.setVisibility(View.GONE);
                    cvVerifCode.setVisibility(View.VISIBLE);
                    flVerifCode.setVisibility(View.VISIBLE);
                    // The area stays disabled while the countdown runs, and onEnd enables it
                    // again.
                    flVerifCode.setEnabled(false);
                    // 60 * 1000 = 60000 milliseconds, a one-minute countdown that ends in onEnd.
                    cvVerifCode.start(60 * 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, and the field is nulled
        // afterwards so no later code reaches a destroyed view.
        if (testWebview != null) {
            testWebview.stopLoading();
            ViewParent parent = testWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(testWebview);
            }
            testWebview.clearHistory();
            testWebview.destroy();
            testWebview = null;
        }
        // Releases the UMShareAPI resources held for this Activity.
        UMShareAPI.get(this).release();
    }

    private void nameDelete() {
        phone_et.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI deliver the Weixin authorisation outcome to the
        // listener registered in wxLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEnd(CountdownView cv) {
        flVerifCode.setEnabled(true);
        tvVerifCode.setVisibility(View.VISIBLE);
        flVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
    }

    /**
     * When the flag is true, imLogin runs at once. Otherwise imRegister runs first and imLogin is
     * called only from its success callback; a registration error ends the flow with nothing done.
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
     * Clears all SPUtils data first so nothing from an earlier session remains. It then stores the
     * login flag, the user as JSON and the token, before fetching common info and starting the IM
     * login. The RxBus posts and finish come after those calls.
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
