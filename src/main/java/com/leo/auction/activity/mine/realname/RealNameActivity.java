/*
 * Shows the stored user's name and ID card number. If no stored user is found, it shows a toast
 * and closes at once.
 */
package com.leo.auction.activity.mine.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.utils.SPUtils;

public class RealNameActivity extends BaseActivity {
    /**
     * Opened without extras. Everything shown comes from the stored user.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,RealNameActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getString(R.string.real_name));
        UserBean userBean = SPUtils.get().getUserBean(mActivity);
        // With no stored user, the screen finishes before any view is filled. The return keeps the
        // lookups below from running on null.
        if (userBean==null){
            showToast("未获取到数据");
            finish();
            return;
        }
        TextView tvNumber=findViewById(R.id.real_number);
        TextView tvName=findViewById(R.id.real_name);
        tvName.setText(userBean.getUsername());
        tvNumber.setText(userBean.getIdCard());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
