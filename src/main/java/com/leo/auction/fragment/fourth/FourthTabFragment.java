/*
 * Builds the fourth main tab by inflating its layout, giving its ViewPager a FragmentPagerAdapter
 * on the child fragment manager, then binding the SlidingTabLayout to that pager. The adapter
 * takes its page count and titles from mTitlesStr and its pages from getItem, so the tab strip
 * shows one tab per title.
 */
package com.leo.auction.fragment.fourth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.leo.auction.R;
import com.leo.auction.app.BaseMainFragment;

/**
 * Fourth main tab: the notices and the system messages as two pages under a SlidingTabLayout.
 */
public class FourthTabFragment extends BaseMainFragment {

    /**
     * The array length sets the page count. getItem returns MsgSystemFragment for every position
     * other than 0, so an added title would get another one of those.
     */
    private String[] mTitlesStr = new String[]{"公告", "系统消息"};

    public static FourthTabFragment newInstance() {
        Bundle args = new Bundle();
        FourthTabFragment fragment = new FourthTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_fourth, container, false);
        ViewPager vp = view.findViewById(R.id.fragment_fourth_vp);
        // The child fragment manager keeps the pages nested in this fragment. FragmentPagerAdapter
        // calls getItem only for a position whose page it has not yet created.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? NoticeFragment.newInstance() : MsgSystemFragment.newInstance();
            }

            @Override
            public int getCount() {
                return mTitlesStr.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The title comes from the same array that sets the count, so every position in
                // range has one.
                return mTitlesStr[position];
            }
        });
        ((SlidingTabLayout) view.findViewById(R.id.fragment_fourth_stl)).setViewPager(vp);
        return view;
    }
}
