/* Changes the user's phone: a captcha page gates sending a code to the new phone, then the phone
 * and the code are sent to the server. */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.LoginVerModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.view.countDownTime.CountdownView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;

/**
 * Also receives the countdown's end event through onEnd, which restores the request link when the
 * timer runs out.
 */
public class PhoneActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;
    /**
     * Holds the captcha page loaded from YZM_URL. Its answer comes back as a custom URL that the
     * WebViewClient intercepts.
     */
    @BindView(R.id.webview)
    WebView testWebview;
    /**
     * Overlay drawn above the captcha. Its visibility follows the length of the phone field.
     */
    @BindView(R.id.view_view)
    TextView viewView;
    @BindView(R.id.WebViewLayout)
    FrameLayout WebViewLayout;
    @BindView(R.id.stb_sure_update)
    RTextView stbSureUpdate;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle("修改手机号");
        // JavaScript is enabled so the captcha page can run and redirect to the custom URL.
        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the captcha page hands its answer back as JSON after "data="
                if (url.contains("protocol://android?code=hdyz&data=")) {
                    String data = url.substring(url.indexOf("data=") + "data=".length());
                    getVerifCode(JSONObject.parseObject(data, LoginVerModel.class));
                    // Returning true keeps the WebView from trying to load the custom protocol
                    // URL.
                    return true;
                }
                return false;
            }
        });
        testWebview.loadUrl(Constants.WebApi.YZM_URL);
    }

    @Override
    protected void initListeners() {
        // the overlay covers the captcha until the phone has 11 digits
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here. For example, 10 characters keep the overlay and
                // 11 hide it even if the number is invalid; isMobile checks the format later.
                viewView.setVisibility(s.length() == 11 ? View.GONE : View.VISIBLE);
            }
        });
        // Reloading the page starts a new captcha. A code is sent only when that page redirects
        // with its answer.
        tvVerifCode.setOnClickListener(v -> testWebview.loadUrl(Constants.WebApi.YZM_URL));
        cvVerifCode.setOnCountdownEndListener(this);
    }

    @Override
    protected void initData() {
    }

    /** Sends a code to the new phone once the captcha is passed. */
    public void getVerifCode(LoginVerModel loginVerModel) {
        // The phone is read again when the captcha finishes, and a failed format check stops the
        // send before any request.
        String phone = etPhone.getText().toString().trim();
        if (!CommonUtil.isMobile(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The captcha answer goes along with the phone. The 5 is passed to httpPostVerifCode as
        // given.
        ApiHttp.httpPostVerifCode(phone, 5, loginVerModel, new JsonCallback<LoginVerModel>() {
            @Override
            public void onSuccess(Response<LoginVerModel> response) {
                LoginVerModel model = response.body();
                // A null body or an unsuccessful result changes nothing on screen. On success the
                // request link is swapped for the countdown, which runs 60 * 1000 = 60000 ms.
                if (model != null && model.getResult().isSuccess()) {
                    showToast("发送成功");
                    tvVerifCode.setVisibility(View.GONE);
                    flVerifCode.setVisibility(View.VISIBLE);
                    cvVerifCode.start(60 * 1000);
                }
            }
        });
    }

    @OnClick({R.id.cv_verif_code, R.id.stb_sure_update})
    public void onViewClicked(View view) {
        // Dispatches by view id. Only stb_sure_update leads to an action, and a click on the
        // countdown does nothing here.
        if (view.getId() == R.id.stb_sure_update) {
            sureUpdate();
        }
    }

    /**
     * Checks run in order, phone format first and then a non-empty code. The first failure shows a
     * toast and returns before any request.
     */
    private void sureUpdate() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        if (!CommonUtil.isMobile(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The wait dialog is hidden in both onError and onSuccess, so it closes whichever way the
        // request ends.
        showWaitDialog();
        HttpUtil.postJsonRequest(Constants.Api.UPDATE_PHONE_URL, mActivity, map, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                // On success the cached user info is refreshed and the screen closes. A null body
                // or a failed result leaves the screen open with no message from this code.
                if (model != null && model.getResult().isSuccess()) {
                    showToast("修改成功");
                    ApiHttp.getUserInfo(mActivity);
                    finish();
                }
            }
        });
    }

    /** The code can be asked for again after passing the captcha once more. */
    @Override
    public void onEnd(CountdownView cv) {
        // Hides the countdown, shows the request link again and reloads the captcha, so the next
        // send needs a new answer.
        flVerifCode.setVisibility(View.GONE);
        tvVerifCode.setVisibility(View.VISIBLE);
        testWebview.loadUrl(Constants.WebApi.YZM_URL);
    }
}
