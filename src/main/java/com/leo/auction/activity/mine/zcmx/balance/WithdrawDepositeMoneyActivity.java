/*
 * Lets the user withdraw from or pay into their deposit, with the mode set by the integer passed
 * at launch: 1 means withdraw and any other value means pay. initViews reads the amount and mode
 * and relabels the screen, onResume refreshes the shown balance from the server, and the button
 * runs withdrawDeposite. A withdrawal goes through isWithdrawMoney, a pay-password dialog and then
 * withdrawal, which validates again before posting. A payment asks the server for a trade number
 * and hands it to a payment-type dialog. A successful payment sets a result and closes, while a
 * successful withdrawal only closes.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.balance.DepositeModel;
import com.leo.auction.bean.mine.balance.DepositeTradeModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.dialog.PayPwdDialog;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

/**
 * 保证金提取 / 缴纳
 */
public class WithdrawDepositeMoneyActivity extends BaseActivity {

    /**
     * Launches from a plain context, so no result comes back to the caller, unlike the
     * BaseActivity overload below.
     */
    public static void startActivity(Context context, String money, int type) {
        Intent intent = new Intent(context, WithdrawDepositeMoneyActivity.class);
        intent.putExtra(TAG, money);
        intent.putExtra(TPYE, type);
        context.startActivity(intent);
    }

    /**
     * Launches for a result with Constants.Var.ON_RESULT as request code; getDepositeTradeNo
     * reports a finished payment back through this.
     */
    public static void startActivity(BaseActivity context, String money, int type) {
        Intent intent = new Intent(context, WithdrawDepositeMoneyActivity.class);
        intent.putExtra(TAG, money);
        intent.putExtra(TPYE, type);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    /**
     * Extra key for the balance string; initViews reads it back and closes the screen when it is
     * absent.
     */
    private static final String TAG = "tvMoney";
    public static final String TPYE = "typew";

    @BindView(R.id.wi_money_tv)
    TextView wiMoneyTv;
    @BindView(R.id.wi_money_et)
    EditText wiMoneyEt;
    @BindView(R.id.wi_all_money)
    RTextView wiAllMoney;
    @BindView(R.id.wi_btn)
    RTextView wiBtn;
    @BindView(R.id.wi_with_tv)
    TextView wiWithTv;

    /**
     * Balance string from the launching intent. It drives validation and the fill-all button, and
     * the refresh in onResume never updates it; that refresh only changes the label.
     */
    private String moneyNum;
    /**
     * 1 selects withdrawal; every other value selects payment.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposite_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        moneyNum = getIntent().getStringExtra(TAG);
        type = (int) getIntent().getExtras().get(TPYE);

        // Without a balance there is nothing to validate against, so the screen closes; the return
        // keeps the views below from being set up.
        if (moneyNum == null) {
            showToast("没获取到金额");
            finish();
            return;
        }

        if (type == 1) {
            initTitle(getString(R.string.withdraw_deposite));
            wiBtn.setText("提取保证金");
        }else {
            initTitle(getString(R.string.pay_deposite));
            // Payment mode hides the fill-all shortcut; a payment is never checked against this
            // balance, only for a non-empty amount.
            wiAllMoney.setVisibility(View.GONE);
            wiBtn.setText("缴纳保证金");
            wiMoneyEt.setHint("请输入缴纳金额");
            wiWithTv.setText("金额");
        }

        wiMoneyTv.setText(moneyNum + "元");

        // The test compares text, so only the exact strings "0" and "0.00" disable the button; a
        // value such as "0.0" leaves it enabled, and isWithdrawMoney then rejects any amount
        // instead.
        if (type == 1 && (moneyNum.equals("0") || moneyNum.equals("0.00"))) {
            wiBtn.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_gray_dark));
            wiBtn.setEnabled(false);
        }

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
        // Runs on every return to the screen, so the label is refreshed after dialogs or other
        // screens close.
        getWithdrawMoneyNumbaer();
    }

    /**
     * 获得可用余额
     */
    private void getWithdrawMoneyNumbaer() {
        ApiHttp.getDepositeData(new JsonCallback<DepositeModel>() {
            @Override
            public void onSuccess(Response<DepositeModel> response) {
                DepositeModel model = response.body();
                // Only the label changes; a failed result or missing data keeps the intent's value
                // on screen.
                if (model.getResult().isSuccess() && model.getData() != null) {
                    wiMoneyTv.setText(model.getData().getBalance() + "元");
                }
            }
        });
    }

    /**
     * 提现保证金（零钱提现）
     * payPwd 交易密码
     */
    private void withdrawal(String payPwd) {

        // Checked again because the amount field can still be edited while the password dialog is
        // open.
        if (!isWithdrawMoney()) return;

        // The wait dialog is hidden on both the error and the success path below.
        showWaitDialog();
        ApiHttp.postWithdraDeposite(wiMoneyEt.getText().toString(), payPwd, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                // A null body leaves the screen open with no message, after the wait dialog is
                // already hidden.
                if (baseModel != null) {
                    if (baseModel.getResult().isSuccess()) {
                        showToast("提取成功");
                        // Closes without setResult, so a caller that started this screen for a
                        // result gets no ON_RESULT code for a withdrawal.
                        finish();
                    } else {
                        showToast(baseModel.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 提取保证金  判断
     *
     * @return 金额是否可以提取
     */
    private boolean isWithdrawMoney() {
        // Checks run in this order: unparsable entry or balance, zero, above balance, below 1.
        // With balance "0.50", entering 0.8 reports exceeding the balance, while 0.3 passes that
        // check and fails the 1.00 minimum; a negative entry also ends at the minimum check.
        Float money;
        Float balance;
        try {
            money = Float.valueOf(wiMoneyEt.getText().toString().trim());
            balance = Float.valueOf(moneyNum);
        } catch (NumberFormatException e) {
            showToast("请输入金额");
            return false;
        }

        if (money == 0) {
            showToast("提取金额不得小于0元");
            return false;
        }
        if (money > balance) {
            showToast("提现金额大于余额");
            return false;
        }
        if (money < 1) {
            showToast("最小提现金额为1.00元");
            return false;
        }

        return true;
    }


    @OnClick({R.id.wi_all_money, R.id.wi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wi_all_money:
                // Fills in the intent's balance, not the possibly newer figure that onResume put
                // on the label.
                wiMoneyEt.setText(moneyNum);
                break;
            case R.id.wi_btn:
                // Both buttons share one handler; the submit path picks its behavior from the
                // stored mode.
                withdrawDeposite(type);
                break;
        }
    }


    private void withdrawDeposite(int type) {

        // Payment is only checked for emptiness; withdrawal adds the full validation below.
        if (TextUtils.isEmpty(wiMoneyEt.getText().toString().trim())) {
            showToast("请输入金额");
            return;
        }

        if (type == 1) {
            if (!isWithdrawMoney()) return;

            // Without a pay password set, a prompt dialog is shown instead and nothing is
            // submitted.
            if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                new XPopup.Builder(mActivity)
                        .asCustom(picFreindDialog)
                        .show();
            } else {
                PayPwdDialog payDialog = new PayPwdDialog(mActivity, wiMoneyEt.getText().toString());
                new XPopup.Builder(mActivity).autoFocusEditText(false)
                        .asCustom(payDialog)
                        .show();
                // The entered password goes straight to withdrawal, which rechecks the amount
                // before posting.
                payDialog.setItemClickInterface(psw -> {
                    withdrawal(psw);
                });
            }
        }else {
            getDepositeTradeNo();
        }



    }

    /**
     * 获取支付订单号 和 开始缴纳
     */
    private void getDepositeTradeNo() {

        showWaitDialog();
        ApiHttp.getDepositeTradeNo(wiMoneyEt.getText().toString(),new JsonCallback<DepositeTradeModel>(){
            @Override
            public void onError(Response<DepositeTradeModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<DepositeTradeModel> response) {
                hideWaitDialog();
                DepositeTradeModel model = response.body();
                // A failed or empty reply only hides the wait dialog; no message is shown.
                if (model != null && model.getResult().isSuccess()) {
                    DepositeTradeModel.DataBean tradeData = model.getData();

                    LogUtil.e(TimeUtils.millis2String(model.getResult().getTimestamp(),"MM月dd HH:mm"));
                    PaySubmitBean paySubmitBean = new PaySubmitBean();
                    paySubmitBean.setTradeNo(tradeData.getTradeNo());
                    paySubmitBean.setScene(tradeData.getScene());
                    paySubmitBean.setMoney(tradeData.getMoney()+"");
                    // The server's timestamp, not the device clock, goes into the payment request.
                    paySubmitBean.setTime(model.getResult().getTimestamp());

                    // The pay-password check comes after the trade number is issued, so a user
                    // without a password still causes a trade number to be created but sees only
                    // the prompt dialog.
                    if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                        PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                        new XPopup.Builder(mActivity)
                                .asCustom(picFreindDialog)
                                .show();
                    }else {

                        PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity,paySubmitBean);
                        // The callback's argument is ignored: any completion sets ON_RESULT and
                        // closes, which a launcher that used startActivityForResult receives.
                        payTypeDialog.setItemClickInterface(type -> {
                            LogUtil.e("-------------支付成功  回调------------------");
                            setResult(Constants.Var.ON_RESULT);
                            finish();
                        });
                        new XPopup.Builder(mActivity)
                                .asCustom(payTypeDialog)
                                .show();
                    }



                }
            }
        });

    }

}
