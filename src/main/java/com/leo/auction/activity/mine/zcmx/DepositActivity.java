/*
 * Shows the deposit balance and a list of permission strings. The bean passed in at launch gives
 * the first balance, the list rows and the two row flags. onResume then fetches the deposit again
 * and replaces that bean. Two buttons open the same withdraw/deposit screen with the current
 * balance, and a third row opens the deposit history.
 */
package com.leo.auction.activity.mine.zcmx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.DepositeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 保证金
 */

public class DepositActivity extends BaseActivity {

    /**
     * This is the extra key written by start and read back in initViews with getSerializableExtra.
     */
    public static final String DATA = "data";
    @BindView(R.id.depo_money)
    TextView depoMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DepositeModel.DataBean dataBean;
    /**
     * This list is taken from the launch bean only. Replacing dataBean in onResume does not change
     * it, so the rows keep the launch permissions while the row flags read the newer bean.
     */
    private List<String> stringList;

    /**
     * This is the expected way in: initViews casts the DATA extra, so the screen needs a bean put
     * under that key.
     */
    public static void start(Context context, DepositeModel.DataBean bean) {
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra(DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposite;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initImmersionBar(R.color.white);
        initTitle(getString(R.string.deposite_store));
        dataBean = (DepositeModel.DataBean) getIntent().getSerializableExtra(DATA);
        stringList = dataBean.getPermissionList();
        // For example, a balance of 100 shows as "100元" until the refresh in onResume replaces it.
        depoMoney.setText(dataBean.getBalance() + "元");


    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.depo_btn_jn, R.id.depo_btn_tq, R.id.depo_details_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.depo_btn_jn:
                // Both buttons open the same screen with the latest loaded balance. Only the last
                // argument differs: 2 here, 1 for the other button.
                WithdrawDepositeMoneyActivity.startActivity(mActivity,dataBean.getBalance(),2);
                break;
            case R.id.depo_btn_tq:
                WithdrawDepositeMoneyActivity.startActivity(mActivity,dataBean.getBalance(),1);
                break;
            case R.id.depo_details_ll:
                DepositDetailsActivity.start(mActivity);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refreshed bean replaces the launch one, so the buttons pass the current balance.
        ApiHttp.getDepositeData(new JsonCallback<DepositeModel>() {
            @Override
            public void onSuccess(Response<DepositeModel> response) {
                DepositeModel model = response.body();
                // On failure or null data, the launch bean and its text stay in place.
                if (model.getResult().isSuccess() && model.getData() != null) {
                    dataBean = model.getData();
                    depoMoney.setText(model.getData().getBalance() + "元");
                }


            }
        });

    }

    @Override
    protected void initData() {

        // The adapter is bound to stringList, which initViews set, so it relies on initViews
        // having run first.
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(mActivity, R.layout.item_deposite, stringList) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                holder.setText(R.id.item_depo_name, bean);
                // Both flags come from the screen's one bean, not from the row, so every row
                // shows or hides the same views.
                holder.setInvisible(R.id.item_deposite_xx, dataBean.isPrefixPayShow());
                holder.setInvisible(R.id.item_deposite_jj1, dataBean.isSuffixPayShow());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A one-pixel divider in the divider color separates the rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).size(1)
                .color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);

    }
}
