/*
 * Shows the user's asset summary. On every resume it requests the cash balance, and only when that
 * result succeeds does it send two more requests, one for coin income and one for the deposit.
 * Each response fills its own text view. The three responses are kept in fields, and onClick reads
 * them to open the matching detail screen, so a row does nothing until its data has arrived. The
 * deposit row shows a toast instead.
 */
package com.leo.auction.activity.mine.zcmx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.BalanceActvity;
import com.leo.auction.activity.mine.zcmx.balance.CoinBlanceActvity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.balance.AssetCoinModel;
import com.leo.auction.bean.mine.balance.AssetDetailModel;
import com.leo.auction.bean.mine.balance.DepositeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 资产明细
 */

public class AssetDetailActvity extends BaseActivity implements View.OnClickListener {


    private TextView tvMoney;
    private TextView tvSafary;
    private LinearLayout ll_bzj;
    private TextView bzj_money_tv;

    /**
     * These hold the last responses; they stay null until a request returns. onClick checks them
     * before opening a detail screen.
     */
    private AssetDetailModel assetDetailModel;
    private AssetCoinModel assetCoinModel;
    /**
     * This is replaced only by a successful deposit response. A failed request keeps the previous
     * bean.
     */
    private DepositeModel.DataBean depositeBean;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AssetDetailActvity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getResources().getString(R.string.zcmx));
        findViewById(R.id.bl_money_ll).setOnClickListener(this);
        findViewById(R.id.five_surplus_ll).setOnClickListener(this);
        findViewById(R.id.pay_setting).setOnClickListener(this);

        tvMoney = findViewById(R.id.bl_totalmoney_tv);
        tvSafary = findViewById(R.id.salary_money_tv);
        bzj_money_tv = findViewById(R.id.bzj_money_tv);

        TextView mYjTv = findViewById(R.id.yj_tv);

        findViewById(R.id.ll_bzj).setOnClickListener(this);


        // The label comes from the locally stored user. With no stored user, the layout's own text
        // stays.
        UserBean userBean = SPUtils.get().getUserBean(this);
        if (userBean != null) {

            mYjTv.setText(userBean.isPartner() ? "超级合伙人" : "佣金收益");
        }
    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, not only once, so the three amounts are fetched again when the
        // user comes back from a detail screen.
        ApiHttp.getBalcanceInfo(new JsonCallback<AssetDetailModel>() {
            @Override
            public void onSuccess(Response<AssetDetailModel> response) {
                // The field is set from any body that arrives. The success check below only gates
                // the follow-up requests and the text, while onClick needs just a non-null field.
                assetDetailModel = response.body();
                if (assetDetailModel.getResult().isSuccess()) {
                    // The coin and deposit requests are chained behind a successful balance
                    // result. If that result fails, neither is sent and both views keep their
                    // earlier text.
                    getCoinBalace();
                    getDepositeMoney();
                    if (assetDetailModel.getData() != null) {
                        // For example, a balance of 12.5 shows as "12.5元". Null data leaves the
                        // text as it was, but the two chained requests have already been sent.
                        tvMoney.setText(assetDetailModel.getData().getBalance() + "元");
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void getDepositeMoney() {
        ApiHttp.getDepositeData(new JsonCallback<DepositeModel>() {
            @Override
            public void onSuccess(Response<DepositeModel> response) {
                DepositeModel model = response.body();
                if (model.getResult().isSuccess() && model.getData() != null) {
                    depositeBean = model.getData();
                    bzj_money_tv.setText(model.getData().getBalance() + "元");
                }
            }
        });
    }

    private void getCoinBalace() {
        Map<String, String> maps = new HashMap<>();
        // The request goes out with an empty parameter map; the endpoint constant alone selects
        // the data.
        HttpUtil.getRequest(Constants.Api.COIN_BALANCE, mActivity, maps, new JsonCallback<AssetCoinModel>() {
            @Override
            public void onSuccess(Response<AssetCoinModel> response) {
                // As with the balance, the body is stored before its success is checked.
                assetCoinModel = response.body();
                if (assetCoinModel.getResult().isSuccess() && assetCoinModel.getData() != null) {
                    // Only the total income is displayed, but the click passes the whole data
                    // object on to the coin screen.
                    tvSafary.setText(assetCoinModel.getData().getTotalIncome() + "元");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bl_money_ll:
                if (assetDetailModel != null) {
                    BalanceActvity.startActivity(mActivity, assetDetailModel.getData());
                }
                break;
            case R.id.five_surplus_ll:
                if (assetCoinModel != null) {
                    CoinBlanceActvity.startActivity(mActivity, assetCoinModel.getData());
                }
                break;
            case R.id.pay_setting:
                PaySettingActvity.startActivity(mActivity);
                break;
            case R.id.ll_bzj:

                // The deposit screen needs a bean at launch, so the deposit row is blocked until
                // one has loaded.
                if (depositeBean != null) {
                    DepositActivity.start(mActivity, depositeBean);
                } else {
                    showToast("未获取到保证金数据");
                }
                break;
        }
    }
}
