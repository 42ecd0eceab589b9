package com.leo.auction.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.pay.PayModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.utils.PayHttpUtils;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet that lets the user pay the amount by balance or by WeChat; the listener hears of
 * the pay type once the payment has gone through.
 */
public class PayTypeDialog extends BottomPopupView implements View.OnClickListener {
    /** payType sent for balance payment. */
    private static final String PAY_TYPE_BALANCE = "2";
    /** payType sent for WeChat payment. */
    private static final String PAY_TYPE_WX = "1";
    /** Balance orders below this amount are paid without password when the user enabled it. */
    private static final double EXEMPT_LIMIT = 300;

    private Context context;
    private PaySubmitBean paySubmitBean;
    public DialogItemClickInterface itemClickInterface;

    public PayTypeDialog(@NonNull Context context, PaySubmitBean paySubmitBean) {
        super(context);
        this.context = context;
        this.paySubmitBean = paySubmitBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView moneyTv = findViewById(R.id.pay_type_money);
        moneyTv.setText("￥" + paySubmitBean.getMoney());
        findViewById(R.id.pay_type_balance).setOnClickListener(this);
        findViewById(R.id.pay_type_wx).setOnClickListener(this);
        findViewById(R.id.pay_type_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.pay_type_balance:
                payBalance();
                break;
            case R.id.pay_type_wx:
                paySubmitBean.setPayType(PAY_TYPE_WX);
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Pays at once when password-free balance payment covers the amount, otherwise asks for the
     * pay password first.
     */
    private void payBalance() {
        paySubmitBean.setPayType(PAY_TYPE_BALANCE);
        UserBean userBean = SPUtils.get().getUserBean(context);
        boolean exempt = userBean != null && !TextUtils.isEmpty(userBean.getBalanceExempt())
                && money() < EXEMPT_LIMIT;
        paySubmitBean.setExempt(exempt);
        if (exempt) {
            paySubmitBean.setPayPwd("");
            pay();
            return;
        }
        PayPwdDialog payPwdDialog = new PayPwdDialog(context, paySubmitBean.getMoney());
        payPwdDialog.setItemClickInterface(psw -> {
            paySubmitBean.setPayPwd(psw);
            pay();
        });
        new XPopup.Builder(context).autoFocusEditText(false)
                .asCustom(payPwdDialog)
                .show();
    }

    private double money() {
        try {
            return Double.parseDouble(paySubmitBean.getMoney());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * PayHttpUtils reports only successful payments, so the listener runs once the money is paid.
     */
    private void pay() {
        PayHttpUtils payHttpUtils = PayHttpUtils.get();
        payHttpUtils.setPayTypeInterface(new PayHttpUtils.PayTypeInterface() {
            @Override
            public void onClickBalance() {
                if (itemClickInterface != null) {
                    itemClickInterface.onClick(PAY_TYPE_BALANCE);
                }
            }

            @Override
            public void onClickWX(PayModel payModel) {
                if (itemClickInterface != null) {
                    itemClickInterface.onClick(PAY_TYPE_WX);
                }
            }
        });
        payHttpUtils.payWxOrBalance(paySubmitBean);
    }

    public interface DialogItemClickInterface {
        void onClick(String payType);
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
