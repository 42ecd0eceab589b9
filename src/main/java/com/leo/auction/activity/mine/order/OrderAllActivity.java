/*
 * Shows buyer or seller orders in five status tabs. start() passes the order side and the tab to
 * open as intent extras; initViews reads them and picks the title, then setAdapter builds a pager
 * whose pages are OrderFragments created per tab with a status code and the side, and selects the
 * requested tab.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.fragment.five.order.OrderFragment;

public class OrderAllActivity extends BaseActivity {
    private PagerAdapter pagerAdapter;
    public static final String TAG = "tag";
    public static final String CLICK = "CLICK";
    @BindView(R.id.slidingtab)
    SlidingTabLayout slidingtab;
    private int inOnclick;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    /**
     * isSell 1 selects the buy-order title and any other non-negative value the sell-order title;
     * onclick is used as the index of the tab shown first.
     */
    public static void start(Context context, int isSell, int onclick) {
        Intent intent = new Intent(context, OrderAllActivity.class);
        intent.putExtra(TAG, isSell);
        intent.putExtra(CLICK, onclick);
        context.startActivity(intent);
    }

    private int isSell;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        // Missing extras default to -1, and a negative isSell ends the activity.
        isSell = getIntent().getIntExtra(TAG, -1);
        inOnclick = getIntent().getIntExtra(CLICK, -1);
        if (isSell < 0) finish();
        if (isSell == 1) {
            initTitle(getString(R.string.buy_order));

        } else
            initTitle(getString(R.string.sell_order));

        setAdapter();
        addBottomView();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    private void setAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = OrderFragment.newInstance(0, isSell);

                // Tab positions map to the codes 0, 1, 2, 4 and 8 in order, so the fourth tab
                // passes 4 and the fifth passes 8, not 3 and 4.
                switch (position) {
                    case 0:
                        fragment = OrderFragment.newInstance(0, isSell);

                        break;
                    case 1:
                        fragment = OrderFragment.newInstance(1, isSell);

                        break;
                    case 2:
                        fragment = OrderFragment.newInstance(2, isSell);

                        break;
                    case 3:
                        fragment = OrderFragment.newInstance(4, isSell);

                        break;
                    case 4:
                        fragment = OrderFragment.newInstance(8, isSell);

                        break;

                }

                return fragment;
            }

            @Override
            public int getCount() {
                // Count and titles come from the same array, so adding a tab needs both a new
                // title and a new case in getItem.
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        slidingtab.setBackgroundColor(getResources().getColor(R.color.white));
        // With five tabs, a limit of five keeps every page alive once it has been created.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pagerAdapter);
        slidingtab.setViewPager(viewpager);
        // Must follow setAdapter so the pager has pages; a missing extra gives -1, which ViewPager
        // clamps to the first tab.
        viewpager.setCurrentItem(inOnclick);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; the order pages are not refreshed here.
        LogUtil.e("orderall activity------------------");
    }
}
