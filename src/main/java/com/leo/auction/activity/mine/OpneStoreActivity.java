/*
 * Screen for opening a super store: start() launches it, and of the base class hooks only
 * initViews does anything, setting a white status bar and the title, while listeners and data
 * loading stay empty.
 */
package com.leo.auction.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;

public class OpneStoreActivity extends BaseActivity {
    //开通超级店铺

    public static void start(Context context) {
        Intent intent = new Intent(context, OpneStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.surper_store));


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
