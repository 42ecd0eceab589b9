/*
 * Collects a real name, an 18-digit ID card number, a shop name and, optionally, a phone number
 * with an SMS code, then submits them for real-name verification. A WebView loads a verification
 * page. When that page navigates to a protocol URL with JSON after data=, the JSON is parsed and
 * used to request an SMS code for the entered phone, and a countdown starts on success. When the
 * countdown ends the page reloads so the check can be repeated. The commit button validates the
 * form, sends it, and closes the screen on success.
 */
package com.leo.auction.activity.mine.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.LoginVerModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.countDownTime.CountdownView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;
import java.util.Map;

public class NoRealNameActivity extends BaseActivity implements  CountdownView.OnCountdownEndListener{
    EditText mNameEdit;
    EditText mSfzhEdit;
    EditText mPhoneEdit;
    EditText mYzmEdit;
    View mWebviewView;
    WebView testWebview;
    private RTextView mCommitTv;
    private EditText mSfzhTv;
    private LinearLayout phone_isll;
    private FrameLayout mWebRlin;
    CountdownView cvVerifCode;
    TextView mShopName;
    /**
     * Starts the screen with no extras. All input comes from the user and from the stored user
     * record.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,NoRealNameActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_real;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getString(R.string.real_name));
        mNameEdit=findViewById(R.id.name_edit);
        mSfzhEdit=findViewById(R.id.sfzh_edit);
        mPhoneEdit=findViewById(R.id.phone_edit);
        mYzmEdit=findViewById(R.id.yzm_edit);
        testWebview=findViewById(R.id.webview);
        mWebviewView=findViewById(R.id.webview_view);
        mCommitTv=findViewById(R.id.free_btn);
        mShopName=findViewById(R.id.shop_name);
        mWebRlin=findViewById(R.id.web_rlin);
        cvVerifCode=findViewById(R.id.cv_verif_code);
        phone_isll=findViewById(R.id.phone_isll);
        mCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpName();
            }
        });
        setWebView();
        // The stored user is read once. If it already has a phone, the phone and code row is
        // hidden, those fields stay empty, and httpName() then leaves phone and code out of the
        // request.
        UserBean userBean = SPUtils.get().getUserBean(mActivity);
        if (!EmptyUtils.isEmpty(userBean.getPhone())){
            phone_isll.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListeners() {
        mPhoneEdit.addTextChangedListener(textWatcher);
        // Phone length controls whether webview_view is visible (see textWatcher). When the
        // countdown ends, onEnd reloads the verification page.
        cvVerifCode.setOnCountdownEndListener(this);
    }


    @Override
    protected void initData() {

    }
    private void setWebView(){
        WebSettings settings=testWebview.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);//开启application Cache功能
        // The later setCacheMode(LOAD_NO_CACHE) call replaces this mode, because the last call
        // wins, so the verification page is fetched without cache.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        testWebview.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE);
        testWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("xxxxxxxxxxxxxxxshouldOverrideUrlLoading  -------" + url);
                // the verification page hands its result back as JSON after "data="
                if (url.contains("protocol://android?code=hdyz&data=")) {

                    String data = "";
                    // Keeps the text from the first data= onward, then drops the five characters
                    // of data= itself. For example, ...&data={"token":"t"} leaves {"token":"t"},
                    // which fastjson maps onto LoginVerModel.
                    data = url.substring(url.indexOf("data="));
                    data = data.substring(5);
                    LoginVerModel loginVerModel = JSONObject.parseObject(data, LoginVerModel.class);
                    getVerifCode(loginVerModel);
                    // Returning true keeps the WebView from navigating to the protocol URL. Any
                    // other URL returns false and loads normally.
                    return true;
                }
                return false;
            }
        });
        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.loadUrl(Constants.WebApi.YZM_URL);


    }

        public void getVerifCode(LoginVerModel loginVerModel) {
        // Only a length of at least 11 after trimming is checked. Shorter input stops here before
        // any request, and the page is not reloaded.
        if (mPhoneEdit.getText().toString().trim().length() < 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> value = new HashMap<>();
        value.put("bssCode", "6");
        value.put("number", mPhoneEdit.getText().toString().trim());
        // The session, token, scene and sign values are passed through unchanged from the page's
        // JSON. bssCode is always sent as the fixed value shown.
        value.put("sessionId", loginVerModel.getSessionId());
        value.put("token", loginVerModel.getToken());
        value.put("scene", loginVerModel.getScene());
        value.put("sign", loginVerModel.getSign());
        showWaitDialog();
        HttpUtil.postJsonRequest(Constants.Api.SMS_URL, this, value, new JsonCallback<LoginVerModel>() {
            @Override
            public void onError(Response<LoginVerModel> response) {
                super.onError(response);
                hideWaitDialog();
            }
            @Override
            public void onSuccess(Response<LoginVerModel> response) {
                hideWaitDialog();
                LoginVerModel verModel = response.body();
                // The countdown starts only when the body is not null. Its end calls onEnd, which
                // hides it and reloads the verification page.
                if (verModel != null) {
                    showToast("发送成功");
                    cvVerifCode.setVisibility(View.VISIBLE);
                    cvVerifCode.start(60000);
                }

            }
        });

    }
    private void httpName(){
        String nameStr= mNameEdit.getText().toString();
        String cardStr= mSfzhEdit.getText().toString();
        String phoneStr=mPhoneEdit.getText().toString();
        String codeStr=mYzmEdit.getText().toString();
        String shopName=mShopName.getText().toString();
        // The middle dot is removed before the Chinese-characters check, so names written with
        // that separator pass. An empty name fails before the check runs.
        if (nameStr.length()==0||!RegexUtils.isZh(nameStr.replace("·", ""))){
            showToast("请输入正确的名字");
            return;
        }
             // The length test rejects anything that is not exactly 18 characters before the
             // 18-digit ID pattern is applied.
             if (cardStr.length()==18&&RegexUtils.isIDCard18(cardStr)){
                 // The shop name must be 1 to 6 characters long. A length of 0, or of 7 or more,
                 // shows the limit toast instead of sending.
                 if (shopName.length()!=0&&!(shopName.length()>6)){
                     Map<String,String> mHashMap=new HashMap<>();
                     mHashMap.put("idCard",cardStr);
                     mHashMap.put("username",nameStr);
                     // Phone and code are optional and are added only when the user typed
                     // something. This lets the form submit while the phone row is hidden.
                     if(phoneStr.length()>0){
                         mHashMap.put("phone",phoneStr);
                     }
                     if(codeStr.length()>0){
                         mHashMap.put("code",codeStr);
                     }
                     mHashMap.put("shopName",shopName);
                     showWaitDialog();
                     HttpUtil.postJsonRequest(Constants.Api.REAL_NAME_URL, mActivity, mHashMap, new JsonCallback<BaseModel>() {
                         @Override
                         public void onError(Response<BaseModel> response) {
                             super.onError(response);
                             hideWaitDialog();
                         }

                         @Override
                         public void onSuccess(Response<BaseModel> response) {
                             hideWaitDialog();
                             BaseModel baseModel=response.body();
                             // On success the user profile is refreshed through
                             // ApiHttp.getUserInfo and the screen closes. Otherwise the server's
                             // message is shown and the form stays open.
                             if (baseModel.getResult().isSuccess()) {
                                 showToast("认证成功");
                                 ApiHttp.getUserInfo(mActivity);
                                 finish();
                             }else {
                                 showToast(baseModel.getResult().getMessage());
                             }
                         }
                     });
                 }else {
                     showToast("店铺昵称最多6个字哦");
                 }
        }else {
                 showToast("请输入正确的身份证号");
             }


    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // webview_view is shown whenever the phone text is not exactly 11 characters, and
            // hidden when it is exactly 11.
            if (editable.toString().length()!=11){
                mWebviewView.setVisibility(View.VISIBLE);
            }else {
                mWebviewView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onEnd(CountdownView cv) {
        cvVerifCode.setVisibility(View.GONE);
        testWebview.loadUrl(Constants.WebApi.YZM_URL);
    }

}
