/*
 * Hosts the first main tab: a ViewPager of two child fragments (a HomeFragment and a
 * ChoseFragment) bound to a SlidingTabLayout, topped by an animated image, a search bar and a
 * marquee of items fetched from the server. Setup is split between initView, which builds the
 * pager, the HomeFragment callbacks, the marquee and the search click, and onActivityCreated,
 * which starts the animation, requests the marquee items and reports each page selection to the
 * server. Taps that HomeFragment reports can switch pages or pass through to an outer listener set
 * with setOnClickInter. The image animation runs while the fragment is shown and stops while it is
 * hidden.
 */
package com.leo.auction.fragment.first;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.home.SerchActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.HomeLampModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.MarqueeView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class FirstTabFragment extends BaseMainFragment {
    private ViewPager vp;

    /**
     * Starts true and is only read by onTabSelectedEvent in the code shown here.
     */
    private boolean mInAtTop = true;//是否处于顶部

    /**
     * getCount returns this array's length, so it must stay the same length as the fragments list
     * built in initView, which has two.
     */
    private String[] mTitlesStr = {"首页", "精选"};

    private ImageView iv, first_iv2;

    private AnimationDrawable animationDrawable;

    private List<HomeLampModel.DataBean> lamps = new ArrayList<>();
    private LinearLayout first_serch_ll;
    private MarqueeView marqueeView1;

    private HomeFragment homeFragment;

    public static FirstTabFragment newInstance() {
        Bundle args = new Bundle();

        FirstTabFragment fragment = new FirstTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_first, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        SlidingTabLayout slidingTabLayout = view.findViewById(R.id.fragment_first_stl);
        vp = view.findViewById(R.id.fragment_first_vp);
        iv = view.findViewById(R.id.first_iv);

        first_iv2 = view.findViewById(R.id.first_iv2);

        first_serch_ll = view.findViewById(R.id.first_serch_ll);
        marqueeView1 = view.findViewById(R.id.marqueeView);


        final ArrayList<Fragment> fragments = new ArrayList<>();

        // The numbers 1 and 2 become each page's position argument; ChoseFragment sends its value
        // with its advert request.
        homeFragment = HomeFragment.newInstance(1);
        fragments.add(homeFragment);
        fragments.add(ChoseFragment.newInstance(2));

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitlesStr.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitlesStr[position];
            }
        };

        // With only two pages, a limit of 2 keeps both child fragments alive while switching.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(adapter);
        slidingTabLayout.setViewPager(vp);
        vp.setCurrentItem(0);

        // onClick switches the pager to the page index given; onClick2 is passed to the outer
        // listener when one has been set.
        homeFragment.setOnClickInter(new HomeFragment.OnClickInter() {
            @Override
            public void onClick(int posiotn) {
                vp.setCurrentItem(posiotn);
            }

            @Override
            public void onClick2() {
                if (onClickInter != null) {
                    onClickInter.onClick();
                }
            }
        });
        marqueeView1.setOnItemClickListener((position, textView) -> {
            // With no saved user the tap opens login; otherwise it calls JumpByBt.
            UserBean userBean = SPUtils.get().getUserBean(_mActivity);
            if (userBean == null) {
                LoginWxActivity.startActivity(_mActivity);
            } else {
                ApiHttp.JumpByBt();
            }
        });

        first_serch_ll.setOnClickListener(v -> {
            SerchActivity.startParamater(_mActivity, 1, "搜索");
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The background is cast to AnimationDrawable, so this resource must be an animation list
        // or the cast throws.
        iv.setBackgroundResource(R.drawable.home_iv);
        animationDrawable = (AnimationDrawable) iv.getBackground();

        animationDrawable.start();
        getLampData();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //点击类目精选
                ApiHttp.actionHomeCategory(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Starts the animation while the fragment is shown and stops it while hidden; the null
        // checks cover calls made before onActivityCreated has set it.
        if (!hidden) {
            //fragment可见
            if (animationDrawable != null) {
                LogUtil.e("start");
                animationDrawable.start();
            }


        } else {
            //fragment不可见
            if (animationDrawable != null) {
                LogUtil.e("stop");
                animationDrawable.stop();
            }

        }
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                if (!mInAtTop) {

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
        // Pairs with the register call in initView.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    public interface OnClickInter {
        void onClick();
    }

    /**
     * May stay null; onClick2 checks for that before calling it.
     */
    OnClickInter onClickInter;

    //获取轮播数据
    private void getLampData() {
        // A successful reply with data replaces the marquee items and restarts the marquee with
        // them; any other reply leaves the marquee unchanged.
        ApiHttp.getHomeLamp(new JsonCallback<HomeLampModel>() {
            @Override
            public void onSuccess(Response<HomeLampModel> response) {
                HomeLampModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        if (model.getData() != null) {

                            lamps.clear();
                            lamps.addAll(model.getData());
                            marqueeView1.setImage(true);
                            marqueeView1.startWithList(lamps);
                        }
                    }
                }

            }
        });
    }

    public void setOnClickInter(OnClickInter onClickInter) {
        this.onClickInter = onClickInter;
    }
}
