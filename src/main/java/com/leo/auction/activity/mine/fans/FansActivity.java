/*
 * Shows fan management as two tabs, exclusive fans and fans, whose titles carry counts. initData
 * fetches the counts, stores the response data, rewrites both titles, and only then calls
 * setAdapter, which builds the fragments, tabs and pager. If the request fails or returns no data,
 * no pages are created.
 */
package com.leo.auction.activity.mine.fans;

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
import com.leo.auction.bean.mine.fans.FanCountModel;
import com.leo.auction.fragment.five.fans.ExclusiveFragment;
import com.leo.auction.fragment.five.fans.FansChildFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

//粉丝管理
public class FansActivity extends BaseActivity {


    @BindView(R.id.slidingtab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Placeholder titles with zero counts; initData overwrites both entries before setAdapter
     * reads them.
     */
    String[] titles = {"专属粉丝(0)", "粉丝(0)"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.fans));
        addBottomView();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ApiHttp.getFansCount(new JsonCallback<FanCountModel>() {
            @Override
            public void onSuccess(Response<FanCountModel> response) {
                FanCountModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        // Stored before setAdapter because setAdapter reads the exclusive and
                        // supplier counts from this field.
                        dataBean = model.getData();
                        titles[0] = "专属粉丝(" + model.getData().getExclusiveFansNum() + ")";
                        // For example, 3 exclusive and 10 auction fans give the titles 专属粉丝(3) and
                        // 粉丝(10).
                        titles[1] = "粉丝(" + model.getData().getAuctionFansNum() + ")";
                        setAdapter();
                    }

                }
            }
        });

    }

    private FanCountModel.DataBean dataBean;

    private void setAdapter() {


        // Fragment order must match titles: index 0 is the exclusive fans page, index 1 the
        // general fan list.
        fragments.add(ExclusiveFragment.newInstance(dataBean.getExclusiveFansNum(), dataBean.getExclusiveSupplierFansNum()));

        fragments.add(new FansChildFragment());


        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Passing false turns off automatic tab refresh when the adapter's data changes.
        tabLayout.setupWithViewPager(viewpager, false);

        PagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewpager.setAdapter(pagerAdapter);
        // Texts are set after setAdapter because attaching the adapter makes the linked TabLayout
        // rebuild its tabs from the adapter, which supplies no page titles.
        for (int j = 0; j < titles.length; j++) {
            tabLayout.getTabAt(j).setText(titles[j]);
        }
        // Unselected tabs use the black font color and the selected tab the red one.
        tabLayout.setTabTextColors(getResources().getColor(R.color.font_black), getResources().getColor(R.color.main_red));

    }
}
