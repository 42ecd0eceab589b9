/*
 * Hosts a ViewPager of list fragments with matching tabs, and the tab set depends on the integer
 * extra SKIP passed to start. initViews maps skipScreen to a page title, tab labels and one
 * integer argument per tab, and setAdapter turns those arguments into fragments in the same order.
 * The titles and fragments lists must line up index for index, because tab labels are applied by
 * index after the pager is attached.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.fragment.first.fmhome.HShopFragment;
import com.leo.auction.fragment.first.fmhome.HStoreFragment;
import com.leo.auction.fragment.first.fmhome.HomeListFragment;

import java.util.ArrayList;

public class HomeFragmentActivity extends BaseActivity {


    @BindView(R.id.slidingtab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static final String SKIP = "skp";
    /**
     * Argument per tab, same index as titles, passed to each fragment's newInstance; e.g. with
     * skipScreen 3 the third tab gets HomeListFragment with 5.
     */
    private Integer[] postions;
    private int skipScreen;

    public static void start(Context context, int skipScreen) {
        Intent starter = new Intent(context, HomeFragmentActivity.class);
        starter.putExtra(SKIP, skipScreen);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        // Falls back to -1 when the extra is absent.
        skipScreen = getIntent().getIntExtra(SKIP, -1);

        if (skipScreen == 1) {
            initTitle(getString(R.string.dayhot));
            titles = new String[]{"热门拍品", "热门店铺", "最多点赞", "最多分享"};
            postions = new Integer[]{1, 1, 2, 3};
        } else if (skipScreen == 3) {
            initTitle(getString(R.string.optimal_shop));
            titles = new String[]{"热门优选", "热门优店", "最多点赞", "最多分享"};
            postions = new Integer[]{4, 2, 5, 6};
        } else if (skipScreen == 6) {
            initTitle(getString(R.string.new_publish_home));
            titles = new String[]{"拍品", "商家"};
            postions = new Integer[]{10, 1};
        } else if (skipScreen == 9) {
            initTitle(getString(R.string.home_refund));
            titles = new String[]{"拍品", "商家"};
            postions = new Integer[]{11, 2};
        } else if (skipScreen == 8) {
            initTitle(getString(R.string.home_onemoney));
            titles = new String[]{"推荐", "最新", "捡漏", };
            postions = new Integer[]{7, 8, 9};
        }

        setAdapter();
    }

    @Override
    protected void initListeners() {

    }
    @Override
    protected void initData() {

    }

    private void setAdapter() {
        //添加不同的fragment

        //1 3
        if (skipScreen == 1 || skipScreen == 3) {
            // For 1 and 3 the second tab is a shop fragment and the rest are product lists, e.g.
            // skipScreen 1 builds list(1), shop(1), list(2), list(3).
            fragments.add(HomeListFragment.newInstance(postions[0]));
            fragments.add(HShopFragment.newInstance(postions[1]));
            fragments.add(HomeListFragment.newInstance(postions[2]));
            fragments.add(HomeListFragment.newInstance(postions[3]));
            //6 9
        } else if (skipScreen == 6 || skipScreen == 9) {
            // For 6 and 9 there are two tabs, a product list and a store fragment.
            fragments.add(HomeListFragment.newInstance(postions[0]));
            fragments.add(HStoreFragment.newInstance(postions[1]));
            //一元专场 8
        } else if (skipScreen == 8) {
            fragments.add(HomeListFragment.newInstance(postions[0]));
            fragments.add(HomeListFragment.newInstance(postions[1]));
            fragments.add(HomeListFragment.newInstance(postions[2]));

        }
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager rebuilds the tabs from the pager adapter, whose getPageTitle is not
        // overridden, so the labels are set by index after setAdapter.
        tabLayout.setupWithViewPager(viewpager, false);
        // Serves the prebuilt fragments list; the page count is its size, which matches
        // titles.length in every branch above.
        PagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewpager.setAdapter(fragmentPagerAdapter);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        // Unselected tabs use the dark font colour and the selected tab uses the red one; the
        // indicator is sized to the label rather than the whole tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.font_black_drak), getResources().getColor(R.color.main_red));
        tabLayout.setTabIndicatorFullWidth(false);


    }

}
