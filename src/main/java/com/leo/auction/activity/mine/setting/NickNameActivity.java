/*
 * Edits the user's nickname: the current name arrives in the "tag" extra, and the trimmed new text
 * is sent to ApiHttp.httpUserName. On success the cached UserBean in SPUtils is rewritten, and the
 * new name is returned with result code 2. A server code "701" means the change must be paid for.
 * In that case payMoney shows the fee in a confirm dialog and then opens a payment-type dialog, or
 * PicFreindDialog when the user has no payment password.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.bean.mine.setting.UpdateNikenameModel;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

public class NickNameActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.stb_sure_update)
    RTextView stbSureUpdate;
    private  UserBean userBean;

    /**
     * One extra key, used both for the incoming current nickname and for the returned new one.
     */
    public static final String TAG="tag";

    /**
     * Takes a BaseActivity rather than any Context because it starts for a result with request
     * code 2, which arrives in the caller's onActivityResult.
     */
    public static void start(BaseActivity context,String nikename) {
        Intent intent = new Intent(context,  NickNameActivity.class);
        intent.putExtra(TAG,nikename);
        context.startActivityForResult(intent,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.set_name));
        stbSureUpdate.setOnClickListener(v -> sureUpdate());

        // Null when started without the extra, in which case the field stays empty.
        String nikeName = getIntent().getStringExtra(TAG);
        if (nikeName!=null){
            etContent.setText(nikeName);
        }

        // The user is loaded once here, and sureUpdate changes and saves this copy.
        userBean = SPUtils.get().getUserBean(mActivity);


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 确认修改
     */
    private void sureUpdate(){

        String  etstr=etContent.getText().toString().trim();
        if (EmptyUtils.isEmpty(etstr)){
            showToast("请输入要修改的昵称！");
            return;
        }
        showWaitDialog();
        ApiHttp.httpUserName(etstr, new JsonCallback<UpdateNikenameModel>() {
            @Override
            public void onError(Response<UpdateNikenameModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<UpdateNikenameModel> response) {

                hideWaitDialog();
                UpdateNikenameModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {

                        // The stored user is removed before the updated bean is written back as
                        // JSON, so later SPUtils reads see the new nickname.
                        userBean.setNickname(etstr);
                        SPUtils.removeUser(mActivity);
                        SPUtils.setUserJson(mActivity,
                                GsonUtils.toJson(userBean));
                        showToast(model.getResult().getMessage());
                        Intent intent=new Intent();
                        // Returns the untrimmed field text, while the server got the trimmed
                        // etstr; typing " Bob " sends "Bob" but returns " Bob ".
                        intent.putExtra(TAG,etContent.getText().toString());
                        setResult(2,intent);
                        finish();

                    } else if (model.getResult().getCode() != null && model.getResult().getCode().equals("701")) {
                        payMoney(model.getResult().getTimestamp(),model.getData());
                    }else {
                        showToast(model.getResult().getMessage());
                    }
                }
            }
        });

    }

    private void payMoney(long timestamp, UpdateNikenameModel.DataBean data) {
        ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
        toastDialogUtils.getToastDialog(mActivity, "提示", "您是实名认证店铺，修改店铺名字需要支付认证费用"+data.getMoney()+"元，请确认要修改店铺名字为【"+etContent.getText().toString()+"】，支付后修改成功");
        // The payment bean is built only after the user confirms, with the money as its string
        // form and the timestamp taken from the 701 response.
        toastDialogUtils.setToastDialogUtils(() -> {
            PaySubmitBean  paySubmitBean=  new PaySubmitBean();
            paySubmitBean.setTradeNo(data.getTradeNo());
            paySubmitBean.setScene(data.getScene());
            paySubmitBean.setMoney(data.getMoney()+"");
            paySubmitBean.setTime(timestamp);
            // Re-reads the user from SPUtils instead of using the userBean field; without a
            // payment password only PicFreindDialog is shown and the activity stays open.
            if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                new XPopup.Builder(mActivity)
                        .asCustom(picFreindDialog)
                        .show();

            } else {

                PayTypeDialog  payTypeDialog=  new PayTypeDialog(mActivity,paySubmitBean);
                new XPopup.Builder(mActivity)
                        .asCustom(payTypeDialog)
                        .show();
                // The listener is attached after show(); any type it reports is treated as paid,
                // so it returns the name with code 2, posts "onRefresh" with 22 on RxBus, and
                // closes.
                payTypeDialog.setItemClickInterface(type -> {
                    showToast("支付成功");
                    Intent intent=new Intent();
                    intent.putExtra(TAG,etContent.getText().toString());
                    setResult(2,intent);

                    RxBus.get().post("onRefresh", 22);
                    finish();
                });
            }

        });
    }

}
