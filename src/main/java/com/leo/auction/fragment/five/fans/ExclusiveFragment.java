/*
 * Shows two tabbed pages of fans, a FansAllFragment and a FansStoreFragment, in a ViewPager linked
 * to a TabLayout. newInstance puts two counts into the arguments. onCreateView binds the views,
 * and initView turns the counts into tab titles before setAdapter builds the pager. The fragment
 * registers on the activity-scoped event bus when its view is built and unregisters in
 * onDestroyView, so each registration is paired with one view.
 */
package com.leo.auction.fragment.five.fans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.leo.auction.R;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.event.TabSelectedEvent;

import java.util.ArrayList;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * @descrpition 粉丝
 */
public class ExclusiveFragment extends BaseMainFragment {
    public static final String TAG = "tag";
    @BindView(R.id.slidingtab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Unbinder unbinder;
    private boolean mInAtTop = true;
    String[] titles = {};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Callers are expected to use this factory, because initView reads both counts back from these
     * arguments through getArguments().
     */
    public static ExclusiveFragment newInstance(int fansNum, int fansexNum) {
        Bundle args = new Bundle();
        ExclusiveFragment fragment = new ExclusiveFragment();
        args.putInt("fans", fansNum);
        args.putInt("fansex", fansexNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        int fansNum = getArguments().getInt("fans");
        int fansexNum = getArguments().getInt("fansex");
        // Both counts appear as they are in the titles: with fansNum 12 and fansexNum 3 the tabs
        // read 全部(12) and 商家(3).
        titles = new String[]{"全部(" + fansNum + ")", "商家(" + fansexNum + ")"};
        setAdapter();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void setAdapter() {
        // The list outlives the view, so clearing it first keeps it at exactly two pages when
        // setAdapter runs again for a new view.
        fragments.clear();
        fragments.add(new FansAllFragment());
        fragments.add(new FansStoreFragment());
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewpager, false);
        // The adapter serves the pre-built fragments by position and supplies no page titles, so
        // the tab labels are set in the loop below.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Runs after the adapter is attached, so the labels go on the tabs that exist at that
        // point. titles and fragments both have two entries, and getTabAt returns null for an
        // index past the last tab.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.font_black), getResources().getColor(R.color.main_red));//设置tabLayout文字选中及未选中颜色
    }

    /**
     * 点击Tab选中了自己时会触发该事件
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                if (mInAtTop) {

                } else {
                    scrollToTop();
                }
                break;
        }
    }

    private void scrollToTop() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView. EventBus throws if a subscriber that is
        // already registered is registered again, so each new view needs this first.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            // Releases the ButterKnife bindings and clears the field, so a later call skips this
            // block.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

}
