/*
 * Opens a web page or a piece of HTML in a WebView, with the screen title and an optional
 * right-hand title text taken from the intent that startWebActivity builds. initViews sets up the
 * title bar and the WebView, and initData then loads the page into it. Because initData uses the
 * webView field that initViews sets, initViews must run first. Back presses walk the page's own
 * history before leaving the screen.
 */
package com.leo.auction.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;

/**
 * Shows a page with its title in a plain WebView. The page is given as a URL, or as HTML text
 * when it is not one.
 */
public class WebActivity extends BaseActivity {

    private static final String TAGURL = "url";
    private static final String TAGTITLE = "title";
    private static final String RIGHTTEXT = "right";

    private WebView webView;

    /**
     * The url, title and right-hand text travel as intent extras under the three keys above, and
     * initViews and initData read them back.
     */
    public static void startWebActivity(Context context, String url, String title, String rightText) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TAGURL, url);
        intent.putExtra(TAGTITLE, title);
        intent.putExtra(RIGHTTEXT, rightText);
        // Starting an activity from a context that is not an Activity (an Application or a
        // Service, for example) needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that
        // case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getIntent().getStringExtra(TAGTITLE));
        String right = getIntent().getStringExtra(RIGHTTEXT);
        // An empty or missing right-hand text leaves the title bar without a right-hand item.
        if (!TextUtils.isEmpty(right)) {
            setTitleRight(right);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // With no page extra nothing is loaded, and the WebView stays blank.
        String page = getIntent().getStringExtra(TAGURL);
        if (page == null) {
            return;
        }
        // Only these three prefixes count as addresses. Any other string is treated as HTML markup
        // with no base URL, so a bare host such as "example.org" would be shown as text.
        if (page.startsWith("http://") || page.startsWith("https://") || page.startsWith("file://")) {
            webView.loadUrl(page);
        } else {
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onBackPressed() {
        // Going back through the WebView's history comes first, and the activity only closes once
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
