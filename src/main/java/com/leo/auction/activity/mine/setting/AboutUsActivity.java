/* About the app: its name and version, and the user agreement. */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.web.AgentWebActivity;

/**
 * Screen built on BaseActivity: the layout id comes from getLayoutId, initViews fills the version
 * label and initListeners wires the agreement link.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Starts the screen with a bare Intent and no extras, using the caller's context as given.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle("关于我们");
        TextView version = findViewById(R.id.about_version);
        // The version name is read at runtime by AppUtils, so the label reads as the app name, one
        // space, then that version string, for example "<name> 1.2.0".
        version.setText(getString(R.string.app_name) + " " + AppUtils.getAppVersionName());
    }

    @Override
    protected void initListeners() {
        // The agreement opens in AgentWebActivity with the USERRULE address, the title "用户协议" and
        // null as the last argument, using mActivity from BaseActivity as the context.
        findViewById(R.id.about_agreement).setOnClickListener(v ->
                AgentWebActivity.startWebActivity(mActivity, Constants.WebApi.USERRULE, "用户协议", null));
    }

    @Override
    protected void initData() {
    }
}
