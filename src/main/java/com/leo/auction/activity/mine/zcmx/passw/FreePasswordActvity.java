/*
 * Lets a user reset a payment password by typing the new password twice and a phone number. The
 * inputs are checked locally before anything is sent. sureUpdate validates the fields and then
 * calls forgetPwdRequest, which posts the new password and the phone number to the reset endpoint.
 * A server success closes the screen. If the cached user has no payment password yet, a dialog is
 * shown and nothing is sent.
 */
package com.leo.auction.activity.mine.zcmx.passw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.dialog.ToastDialog;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FreePasswordActvity extends BaseActivity {

    private EditText tvNewPass;
    private EditText tvnewPass2;
    private EditText tvPhone;
    private UserBean userBean;


    /**
     * Starts the screen without extras. Its only outside state is the cached user bean that
     * initViews reads.
     */
    public static void startActivity(Context context){
        Intent intent =new Intent(context, FreePasswordActvity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitle(getString(R.string.free_pass));
        // sureUpdate later reads this cached bean to check the payment-password flag before it
        // sends anything.
        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean==null){
            showToast("获取不到数据");
            finish();
        }

        tvNewPass = findViewById(R.id.free_newpass);
        tvnewPass2 = findViewById(R.id.free_newpass2);
        tvPhone = findViewById(R.id.free_phone);

        findViewById(R.id.free_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sureUpdate();
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Checks run in order and stop at the first failure: each trimmed field must be non-empty,
     * then both trimmed passwords must be equal. For example, "1234 " and "1234" count as equal.
     * Only after that is the payment-password flag checked.
     */
    private void sureUpdate() {

        if (EmptyUtils.isEmpty(tvNewPass.getText().toString().trim())){
            showToast("请输入新密码");
            return;
        }
        if (EmptyUtils.isEmpty(tvnewPass2.getText().toString().trim())){
            showToast("请再次输入新密码");
            return;
        }
        if (EmptyUtils.isEmpty(tvPhone.getText().toString().trim())){
            showToast("请输入绑定的手机号");
            return;
        }

        if (!tvNewPass.getText().toString().trim().equals(tvnewPass2.getText().toString().trim())){
            showToast("两次输入的密码不一样");
            return;
        }
        // A user with no payment password gets a dialog instead of a request, so this endpoint is
        // only called when one already exists.
        if (!userBean.isPayPwd()){
            ToastDialog toastDialog =new ToastDialog(mActivity,"去设置新密码" );
            new XPopup.Builder(mActivity).asCustom(toastDialog).show();
            return;
        }
        // Sends the trimmed values, which are the same ones compared above.
        forgetPwdRequest(tvNewPass.getText().toString().trim(),tvPhone.getText().toString().trim());

    }

    /**
     * newPayPwd：新支付密码
     * phone：手机号
     */
    private void forgetPwdRequest(String pwd,String phone){
        // The body has only the two keys newPayPwd and phone; no old password is included.
        final Map<String, String> value = new HashMap<>();
        value.put("newPayPwd",pwd);
        value.put("phone",phone);

        // Both callbacks below hide this wait dialog.
        showWaitDialog();
        HttpUtil.postRequest(Constants.Api.RESET_PWD_URL, mActivity, value, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                // On failure the server's message is shown and the screen stays open, so the user
                // can edit the fields and retry.
                if (model.getResult().isSuccess()){
                    showToast("支付密码修改成功");
                    finish();
                }else {
                    showToast(response.body().getResult().getMessage());
                }
            }
        });

    }
}
