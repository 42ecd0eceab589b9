/*
 * Withdraws money in one of two modes set by the integer passed at launch: 1 queries the balance
 * withdrawal info endpoint, any other value queries the other info endpoint, and the same type is
 * sent with the withdrawal. initData fetches the remaining daily count and the per-withdrawal
 * maximum into dataBean, and isWithdrawMoney rejects every amount until that data has arrived. The
 * button validates the amount, asks for the pay password and calls withdrawal. On success the
 * screen stays open, moneyNum is lowered and the info is reloaded.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.cameralibrary.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.publish.WithdrawNumModel;
import com.leo.auction.dialog.PayPwdDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class WithdrawMoneyActivity extends BaseActivity {

    /**
     * Only a for-result launch exists; a successful withdrawal sets ON_RESULT, which the caller
     * receives when the screen closes.
     */
    public static void startActivity(BaseActivity context, String money,int type) {
        Intent intent = new Intent(context, WithdrawMoneyActivity.class);
        intent.putExtra(TAG, money);
        intent.putExtra(TPYE, type);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    private static final String TAG = "tvMoney";
    public static final String TPYE = "typew";

    private RTextView allMoney1;
    private EditText tvMoney;
    private RTextView rtBtn;
    /**
     * Available balance; it starts as the intent value and is lowered after each successful
     * withdrawal.
     */
    private String moneyNum;
    /**
     * Server info holding the remaining count and the single-withdrawal maximum; it is null until
     * the first fetch succeeds.
     */
    private WithdrawNumModel.DataBean dataBean;
    private TextView wi_moer_moeny;
    private TextView wi_number;
    private TextView wi_one_moer_moeny;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        moneyNum = getIntent().getStringExtra(TAG);
        type = (int) getIntent().getExtras().get(TPYE);

        if (moneyNum == null) {
            showToast("没获取到金额");
            finish();
        }
        initTitle(getString(R.string.tixian));

        rtBtn = findViewById(R.id.wi_btn);
        allMoney1 = findViewById(R.id.wi_all_money);
        tvMoney = findViewById(R.id.wi_money);
        wi_moer_moeny = findViewById(R.id.wi_moer_moeny);
        wi_number = findViewById(R.id.wi_number);
        wi_one_moer_moeny = findViewById(R.id.wi_one_moer_moeny);


        tvMoney.setHint("0");
        // wi_moer_moeny shows the available balance and is rewritten whenever moneyNum changes.
        wi_moer_moeny.setText(moneyNum);
    }

    @Override
    protected void initListeners() {

        rtBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tvMoney.getText().toString().trim())) {
                showToast("请输入金额");
                return;
            }

            // Validation runs before the password prompt, so a bad amount never opens it;
            // withdrawal checks again after the password is entered.
            if (!isWithdrawMoney()) return;

            //判断是否设置交易密码
            if( !SPUtils.get().getUserBean(mActivity).isPayPwd()){
                PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                new XPopup.Builder(mActivity)
                        .asCustom(picFreindDialog)
                        .show();
            }else{
                PayPwdDialog payDialog = new PayPwdDialog(mActivity,tvMoney.getText().toString());
                new XPopup.Builder(mActivity).autoFocusEditText(false)
                        .asCustom(payDialog)
                        .show();
                payDialog.setItemClickInterface(psw -> {
                    withdrawal(psw);
                });
            }

        });

        allMoney1.setOnClickListener(v -> {
            // Fills the field with the balance, lowered by each withdrawal made here.
            tvMoney.setText(moneyNum);

            if (dataBean != null && !EmptyUtils.isEmpty(dataBean.getMaxMoney())) {
                if (Float.valueOf(moneyNum) < Float.valueOf(dataBean.getMaxMoney())) {
                    wi_moer_moeny.setText(moneyNum);
                } else {
                    wi_moer_moeny.setText(moneyNum);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The info is fetched once here and again after each successful withdrawal, not on resume.
        getWithdrawMoneyNumbaer();
    }


    private void getWithdrawMoneyNumbaer() {

        String url;
        if(type == 1) {
            url = Constants.Api.BALANCE_WITHDRAWNUM_URL;//提现信息
        }else{
            url = Constants.Api.COIN_WITHDRAW_NUM;
        }
        Map<String, String> mHashMap = new HashMap<>();
        HttpUtil.getRequest(url, mActivity, mHashMap, new JsonCallback<WithdrawNumModel>() {
            @Override
            public void onError(Response<WithdrawNumModel> response) {
                // A failed request keeps any earlier dataBean.
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<WithdrawNumModel> response) {
                WithdrawNumModel returnData = response.body();
                if (returnData != null) {
                    if (returnData.getResult().isSuccess() && returnData.getData() != null) {
                        dataBean = returnData.getData();
                        String maxMoney;
                        // An empty maximum is displayed as 0, while isWithdrawMoney treats an
                        // empty maximum as no single-withdrawal limit.
                        if (EmptyUtils.isEmpty(returnData.getData().getMaxMoney())) {
                            maxMoney = "0";
                        } else {
                            maxMoney = returnData.getData().getMaxMoney();
                        }
                        wi_number.setText("今日剩余" + returnData.getData().getResidueNum() + "次");
                        wi_one_moer_moeny.setText(maxMoney);
                    } else {
                        // A failed result leaves dataBean unchanged and shows the server's
                        // message.
                        ToastUtils.showShort(returnData.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 提现（零钱提现）
     *  payPwd 交易密码
     */
    private void withdrawal(String payPwd) {

        if (!isWithdrawMoney()){
            return;
        }

        showWaitDialog();
        // Captured before the request, so the later subtraction uses the amount actually submitted
        // even if the field is edited meanwhile.
        String money = tvMoney.getText().toString();
        ApiHttp.balcanceWithdraw(type,money,payPwd,new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                if (baseModel != null) {
                    // On success moneyNum itself is reduced with BigDecimal rather than float, so
                    // "100.50" minus "20" gives exactly "80.50"; later validation and the fill-all
                    // button then use that lowered figure.
                    if (baseModel.getResult().isSuccess()) {
                        showToast("提现成功");
                        // Success keeps the screen open. The shown balance drops by the amount,
                        // result 3 is delivered when it closes, and the info reload lowers the
                        // remaining count.
                        moneyNum = new BigDecimal(moneyNum).subtract(new BigDecimal(money.trim())).toPlainString();
                        wi_moer_moeny.setText(moneyNum);
                        setResult(Constants.Var.ON_RESULT);
                        getWithdrawMoneyNumbaer();
                    } else {
                        showToast(baseModel.getResult().getMessage());
                    }
                }
            }
        });
    }


    /**
     * 提现金额校验：剩余次数、余额、最小金额和单笔上限
     */
    private boolean isWithdrawMoney() {
        // Checks run in this order: unparsable amount, missing info, no remaining count, zero,
        // above balance, below 1, above the single maximum. With balance 500, maximum "200" and 2
        // remaining, entering 300 passes the balance and minimum checks and fails on the maximum.
        // With balance 0.30, entering 0.5 fails on the balance before the minimum is reached.
        Float money;
        try {
            money = Float.valueOf(tvMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入金额");
            return false;
        }
        if (dataBean == null) {
            showToast("没获取到提现信息");
            return false;
        }
        Float balance = Float.valueOf(moneyNum);
        Float max = EmptyUtils.isEmpty(dataBean.getMaxMoney()) ? null : Float.valueOf(dataBean.getMaxMoney());

        // Zero remaining withdrawals blocks every amount, even one that passes all later checks.
        if (dataBean.getResidueNum() <= 0) {
            showToast("当日提现次数已用完");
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

        if (max != null && money > max) {
            showToast("已超过每单笔提现的金额");
            return false;
        }

        return true;
    }


}
