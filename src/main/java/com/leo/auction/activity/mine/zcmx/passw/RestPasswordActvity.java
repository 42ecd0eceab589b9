/*
 * Collects payment-password digits from an on-screen VirtualKeyboardView into a PasswordView, as a
 * series of full entries counted by inputNum. If the cached user already has a payment password,
 * it asks for the old one, the new one and a confirmation, then posts old and new to the reset
 * endpoint. Otherwise it asks for a new one and a confirmation, posts it to the set endpoint, and
 * marks the cached user as having one. Each completed entry is saved to a field and the view is
 * cleared for the next. A mismatch or a failed request rewinds the counter and the prompt.
 */
package com.leo.auction.activity.mine.zcmx.passw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.PasswordView;
import com.leo.auction.view.keybord.VirtualKeyboardView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RestPasswordActvity extends BaseActivity {

    private TextView textView;
    private PasswordView paswwordview;
    private VirtualKeyboardView virtualKeyboardView;

    /**
     * Selects the step in passwordComplete. With an existing password, 1 is old, 2 is new and 3 or
     * more is confirmation; without one, 1 is new and 2 or more is confirmation.
     */
    int inputNum = 1;   // 输入密码的次数
    private String oldPayPwd;   // 旧支付密码
    private UserBean userBean;
    /**
     * payPwd holds the first new entry and payPwd2 the confirmation; isPswAlike compares the two.
     */
    private String payPwd,payPwd2;  // 临时支付密码

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RestPasswordActvity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean == null) {
            showToast("获取信息失败");
            finish();
            // The return stops the view lookups from running after finish; initListeners checks
            // the same null bean.
            return;
        }
        // The cached flag decides both the title and the first prompt, so the flow starts at the
        // old-password step or the new-password step.
        if (userBean.isPayPwd()) {
            initTitle(getString(R.string.rest_password));
        }else {
            initTitle("请设置新支付密码");
        }
        textView = findViewById(R.id.rest_tv);
        paswwordview = findViewById(R.id.paswwordview);
        virtualKeyboardView = findViewById(R.id.virtualKeyboardView);

        if (userBean.isPayPwd()){
            textView.setText("请输入旧密码");
        }else {
            textView.setText("请输入新支付密码");
        }

    }

    @Override
    protected void initListeners() {
        if (userBean == null) {
            return;
        }
        paswwordview.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {

                LogUtil.e("passwordChange");

            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }

            @Override
            public void passwordComplete() {

                // Trace with an existing password: entry 1 goes to oldPayPwd, entry 2 to payPwd,
                // entry 3 to payPwd2 and then resetPassword. inputNum runs 1, 2, 3, then
                // resetPassword sets it to 0 and the increment below makes it 1.
                if (userBean.isPayPwd()) {

                    if (inputNum==1) {
                        textView.setText("请输入新支付密码");
                        oldPayPwd = paswwordview.getPassword();
                        paswwordview.deletAll();
                    } else if (inputNum==2) {
                        textView.setText("请再次输入新支付密码");
                        payPwd = paswwordview.getPassword();
                        paswwordview.deletAll();
                    }else {
                        // payPwd2 must be stored before the call because isPswAlike reads it.
                        payPwd2 = paswwordview.getPassword();
                        // 修改密码
                        resetPassword(oldPayPwd,payPwd);
                    }

                } else {
                    if (inputNum==1) {
                        textView.setText("请再次输入支付密码");
                        payPwd = paswwordview.getPassword();
                        paswwordview.deletAll();
                    }else {
                        payPwd2 = paswwordview.getPassword();
                        // 设置密码
                        setPassword(paswwordview.getPassword());
                    }
                }
                // Runs after resetPassword or setPassword has set the counter to 0, so the next
                // entry is step 1.
                inputNum++;

            }
        });
        virtualKeyboardView.setOnVirtualKeyboardViewItem(new VirtualKeyboardView.OnVirtualKeyboardViewItem() {
            @Override
            public void onItem(String positon) {

                LogUtil.e("position===");
                // Each key appends its text to the view, and a full view fires passwordComplete.
                paswwordview.setPasswordStr(positon);
            }

            @Override
            public void onDelet() {

                paswwordview.Delet();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setPassword(String payPwd) {
        // On a mismatch both entries are asked for again, from an empty view.
        if (!isPswAlike()){
            showToast("两次密码不一致");
            // 0 plus the increment in passwordComplete gives 1, so the next entry counts as the
            // first new password.
            inputNum =0;
            textView.setText("请输入新支付密码");
            paswwordview.deletAll();
            return;
        }
        // Also reset on the sending path, so any later retry starts at step 1.
        inputNum =0;
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("payPwd", payPwd);
        HttpUtil.postRequest(Constants.Api.PAY_PWD_URL, mActivity, map, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
                // The callback runs after the increment has already happened, so step 1 is set
                // directly here.
                inputNum = 1;
                textView.setText("请输入新支付密码");
                paswwordview.deletAll();

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                if (baseModel != null) {
                    showToast(baseModel.getResult().getMessage());
                    if (baseModel.getResult().isSuccess()) {
                        // Updates the cached bean's flag and saves it, so screens that read the
                        // bean later see that a payment password now exists.
                        UserBean userBean = SPUtils.get().getUserBean(mActivity);
                        userBean.setPayPwd(true);
                        SPUtils.setUserJson(mActivity, GsonUtils.toJson(userBean));
                        finish();
                    }else {
                        inputNum = 1;
                        textView.setText("请输入新支付密码");
                        paswwordview.deletAll();
                    }
                }
            }
        });

    }

    private void resetPassword(String oldPayPwd, String payPwd) {

        if (!isPswAlike()){
            showToast("两次密码不一致");
            // Rewinds to the old-password step, so all three entries must be typed again.
            inputNum =0;
            textView.setText("请输入旧密码");
            paswwordview.deletAll();
            return;
        }
        inputNum =0;
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        // The old password goes under payPwd and the new one under newPayPwd; the confirmation is
        // only compared locally and is not sent.
        map.put("payPwd", oldPayPwd);
        map.put("newPayPwd", payPwd);
        HttpUtil.postRequest(Constants.Api.RESET_PWD_URL, mActivity, map, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
                inputNum = 1;
                textView.setText("请输入旧密码");
                paswwordview.deletAll();

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                showToast(baseModel.getResult().getMessage());
                if (baseModel.getResult().isSuccess()) {
                    finish();
                }else {
                    // A server failure restarts from the old-password entry, with an empty view.
                    inputNum = 1;
                    textView.setText("请输入旧密码");
                    paswwordview.deletAll();
                }
            }
        });

    }

    /**
     * True only when the first new entry equals the confirmation. An earlier step must have set
     * payPwd, or the call fails on null.
     */
    private boolean isPswAlike() {
        if (payPwd.equals(payPwd2))
            return true;
        else
            return false;
    }


}
