/*
 * Shows the details of one ledger entry whose id and type arrive in the launching intent. Type 3
 * loads a deposit log through ApiHttp.getDepositeDetailsLogData, type 1 loads a balance log, and
 * any other type loads a coin log; the last two send the id as the logId parameter. Either
 * response goes to setTextData in the same shape. Its skip type decides whether the link row is
 * shown and whether a tap opens order details (1) or product details (2) for the entry's source
 * code.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.BalanceDetailsModel;
import com.leo.auction.bean.mine.balance.DepositeLogModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BalanceDetails extends BaseActivity {
    /**
     * Extra keys: TAG carries the log id and TYPE the kind of log, and startActivity puts both.
     */
    public static final String TAG = "id";
    private int id;
    public static final String TYPE = "type";
    private int type;

    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvPayType;
    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvType;
    private BalanceDetailsModel.DataBean dataBean;
    private DepositeLogModel.DataBean depositeDataBean;
    private TextView tvDetails;
    /**
     * Stays 0 until a response arrives; a tap on the link row in that state matches no branch and
     * does nothing.
     */
    private int SkipType = 0;
    private LinearLayout llOnclick;
    public static final String DATA = "data";
    private TextView typeMoney;

    public static void startActivity(Context context, int id, int type) {
        Intent intent = new Intent(context, BalanceDetails.class);
        intent.putExtra(TAG, id);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        // Both extras are unboxed to int, so each must be present; startActivity always puts both.
        id = (int) getIntent().getExtras().get(TAG);
        type = (int) getIntent().getExtras().get(TYPE);

        // finish() does not return from this method, so the views below are still looked up.
        if (id < 0) {
            showToast();
            finish();
        }
        // The title follows the same split as initData and getData: 1 is balance, 3 is deposit,
        // and anything else is coin.
        if (type == 1) {
            initTitle(getString(R.string.balance_details));
        } else if(type == 3) {
            initTitle(getString(R.string.deposite_details));
        }else{
            initTitle(getString(R.string.coin_details));
        }
        tvDetails = findViewById(R.id.ba_de_detals);
        llOnclick = findViewById(R.id.ba_de_ll);
        tvMoney = findViewById(R.id.ba_de_money);
        tvStatus = findViewById(R.id.ba_de_status);
        tvPayType = findViewById(R.id.ba_de_paytype);
        tvNumber = findViewById(R.id.ba_de_number);
        tvTime = findViewById(R.id.ba_de_time);
        tvType = findViewById(R.id.ba_de_type);
        typeMoney = findViewById(R.id.ba_de_type_money);

    }

    @Override
    protected void initListeners() {
        llOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SkipType == -1)
                    llOnclick.setVisibility(View.GONE);
                else if (SkipType == 1) {
                    llOnclick.setVisibility(View.VISIBLE);
                    // The source code is taken from the bean that was loaded, depositeDataBean for
                    // type 3 and dataBean otherwise, matching the request initData chose.
                    if (type == 3)
                        OrderDetailsActivity.start(mActivity, depositeDataBean.getSourceCode());
                    else
                        OrderDetailsActivity.start(mActivity, dataBean.getSourceCode());
                } else if (SkipType == 2) {
                    llOnclick.setVisibility(View.VISIBLE);
                    if (type == 3)
                        ProductDetailsActivity.start(mActivity, depositeDataBean.getSourceCode());
                    else
                        ProductDetailsActivity.start(mActivity, dataBean.getSourceCode());
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (type == 3) {
            getDEposite();
        } else
            getData();
    }

    private void getDEposite() {
        // The wait dialog is hidden in both onSuccess and onError.
        showWaitDialog();
        ApiHttp.getDepositeDetailsLogData(id, new JsonCallback<DepositeLogModel>() {
            @Override
            public void onError(Response<DepositeLogModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<DepositeLogModel> response) {
                hideWaitDialog();
                DepositeLogModel depositeLogModel = response.body();
                // A failed result or missing data leaves the text views unfilled and SkipType at
                // 0.
                if (depositeLogModel != null && depositeLogModel.getResult().isSuccess() && depositeLogModel.getData() != null) {
                    DepositeLogModel.DataBean dataBean = depositeLogModel.getData();
                    depositeDataBean = dataBean;

                    // Set before setTextData, which reads the field to decide the link row's
                    // visibility.
                    SkipType = dataBean.getSkipType();

                    // A true flag marks money paid out: a changeNum of "20.00" is shown as
                    // "-20.00" and labelled "支出金额", while false gives "+20.00" and "收入金额".
                    setTextData(dataBean.isFlag(), (dataBean.isFlag() ? "-" : "+") + dataBean.getChangeNum(), dataBean.getComment(), dataBean.getPayTypeName(), dataBean.getTradeNo(), dataBean.getChangeTime(), dataBean.getChangeName(), dataBean.getSkipTypeName());
                }
            }
        });
    }

    private void getData() {
        showWaitDialog();
        String url;
        // Type 3 never reaches here, so any type other than 1 uses the coin log URL.
        if (type == 1)
            url = Constants.Api.BALANCE_LOG_URL;
        else
            url = Constants.Api.COIN_LOG;
        Map<String, String> map = new HashMap<>();
        // The id is sent as its decimal string.
        map.put("logId", id+"");
        HttpUtil.getRequest(url, mActivity, map, new JsonCallback<BalanceDetailsModel>() {
            @Override
            public void onSuccess(Response<BalanceDetailsModel> response) {
                hideWaitDialog();
                BalanceDetailsModel balanceDetailsModel = response.body();
                if (balanceDetailsModel != null && balanceDetailsModel.getResult().isSuccess() && balanceDetailsModel.getData() != null) {
                    dataBean = balanceDetailsModel.getData();

                    SkipType = dataBean.getSkipType();

                    setTextData(dataBean.isFlag(), (dataBean.isFlag() ? "-" : "+") + dataBean.getChangeNum(), dataBean.getComment(), dataBean.getPayTypeName(), dataBean.getTradeNo(), dataBean.getChangeTime(), dataBean.getChangeName(), dataBean.getSkipTypeName());
                }
            }

            @Override
            public void onError(Response<BalanceDetailsModel> response) {
                super.onError(response);
                hideWaitDialog();
            }
        });
    }

    /**
     * Inside this method, the parameter type is the pay type name and hides the field of the same
     * name. The caller must set SkipType first; values other than -1, 1 and 2 leave the row's
     * visibility as it was.
     */
    private void setTextData(boolean flag,String money, String status, String type, String number, String time, String typemoney, String skipname) {
        tvMoney.setText(money);
        tvStatus.setText(status);
        tvPayType.setText(type);
        tvNumber.setText(number);
        tvTime.setText(time);
        tvType.setText(typemoney);
        typeMoney.setText(flag ? "支出金额" : "收入金额");
        if (SkipType == -1) {
            llOnclick.setVisibility(View.GONE);
        } else if (SkipType == 1) {
            llOnclick.setVisibility(View.VISIBLE);
            tvDetails.setText(skipname);
        } else if (SkipType == 2) {
            llOnclick.setVisibility(View.VISIBLE);
            tvDetails.setText(skipname);
        }
    }
}
