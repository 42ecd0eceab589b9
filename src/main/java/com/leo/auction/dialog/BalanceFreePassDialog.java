/*
 * Bottom sheet that turns password-free balance payment on or off for the current user. On
 * creation it fetches the user profile and picks the open or close wording from whether the
 * balanceExempt value is empty. Confirm then posts type 1 (open) or 0 (close) to the exemption
 * endpoint. A successful reply stores the user with the returned exemption value and reports the
 * type to the listener; the sheet closes whether the request succeeds or errors.
 */
package com.leo.auction.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseDataModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;

public class BalanceFreePassDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Typed as BaseActivity because the request code shows and hides its wait dialog and passes it
     * as the request context.
     */
    private BaseActivity context;
    /**
     * Set only by a successful profile fetch, so confirm does nothing until that reply has
     * arrived.
     */
    private UserBean userBean;

    public BalanceFreePassDialog(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_free;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String OpenText="开通后，余额付款的订单（300元以下）可支持自动免密扣款";
        String CloseText="关闭后，余额付款的订单（300元以下）将无法自动免密扣款";

        RTextView free_confirm=findViewById(R.id.free_confirm);
        free_confirm.setOnClickListener(this);
        findViewById(R.id.free_cancel).setOnClickListener(this);

        RTextView tv = findViewById(R.id.free_tv);
        // The labels keep their layout text until this reply; a failed or unsuccessful reply
        // leaves them unchanged.
        ApiHttp.getUserInfo(new JsonCallback<UserModel>() {
            @Override
            public void onSuccess(Response<UserModel> response) {
                UserModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    userBean = model.getData();
                    if (userBean != null) {
                        // An empty or null exemption value means the feature is off, so the sheet
                        // offers to turn it on.
                        if (TextUtils.isEmpty(userBean.getBalanceExempt())) {
                            tv.setText(OpenText);
                            free_confirm.setText("确认开通");
                        }else{
                            tv.setText(CloseText);
                            free_confirm.setText("确认关闭");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.free_confirm:
                // user info not loaded yet
                if (userBean == null) {
                    break;
                }
                // Same empty check as the label choice, so the request type matches the wording
                // shown: empty sends 1, anything else sends 0.
                if (TextUtils.isEmpty(userBean.getBalanceExempt())) {
                    openNoPayPwd(1);
                }else{
                    openNoPayPwd(0);
                }
                break;
            case R.id.free_cancel:
                dismiss();

                break;
        }
    }
    private void openNoPayPwd(int type) {
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("type", String.valueOf(type));
        // The wait dialog is hidden in both callbacks before the sheet closes.
        context.showWaitDialog();
        HttpUtil.postRequest(Constants.Api.BALANCE_EXEMPT_URL, context,hashMap ,new JsonCallback<BaseDataModel>(){
            @Override
            public void onError(Response<BaseDataModel> response) {
                super.onError(response);
                context.hideWaitDialog();
                dismiss();
            }

            @Override
            public void onSuccess(Response<BaseDataModel> response) {
                context.hideWaitDialog();
                dismiss();
                BaseDataModel dataModel = response.body();
                // The stored user changes only when the server reports success and returns a
                // non-null value; otherwise the sheet just closes and the listener is not told.
                if (dataModel != null && dataModel.getResult().isSuccess() && dataModel.getData()!=null) {
                    //更新后保存用户信息
                    SPUtils.removeUser(context);
                    userBean.setBalanceExempt(dataModel.getData());
                    SPUtils.setUserJson(context,JSON.toJSONString(userBean));
                    // The listener gets the requested type, not the returned value: 1 after
                    // opening, 0 after closing.
                    if (onItemGridViewClick!=null) onItemGridViewClick.onClick(type);
                }
            }
        });
    }

    /**
     * Optional; when unset, a successful change is still saved but not reported.
     */
    OnItemGridViewClick onItemGridViewClick;
    public interface OnItemGridViewClick {
        void onClick(int type);
    }
    public void setOnItemGridViewClick(OnItemGridViewClick onItemGridViewClick) {
        this.onItemGridViewClick = onItemGridViewClick;
    }
}
