/*
 * Payment-security settings. The locally stored user is read first, then replaced by the server's
 * user, whose balance-exemption value sets the exemption label. onResume labels the password row
 * from the stored user's pay-password flag. Clicks open dialogs or screens; the forgot-password
 * and real-name rows branch on the user's data.
 */
package com.leo.auction.activity.mine.zcmx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.activity.mine.realname.RealNameActivity;
import com.leo.auction.activity.mine.zcmx.passw.FreePasswordActvity;
import com.leo.auction.activity.mine.zcmx.passw.RestPasswordActvity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.dialog.BalanceExplanFreePassDialog;
import com.leo.auction.dialog.BalanceFreePassDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

public class PaySettingActvity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the pay-password row label, which onResume switches between set and reset.
     */
    private TextView tv;
    /**
     * This starts as the stored copy and is replaced by a successful getUserInfo response. The
     * real-name branch in onClick reads it.
     */
    private UserBean userBean;
    private TextView pay_explan_open;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, PaySettingActvity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getString(R.string.pay_safe));

        tv = findViewById(R.id.pay_tv);
        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean == null) {
            showToast("获取信息失败");
            // finish() only schedules the close, so the rest of this method still runs.
            finish();
        }

        findViewById(R.id.pay_explan_ll).setOnClickListener(this);
        findViewById(R.id.pay_forget_ll).setOnClickListener(this);
        findViewById(R.id.pay_look_ll).setOnClickListener(this);
        findViewById(R.id.pay_pass_ll).setOnClickListener(this);
        findViewById(R.id.pay_reset_ll).setOnClickListener(this);

         pay_explan_open = findViewById(R.id.pay_explan_open);
         pay_explan_open.setOnClickListener(this);

        ApiHttp.getUserInfo(new JsonCallback<UserModel>() {
                @Override
                public void onSuccess(Response<UserModel> response) {
                    UserModel model = response.body();
                    if (model != null && model.getResult().isSuccess()) {
                        userBean = model.getData();
                        // An empty exemption value means not enabled and shows "点击开通"; anything
                        // else shows "已开通".
                        if (EmptyUtils.isEmpty(userBean.getBalanceExempt())) {
                            pay_explan_open.setText("点击开通");
                        } else {
                            pay_explan_open.setText("已开通");
                        }
                    }
                }
            }
        );

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (userBean != null) {
            // This reads the stored user again rather than the field, so the label follows
            // whatever the stored copy holds at each resume.
            if (SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                tv.setText("重置支付密码");
            } else {
                tv.setText("设置支付密码");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_pass_ll://余额免密
                BalanceFreePassDialog balanceFreePassDialog = new BalanceFreePassDialog(mActivity);
                new XPopup.Builder(mActivity)
                        .asCustom(balanceFreePassDialog)
                        .show();
                // The dialog reports a type. A type of 1 shows "已开通"; any other value shows
                // "点击开通".
                balanceFreePassDialog.setOnItemGridViewClick(type -> {
                    pay_explan_open.setText(type == 1 ? "已开通" : "点击开通");
                });
                break;
            case R.id.pay_forget_ll://忘记支付密码
                // With a pay password already set, the free-password screen opens directly.
                // Otherwise a dialog appears, and its callback opens the reset screen.
                if (SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                    FreePasswordActvity.startActivity(mActivity);
                } else {
                    PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                    new XPopup.Builder(mActivity)
                            .asCustom(picFreindDialog)
                            .show();
                    picFreindDialog.setOnItemGridViewClick(() -> {
                        RestPasswordActvity.startActivity(mActivity);

                    });

                }
                break;
            case R.id.pay_look_ll://实名认证
                // An empty ID card number sends the user to the not-verified screen; any value
                // sends them to the verified screen.
                if (TextUtils.isEmpty(userBean.getIdCard())) {
                    //未实名认证
                    NoRealNameActivity.startActivity(mActivity);
                } else {
                    //已实名认证
                    RealNameActivity.startActivity(mActivity);
                }

                break;
            case R.id.pay_reset_ll://修改支付密码
                RestPasswordActvity.startActivity(mActivity);

                break;
            case R.id.pay_explan_ll://豁免说明

                BalanceExplanFreePassDialog explanFreePassDialog = new BalanceExplanFreePassDialog(mActivity);
                new XPopup.Builder(mActivity)
                        .asCustom(explanFreePassDialog)
                        .show();


                break;
        }

    }
}
