/*
 * Shows the account balance screen: the amounts come from an AssetDetailModel.DataBean passed in
 * the launching intent, and the tabbed list below comes from a category list fetched from the
 * server, with one BalanceFragment page per category. initData fills dataBeanList, addDataString
 * prepends an "全部" entry, and setAdapter then binds the pager and tab strip to that list.
 * Pull-to-refresh looks up the page being shown and asks it to reload, and the withdraw button
 * opens WithdrawMoneyActivity with the current balance. When a result comes back with both codes
 * equal to ON_RESULT, the balance is fetched again and both dataBean and the balance text are
 * replaced.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.huantansheng.cameralibrary.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.AssetDetailModel;
import com.leo.auction.bean.mine.balance.BalanceModel;
import com.leo.auction.fragment.five.balance.BalanceFragment;
import com.leo.auction.http.ApiHttp;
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

public class BalanceActvity extends BaseActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager vp;
    /**
     * Intent extra key under which startActivity stores the DataBean and initViews reads it back.
     */
    public static final String TAG = "jum";
    /**
     * Category list shared by every page: the server categories with an "全部" entry at index 0.
     * Each page receives the whole list plus its own index.
     */
    private List<BalanceModel.DataBean> dataBeanList = new ArrayList<>();
    private BalanceFragment fragment;
    private RefreshLayout refreshLayout;
    private TextView tvMoney;
    private RTextView etwm;
    /**
     * Starts as the intent extra, and onActivityResult replaces it after a refetch, so the
     * withdraw button passes whichever balance was loaded last.
     */
    private AssetDetailModel.DataBean dataBean;

    public static void startActivity(Context context, AssetDetailModel.DataBean dataBean) {
        Intent mIntent = new Intent(context, BalanceActvity.class);
        mIntent.putExtra(TAG, dataBean);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBarWhite();
        initTitle(getResources().getString(R.string.balance_details));
        addBottomView();
        slidingTabLayout = findViewById(R.id.slidingtab);
        vp = findViewById(R.id.balance_vp);
        refreshLayout = findViewById(R.id.refrelayout);
        tvMoney = findViewById(R.id.balance_money);
        TextView tvDfk = findViewById(R.id.dfk_money);//待付款金额
        TextView tvDfh = findViewById(R.id.dfh_money);//待发货金额
        TextView tvDSh = findViewById(R.id.dsh_money);//待收货金额
        TextView tvDjk = findViewById(R.id.djk_money);//冻结金额
        etwm = findViewById(R.id.balace_wm_rt);

        // If the extra is missing, dataBean is null and the first getter throws, as does a cast
        // from another type; the catch shows a toast and closes the screen.
        try {
            dataBean = (AssetDetailModel.DataBean) this.getIntent().getSerializableExtra(TAG);
            tvMoney.setText(dataBean.getBalance());
            tvDfk.setText(dataBean.getNoPayMoney());
            tvDfh.setText(dataBean.getSendMoney());
            tvDSh.setText(dataBean.getReceiveMoney());
            tvDjk.setText(dataBean.getFreezeMoney());
        } catch (Exception e) {
            ToastUtils.showShort("没获取到数据");
            finish();
        }
    }

    @Override
    protected void initListeners() {

        etwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the balance at click time and passes type 1; the coin screen passes 2 to
                // the same activity.
                WithdrawMoneyActivity.startActivity(mActivity, dataBean.getBalance(), 1);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull animation after a 1000 ms delay, whether or not the page has
                // finished reloading.
                refreshLayout.finishRefresh(1000);
                // The visible page is looked up under the tag FragmentPagerAdapter gives it.
                Fragment current = getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                // The instanceof check also covers a null lookup, such as before setAdapter has
                // run or when the page is not attached yet.
                if (current instanceof BalanceFragment)
                    ((BalanceFragment) current).setRefreshLayoutData("我被刷新了");
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, and with no onError override a failed request leaves the screen
        // without tabs.
        HttpUtil.getRequest(Constants.Api.BALANCE_CATEGORY_URL, mActivity, map, new JsonCallback<BalanceModel>() {
            @Override
            public void onSuccess(Response<BalanceModel> response) {
                BalanceModel balanceModel = response.body();
                if (balanceModel != null && balanceModel.getResult().isSuccess()) {
                    List<BalanceModel.DataBean> dataBeans = balanceModel.getData();
                    // A null or empty list leaves the pager with no adapter, so no tabs appear.
                    if (dataBeans != null && dataBeans.size() != 0) {
                        // Order matters: the server list is copied in, addDataString then prepends
                        // "全部", and only then is the adapter built, so getCount sees the final
                        // size. For example, if the server returns [A, B], the pager gets three
                        // pages (全部, A, B) at positions 0 to 2.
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
                // Positions above 4 fall through the switch and keep this instance for their own index.
                fragment = BalanceFragment.newInstance(position, dataBeanList);
                // Every case passes the same index as position, so each page is
                // BalanceFragment.newInstance(position, dataBeanList) either way.
                switch (position) {
                    case 0:
                        fragment = BalanceFragment.newInstance(0, dataBeanList);
                        break;
                    case 1:
                        fragment = BalanceFragment.newInstance(1, dataBeanList);
                        break;
                    case 2:
                        fragment = BalanceFragment.newInstance(2, dataBeanList);
                        break;
                    case 3:
                        fragment = BalanceFragment.newInstance(3, dataBeanList);
                        break;
                    case 4:
                        fragment = BalanceFragment.newInstance(4, dataBeanList);
                        break;
                }
                return fragment;
            }

            //此方法用来显示tab上的名字
            @Override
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
        // Keeps up to five pages on each side of the current one alive, so with six pages or
        // fewer, the "全部" page included, none is destroyed while swiping.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(adapter);
        // SlidingTabLayout builds its tabs from the pager's adapter, so it is bound only after
        // setAdapter.
        slidingTabLayout.setViewPager(vp);
    }

    /**
     * Edits the given list in place. It inserts an "全部" category with id 0 and empty children at
     * the front, then gives every category, the new one included, a selected "全部" child with id 0
     * at index 0. For example, [A with children x, y] becomes [全部 with (全部), A with (全部, x, y)].
     * Each server category needs a non-null children list that accepts inserts.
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
     * Used as both the request code and the expected result code in onActivityResult.
     */
    public static final int ON_RESULT = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ON_RESULT && resultCode == ON_RESULT)
            ApiHttp.getBalcanceInfo(new JsonCallback<AssetDetailModel>() {
                @Override
                public void onSuccess(Response<AssetDetailModel> response) {
                    AssetDetailModel assetDetailModel = response.body();
                    // Only the balance text is redrawn; the four other amounts keep the values
                    // read from the intent.
                    if (assetDetailModel.getResult().isSuccess() && assetDetailModel.getData() != null) {
                        dataBean = assetDetailModel.getData();
                        tvMoney.setText(assetDetailModel.getData().getBalance());
                    }
                }
            });
    }
}
