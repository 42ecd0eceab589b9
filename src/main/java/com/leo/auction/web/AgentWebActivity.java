/*
 * Shows a web page in an AgentWeb view, opened through startWebActivity with a URL, a title and
 * right-hand text passed as intent extras. initViews builds the web view and exposes
 * AndroidInterface to page scripts as "android". Depending on the title, it turns on in-page back
 * navigation or a fee button. Page scripts call the interface, which hands work to the main thread
 * to show payment or share dialogs, return a result, or open other screens. After a payment type
 * is chosen, the activity either runs a script in the page or records the store as enabled and
 * closes. Both payment paths show PicFreindDialog instead when the stored user has no payment
 * password.
 */
package com.leo.auction.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.leo.auction.R;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.bean.mine.web.ByShareModel;
import com.leo.auction.bean.mine.web.OpenStoreModel;
import com.leo.auction.bean.mine.web.PayByModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.RxClipboardTool;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

public class AgentWebActivity extends BaseActivity {

    private AgentWeb mAgentWeb;
    private LinearLayout layout;
    private TitleBar titleBar;
    private String mHttpUrl;
    /**
     * Extra keys written by startWebActivity and read back by initViews; both sides must use these
     * same constants.
     */
    public final static String TAGURL = "turl";
    public final static String TAGTITLE = "title";
    public final static String RIGHTTEXT = "right";
    private String title;
    private String rightText;
    private RTextView free_btn;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. Any of the three
     * strings may be null; a null URL makes initViews stop before a page is loaded.
     */
    public static void startWebActivity(Context mActivity, String turl, String title, String rightText) {
        Intent intent = new Intent(mActivity, AgentWebActivity.class);
        intent.putExtra(TAGURL, turl);
        intent.putExtra(TAGTITLE, title);
        intent.putExtra(RIGHTTEXT, rightText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extras bundle is expected to exist, as startWebActivity always puts all three keys,
        // possibly with null values.
        mHttpUrl = (String) getIntent().getExtras().get(TAGURL);
        title = (String) getIntent().getExtras().get(TAGTITLE);
        rightText = (String) getIntent().getExtras().get(RIGHTTEXT);
        titleBar = findViewById(R.id.mtoor);
        layout = findViewById(R.id.webview);
        free_btn = findViewById(R.id.free_btn);
        // With no URL, mAgentWeb stays null and isByGoback stays false. Because of that, the back
        // key and the left title button simply finish and never touch the web view.
        if (mHttpUrl == null)
            return;
        if (title != null)
            titleBar.setTitle(title);
        if (rightText != null)
            setTitleRight(rightText);
        // -1, -1 means MATCH_PARENT in both directions. The client fields passed here are already
        // set, because field initialisers run during construction, before any lifecycle method.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(myWebChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(mHttpUrl);
        // Pages reach the AndroidInterface methods as window.android.<method>.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));
        // The match uses the title from the intent, not the page title. Matching pages walk their
        // own history on back instead of closing at once.
        if (getResources().getString(R.string.top_by).equals(title)
                || getResources().getString(R.string.super_school).equals(title)
                || "投诉".equals(title)) {
            isByGoback = true;
            addBottomView();
        }
        // For this exact title, the fee button is shown and the fee is fetched; the button does
        // nothing until that response arrives.
        if ("开通超级仓库".equals(title)) {
            free_btn.setVisibility(View.VISIBLE);
            getApplyAgent();
        }
    }

    /**
     * Set only in initViews. When true, back presses step through web history until the current
     * URL equals the start URL.
     */
    private boolean isByGoback;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isByGoback) {
                // URLs are compared as exact strings, so any difference, even a trailing slash,
                // counts as not being on the start page, and back() is used.
                if (!mAgentWeb.getWebCreator().getWebView().getUrl().equals(mHttpUrl))
                    return mAgentWeb.back();
                else {
                    LogUtil.e(mAgentWeb.getWebCreator().getWebView().getUrl() + "-----" + mHttpUrl);
                    AgentWebActivity.this.finish();
                }
            }
        }

        // Reached for other keys, for back when isByGoback is false, and after finish() on the
        // start page.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                if (isByGoback)
                    if (mAgentWeb.getWebCreator().getWebView().getUrl().equals(mHttpUrl)) {
                        LogUtil.e(mAgentWeb.getWebCreator().getWebView().getUrl() + "-----" + mHttpUrl);
                        AgentWebActivity.this.finish();
                    } else
                        mAgentWeb.back();
                else
                    AgentWebActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // payStore ignores taps until getApplyAgent has stored dataBean.
        free_btn.setOnClickListener(v -> payStore());
    }

    public WebChromeClient myWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title bar follows each page's title except when the page reports exactly "锤定".
            // In that case the earlier title stays.
            if (!"锤定".equals(title)) {
                titleBar.setTitle(view.getTitle());
            }
        }
    };
    public WebViewClient webViewClient = new WebViewClient() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only logs the URL and keeps default loading. onPageStarted is left empty and
            // onPageFinished defers to the base class.
            LogUtil.e("-----view.getUrl()-------" + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    @Override
    protected void initData() {

    }

    public class AndroidInterface {
        private Handler handler;
        Context context;

        public AndroidInterface(Context context) {
            this.context = context;
            handler = new Handler(Looper.getMainLooper());
        }

        @JavascriptInterface
        public void sendSchool(final String str) {
            handler.post(() -> {
                try {
                    // Builds an IMProductModel of type "school" from title, firstPic, strategyId,
                    // redirectType and subTitle, returns it with result code 20, and closes. If a
                    // key is missing, toString throws and the empty catch absorbs it, so the
                    // activity stays open and no result is set.
                    JSONObject jsonObject = JSONObject.parseObject(str);
                    Intent intent = new Intent();
                    IMProductModel imProductModel = new IMProductModel("school", jsonObject.get("title").toString(),
                            jsonObject.get("firstPic").toString(), jsonObject.get("strategyId").toString(), jsonObject.get("redirectType").toString(),
                            "", jsonObject.get("subTitle").toString());
                    intent.putExtra("extra_product_info_id", imProductModel);
                    setResult(20, intent);
                    finish();
                } catch (Exception e) {
                }
            });
        }

        @JavascriptInterface
        public void payForBYAction(String json) {
            LogUtils.e(json);
            // Parsing runs on the script thread; only the dialog work is posted to the main
            // thread.
            PayByModel byModel = GsonUtils.fromJson(json, PayByModel.class);
            handler.post(() -> {
                payMoney(byModel);
            });
        }

        @JavascriptInterface
        public void invitationAction(String json) {
            LogUtils.e("json===" + json);
            ByShareModel shareModel = GsonUtils.fromJson(json, ByShareModel.class);
            handler.post(() -> {
                shareBy(shareModel);
            });
        }

        @JavascriptInterface
        public void gotoGoodsInfoAction(String json) {
            LogUtils.e("--" + json);
            // The raw JSON string goes straight to the next screen, started from the outer
            // activity's mActivity rather than this interface's context.
            ProductDetailsActivity.start(mActivity, json);
        }

        @JavascriptInterface
        public void gotoOrderInfoAction(String json) {
            LogUtils.e("--" + json);
            OrderDetailsActivity.start(mActivity, json);
        }
    }

    /**
     * Payment takes two steps. Confirming the notice builds the PaySubmitBean, with time fixed at
     * 0 and money converted to its string form. Then either the password prompt or the pay-type
     * dialog is shown.
     */
    private void payMoney(PayByModel byModel) {
        ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
        toastDialogUtils.getToastDialog(mActivity, "提示", "恢复百亿补贴额度需要支付费用，本次恢复额度需要支付" + byModel.getMoney() + "元");
        toastDialogUtils.setToastDialogUtils(() -> {
            PaySubmitBean bean = new PaySubmitBean();
            bean.setTradeNo(byModel.getTradeNo());
            bean.setScene(byModel.getScene());
            bean.setMoney("" + byModel.getMoney());
            bean.setTime(0L);
            // A user without a payment password gets PicFreindDialog, and no payment is submitted.
            if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                PicFreindDialog dialog = new PicFreindDialog(mActivity);
                new XPopup.Builder(mActivity).asCustom(dialog).show();
                return;
            }
            PayTypeDialog dialog = new PayTypeDialog(mActivity, bean);
            new XPopup.Builder(mActivity).asCustom(dialog).show();
            dialog.setItemClickInterface(type -> {
                // Once a pay type is picked, the script in Constants.Var.PAY_SUEECSS runs inside
                // the current page.
                mAgentWeb.getJsAccessEntrace().quickCallJs(Constants.Var.PAY_SUEECSS);
            });
        });
    }

    private void shareBy(ByShareModel byShareModel) {
        // The share URL passed here is also what the copy option puts on the clipboard.
        SharedModel sharedModel = new SharedModel(4, byShareModel.getTitle(), byShareModel.getDesc(), byShareModel.getImg(), byShareModel.getUrl());
        ShareDialog shareDialog = new ShareDialog(mActivity, sharedModel);
        new XPopup.Builder(mActivity).asCustom(shareDialog).show();
        shareDialog.setItemClickInterface(name -> {
            // The item name is compared with the localised share_copy text, so only that entry
            // copies the URL.
            if (name.equals(getString(R.string.share_copy))) {
                RxClipboardTool.copyText(mActivity, byShareModel.getUrl());
            }
        });
    }

    /**
     * Null until getApplyAgent returns a successful response with data.
     */
    private OpenStoreModel.DataBean dataBean;

    private void getApplyAgent() {
        ApiHttp.getApplyAgent(new JsonCallback<OpenStoreModel>() {
            @Override
            public void onSuccess(Response<OpenStoreModel> response) {
                OpenStoreModel model = response.body();
                // Both a non-null body and a successful result are required; otherwise the button
                // keeps its layout text and payStore stays inactive.
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        dataBean = model.getData();
                        free_btn.setText("开通" + dataBean.getMoney() + "元技术服务开通费");
                    }
                }
            }
        });
    }

    /**
     * Uses the same password check and PaySubmitBean layout as payMoney, but with values from the
     * fetched fee data.
     */
    private void payStore() {
        if (dataBean != null) {
            if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                PicFreindDialog dialog = new PicFreindDialog(mActivity);
                new XPopup.Builder(mActivity).asCustom(dialog).show();
                return;
            }
            PaySubmitBean bean = new PaySubmitBean();
            bean.setTradeNo(dataBean.getTradeNo());
            bean.setScene(dataBean.getScene());
            bean.setMoney("" + dataBean.getMoney());
            bean.setTime(0L);
            PayTypeDialog dialog = new PayTypeDialog(mActivity, bean);
            new XPopup.Builder(mActivity).asCustom(dialog).show();
            dialog.setItemClickInterface(type -> {
                // Re-reads the stored user, sets storeEnable and writes it back as JSON, so later
                // reads through SPUtils see the store as enabled. The activity then closes.
                UserBean userBean = SPUtils.get().getUserBean(mActivity);
                userBean.setStoreEnable(true);
                SPUtils.setUserJson(mActivity, GsonUtils.toJson(userBean));
                finish();
            });
        }
    }
}
