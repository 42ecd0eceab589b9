/*
 * Builds the profile tab: a header with the stored user's name, fan, follow and score counts and
 * level badges, above a pager that holds one BuySellFragment per side. setGetData reads the user
 * from SPUtils, sets the tab titles (one for ordinary users, two for suppliers), redraws the
 * header through setData and refreshes the adapter and tab strip. initData fetches the user from
 * the server, replaces the stored copy and calls setGetData; it runs on pull-to-refresh and when
 * the fragment becomes visible again. Tab and page changes both go through setViewVisibleAndGone,
 * which swaps the score and badges between buyer and seller values using the URLs setData derived.
 */
package com.leo.auction.fragment.five;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.mine.fans.FansActivity;
import com.leo.auction.activity.mine.setting.SettingActivity;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.view.CustomViewPager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class FiveTabFragment extends BaseMainFragment {
    private boolean mInAtTop = true;

    private SmartRefreshLayout refreshLayout;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Starts empty, so the adapter reports zero pages until setGetData supplies titles.
     */
    private String[] mTitlesStr = new String[0];
    public static final String REFRESH = "refresh_five";
    private TextView head_name;
    private TextView fans_num;
    private TextView focus_num;
    private TextView integral_num;
    private ImageView head_iv;
    private UserBean userBean;
    private TextView tvjind;
    private ImageView head_lever;
    private ImageView lever_name;
    private CustomViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private NestedScrollView nestscroll;
    private String vipUrl;
    private String vipUrlSell;
    private Observable<Integer> sub;
    /**
     * Used as a one-time flag: false until setGetData has chosen the initial tab, then true for
     * the rest of the instance.
     */
    private boolean isSell;
    /*记录当前的position*/
    private int mPosition = 0;
    private Fragment fragment;
    private View view;
    private String levelUrl;
    private LinearLayout five_fouce_ll;
    private LinearLayout five_jf_ll;

    public static FiveTabFragment newInstance() {
        Bundle args = new Bundle();

        FiveTabFragment fragment = new FiveTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set to the hidden flag in onHiddenChanged and back to true after each successful fetch;
     * onSupportVisible refreshes only while it is true.
     */
    boolean isVisible = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化View
        view = inflater.inflate(R.layout.fragment_tab_five, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);

        tvjind = view.findViewById(R.id.five_head_jind);
        head_name = view.findViewById(R.id.five_head_name);
        nestscroll = view.findViewById(R.id.nestscroll);
        fans_num = view.findViewById(R.id.five_head_fans_num);
        focus_num = view.findViewById(R.id.five_head_focus_num);
        integral_num = view.findViewById(R.id.five_head_integral_num);
        refreshLayout = view.findViewById(R.id.refrelayout);
        head_iv = view.findViewById(R.id.five_head_iv);
        head_lever = view.findViewById(R.id.five_head_lever);
        five_fouce_ll = view.findViewById(R.id.five_fouce_ll);
        five_jf_ll = view.findViewById(R.id.five_jf_ll);

        // Forwards the tap to whatever listener the host set through setOnClickInter; nothing
        // happens if none is set.
        five_fouce_ll.setOnClickListener(v -> {
            if (onClickInter != null)
                onClickInter.onClick();
        });

        five_jf_ll.setOnClickListener(v -> {
            // mPosition is updated in onPageSelected, so the protocol shown depends on whether the
            // buyer page (0) or the seller page is current.
            if (mPosition == 0) {
                ApiHttp.showProtocol(8, getActivity());
            } else {
                ApiHttp.showProtocol(7, getActivity());
            }
        });

        view.findViewById(R.id.five_fans_ll).setOnClickListener(v -> {
            FansActivity.start(_mActivity);
        });
        lever_name = view.findViewById(R.id.five_head_lever_name);
        tvjind.setOnClickListener(v -> {

            // Reads the userBean loaded by setGetData, which is null until a user is stored.
            StoreActivity.start(_mActivity, userBean.getUserId(), userBean.getNickname());
        });
        head_iv.setOnClickListener(v -> {

            SettingActivity.start(_mActivity);
        });
        slidingTabLayout = view.findViewById(R.id.five_stl);
        viewPager = view.findViewById(R.id.five_vp);
        // getItem builds a fresh BuySellFragment for each position: 0 gives the buyer view, 1 the
        // seller view, and any other position falls back to buyer.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragment = BuySellFragment.newInstance(1);

                switch (position) {
                    case 0:
                        fragment = BuySellFragment.newInstance(1);
                        break;
                    case 1:
                        fragment = BuySellFragment.newInstance(2);
                        break;
                }

                return fragment;
            }

            @Override
            public int getCount() {
                // The page count follows mTitlesStr, so suppliers get two pages and other users
                // one.
                return mTitlesStr.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitlesStr[position];
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild the existing
                // pages, so a change in the title count after a refresh takes effect.
                return FragmentPagerAdapter.POSITION_NONE;

            }
        };

        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tab taps update the header at once; swipes reach the same method through
                // onPageSelected.
                setViewVisibleAndGone(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(fragmentPagerAdapter);

        // The tab strip takes its titles from the adapter, so it is bound after setAdapter and
        // must be refreshed whenever mTitlesStr changes.
        slidingTabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override   // 滑动过程中,回调此方法, position: 当前页码  positionOffset: 页码间需移动的比率  positionOffsetPixels: 移动的距离
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override   // 滑动切换页面后, 回调此方法
            public void onPageSelected(int position) {
                mPosition = position;

                setViewVisibleAndGone(position);
            }

            @Override   // 滑动状态改变时, 回调此方法
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This fragment's subscription to the shared "onRefresh" topic only logs; the
        // BuySellFragment pages are the ones that redraw on it.
        sub = RxBus.get().register("onRefresh", Integer.class);
        sub.subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.e("--fiveFragment-----------接受到刷新消息");


            }
        });

        refreshLayout.setOnRefreshListener(refresh -> {
            // The spinner closes after 2000 ms at the latest; a successful fetch closes it sooner
            // through finishRefresh().
            refresh.finishRefresh(2000);

            initData();
        });
    }

    private void initData() {

        Map<String, String> map = new HashMap<>();


        // The map carries no parameters, and only onSuccess is overridden, so all further work
        // happens on a successful response.
        HttpUtil.getRequest(Constants.Api.USER_URL, getActivity(), map, new JsonCallback<UserModel>() {
            @Override
            public void onSuccess(Response<UserModel> response) {
                refreshLayout.finishRefresh();
                UserModel userModel = response.body();

                if (userModel != null && userModel.getResult().isSuccess() && userModel.getData() != null) {

                    // The stored user is replaced as a whole before setGetData reads it back, so
                    // the header and titles show the fresh data.
                    SPUtils.removeUser(getActivity());
                    SPUtils.setUserJson(getActivity(), GsonUtils.toJson(userModel.getData()));
                    setGetData();
                }
                // Set even when the response carried no usable data, which lets onSupportVisible
                // refresh again.
                isVisible = true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible takes the hidden flag here; when the fragment is shown again (hidden false)
        // and a user is stored, the data is fetched and the scroll reset.
        isVisible = hidden;

        if (!isVisible) {
            if (SPUtils.get().isHasUserBean()) setRefreshData();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only while isVisible is true and a user is stored.
        if (isVisible) {
            if (SPUtils.get().isHasUserBean()) setRefreshData();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First fill comes from the stored user, without a network request.
        setGetData();
    }

    private void setGetData() {
        userBean = SPUtils.get().getUserBean(_mActivity);
        // A single blank title is the fallback when no user is stored, giving one untitled buyer
        // page.
        mTitlesStr = new String[]{""};
        if (userBean != null) {
            LogUtils.e("---" + userBean.getType());
            //普通用户只有买入订单，供应商有买入和卖出订单
            if (userBean.isSupplier()) {
                mTitlesStr = new String[]{"买入订单", "卖出订单"};

            } else {
                mTitlesStr = new String[]{"买入订单"};

            }
            // The user's type becomes setData's userType.
            setData(userBean.getType());
        }

        fragmentPagerAdapter.notifyDataSetChanged();
        slidingTabLayout.notifyDataSetChanged();

        // Runs once per fragment instance: suppliers land on the seller tab and others on the
        // buyer tab; later calls keep whichever tab is current.
        if (!isSell) {
            slidingTabLayout.setCurrentTab((userBean != null && userBean.isSupplier()) ? 1 : 0);
            isSell = true;
        }

        // Badges and score are redrawn for the tab that is now current, which may be the one just
        // chosen above.
        setViewVisibleAndGone(slidingTabLayout.getCurrentTab());
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only position 0 is handled.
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
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        // Passing the saved Observable pairs with the register in initView.
        RxBus.get().unregister("onRefresh", sub);
    }

    /**
     * Type 1 shows the buyer score; any other type shows the seller score.
     */
    private void setData(int userType) {
        head_name.setText(userBean.getNickname());
        fans_num.setText(String.valueOf(userBean.getFansNum()));
        focus_num.setText(String.valueOf(userBean.getFollowNum()));
        if (userType == 1) {
            integral_num.setText(String.valueOf(userBean.getScore()));
        } else {
            integral_num.setText(String.valueOf(userBean.getSellerScore()));
        }

        GlideUtils.setImageUrlAllRadius(head_iv, userBean.getHeadImg(), (int) getResources().getDimension(R.dimen.recyle_img_rudio));


        CommonModel commonModel = SPUtils.get().getCommomModel(_mActivity);
        if (commonModel != null && commonModel.getData() != null) {
            CommonModel.DataBean dataBean = commonModel.getData();

            // Each badge URL reuses the prefix of the first configured picture and swaps in the
            // user's level. For example, a first entry of <prefix>my_level_v_pic_2.png with level
            // 5 gives <prefix>my_level_v_pic_5.png. If the marker is missing, the whole first URL
            // becomes the prefix, and each list needs at least one entry.
            String[] myLevelVPicS = dataBean.getMy_level_v_pic().get(0).split("my_level_v_pic_");
            vipUrl = myLevelVPicS[0] + "my_level_v_pic_" + userBean.getLevel() + ".png";

            String[] myLevelPicS = dataBean.getMy_level_pic().get(0).split("auction_level_hd_");
            levelUrl = myLevelPicS[0] + "auction_level_hd_" + userBean.getLevel() + ".png";

            // The seller badge URL is rebuilt only for types other than 1, so otherwise vipUrlSell
            // keeps its last value.
            if (userType != 1) {
                String[] myLevelVPicSell = dataBean.getSeller_level_pic().get(0).split("seller_level_");
                vipUrlSell = myLevelVPicSell[0] + "seller_level_" + userBean.getSellerLevel() + ".png";
            }


        }
    }

    /**
     * Position 0 shows the buyer badge, the level-name image and the buyer score, and hides the
     * store link. Any other position shows the seller badge and score, hides the level name while
     * keeping its space (INVISIBLE), and shows the store link.
     */
    private void setViewVisibleAndGone(int position) {
        if (position == 0) {//买入订单
            lever_name.setVisibility(View.VISIBLE);
            tvjind.setVisibility(View.GONE);

            GlideUtils.setImageUrlAllRadius(head_lever, vipUrl, DensityUtils.dip2px(_mActivity, getResources().getDimension(R.dimen.dp_1)));
            GlideUtils.setImageUrlAllRadius(lever_name, levelUrl, DensityUtils.dip2px(_mActivity, getResources().getDimension(R.dimen.dp_1)));
            // userBean is null before any user is stored; the score text is then left as it was.
            if (userBean != null)
                integral_num.setText(String.valueOf(userBean.getScore()));

        } else {//卖出订单
            if (userBean != null)
                integral_num.setText(String.valueOf(userBean.getSellerScore()));
            lever_name.setVisibility(View.INVISIBLE);
            tvjind.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrlAllRadius(head_lever, vipUrlSell, DensityUtils.dip2px(_mActivity, getResources().getDimension(R.dimen.dp_1)));

        }
    }

    private void setRefreshData() {
        initData();
        // The scroll resets at once, without waiting for the fetch to finish.
        nestscroll.scrollTo(0, 0);
    }

    /**
     * The single host-supplied listener for the follow row; it stays null until setOnClickInter is
     * called.
     */
    OnClickInter onClickInter;

    public void setOnClickInter(OnClickInter onClickInter) {
        this.onClickInter = onClickInter;
    }

    /**
     * Callback through which the host reacts to a tap on the follow row.
     */
    public interface OnClickInter {
        void onClick();
    }


}
