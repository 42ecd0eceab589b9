/*
 * Shows the auction coin balance screen, built like the account balance screen but on an
 * AssetCoinModel.DataBean with CoinFragment pages. The intent's DataBean fills the coin balance
 * and two income fields. A category list from the coin category endpoint becomes one tab page per
 * category after an "全部" entry is prepended, and the withdraw button opens WithdrawMoneyActivity
 * with the coin balance. The adapter records the page being shown in the fragment field, which
 * pull-to-refresh uses to ask that page to reload. A result with both codes equal to ON_RESULT
 * refetches the coin balance and replaces dataBean and the balance text.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.AssetCoinModel;
import com.leo.auction.bean.mine.balance.BalanceModel;
import com.leo.auction.fragment.five.balance.CoinFragment;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinBlanceActvity extends BaseActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager vp;
    /**
     * Intent extra key for the DataBean; startActivity writes it and initViews reads it back.
     */
    public static final String TAG = "jum";
    private List<BalanceModel.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Set by getItem to each page it creates, then by setPrimaryItem to the page being shown; null
     * until the adapter has produced a page.
     */
    private Fragment fragment;
    private RefreshLayout refreshLayout;
    private TextView tvMoney;
    private RTextView etwm;
    private AssetCoinModel.DataBean dataBean;

    public static void startActivity(Context context, AssetCoinModel.DataBean dataBean) {
        Intent mIntent = new Intent(context, CoinBlanceActvity.class);
        mIntent.putExtra(TAG, dataBean);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getResources().getString(R.string.coin_details));
        addBottomView();
        slidingTabLayout = findViewById(R.id.slidingtab);
        vp = findViewById(R.id.balance_vp);
        refreshLayout = findViewById(R.id.refrelayout);
        tvMoney = findViewById(R.id.balance_money);
        TextView tvDfk = findViewById(R.id.dfk_money);//待付款金额
        TextView tvDfh = findViewById(R.id.dfh_money);//待发货金额
        etwm = findViewById(R.id.balace_wm_rt);
        // A missing extra leaves dataBean null and the first getter throws; the catch shows a
        // toast and closes the screen.
        try {
            dataBean = (AssetCoinModel.DataBean) this.getIntent().getSerializableExtra(TAG);
            tvMoney.setText(dataBean.getAuctionCoinBalance());
            // Here tvDfk shows the expected income and tvDfh the total income.
            tvDfk.setText(dataBean.getExpectIncome());
            tvDfh.setText(dataBean.getTotalIncome());
        } catch (Exception e) {
            showToast("没获取到数据");
            finish();
        }
    }

    @Override
    protected void initListeners() {

        etwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the coin balance at click time and passes type 2; the balance screen
                // passes 1.
                WithdrawMoneyActivity.startActivity(mActivity, dataBean.getAuctionCoinBalance(), 2);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This only ends the pull animation after 1000 ms and forwards to the visible
                // fragment.
                refreshLayout.finishRefresh(1000);
                // The cast holds because every page this adapter creates is a CoinFragment.
                if (fragment != null)
                    ((CoinFragment) fragment).setRefreshLayoutData("我被刷新了");
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Sent with no parameters; with no onError override, a failed request leaves the screen
        // without tabs.
        HttpUtil.getRequest(Constants.Api.COIN_CATEGORY, mActivity, map, new JsonCallback<BalanceModel>() {
            @Override
            public void onSuccess(Response<BalanceModel> response) {
                BalanceModel balanceModel = response.body();
                if (balanceModel != null && balanceModel.getResult().isSuccess()) {
                    List<BalanceModel.DataBean> dataBeans = balanceModel.getData();
                    // A null or empty list leaves the pager with no adapter. Otherwise the copy,
                    // the "全部" insert and the adapter follow in that order, so getCount sees the
                    // final size: server [A, B] gives the pages 全部, A, B.
                    if (dataBeans != null && dataBeans.size() != 0) {
                        dataBeanList.addAll(dataBeans);
                        addDataString(dataBeanList);
                        setAdapter();
                    }
                }
            }
        });
    }

    private void setAdapter() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions above 4 fall through the switch and get an instance for their own index.
                fragment = CoinFragment.newInstance(position, dataBeanList);
                // Every case passes the same index as position, so each page is
                // CoinFragment.newInstance(position, dataBeanList) either way.
                switch (position) {
                    case 0:
                        fragment = CoinFragment.newInstance(0, dataBeanList);
                        break;
                    case 1:
                        fragment = CoinFragment.newInstance(1, dataBeanList);
                        break;
                    case 2:
                        fragment = CoinFragment.newInstance(2, dataBeanList);
                        break;
                    case 3:
                        fragment = CoinFragment.newInstance(3, dataBeanList);
                        break;
                    case 4:
                        fragment = CoinFragment.newInstance(4, dataBeanList);
                        break;
                }
                return fragment;
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                fragment = (Fragment) object;
            }

            //此方法用来显示tab上的名字
            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {

                // Position 0 is the "全部" entry added by addDataString.
                return dataBeanList.get(position).getName();
            }

            @Override
            public int getCount() {
                return dataBeanList.size();
            }
        };

        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Up to five pages on each side stay alive, so with six pages or fewer none is destroyed
        // while swiping.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(adapter);
        slidingTabLayout.setViewPager(vp);
    }

    /**
     * Edits the list in place: an "全部" category with id 0 goes to the front, then every category
     * gets a selected "全部" child with id 0 at index 0. For example, [A(x)] becomes [全部(全部), A(全部,
     * x)]. Server categories need non-null children lists that accept inserts.
     */
    private void addDataString(List<BalanceModel.DataBean> dataBeanList) {
        dataBeanList.add(0, new BalanceModel.DataBean(0, "全部", new ArrayList<>()));
        for (int i = 0; i < dataBeanList.size(); i++) {
            List<BalanceModel.DataBean.ChildrenBean> childrenBeans = dataBeanList.get(i).getChildren();
            childrenBeans.add(0, new BalanceModel.DataBean.ChildrenBean(0, "全部"));
            childrenBeans.get(0).setSelecter(true);
        }

    }

    /**
     * Serves as both the request code and the expected result code.
     */
    public static final int ON_RESULT = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ON_RESULT && resultCode == ON_RESULT) {

            Map<String, String> hashMap = new HashMap<>();
            // Sent with no parameters. Only the coin balance text is redrawn; the two income
            // fields keep the values read from the intent.
            HttpUtil.getRequest(Constants.Api.COIN_BALANCE, mActivity, hashMap, new JsonCallback<AssetCoinModel>() {
                @Override
                public void onSuccess(Response<AssetCoinModel> response) {
                    AssetCoinModel assetCoinModel = response.body();
                    if (assetCoinModel.getResult().isSuccess() && assetCoinModel.getData() != null) {
                        dataBean = assetCoinModel.getData();
                        tvMoney.setText(assetCoinModel.getData().getAuctionCoinBalance());
                    }
                }
            });
        }
    }
}
