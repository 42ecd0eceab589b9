/*
 * Hosts a five-tab pager whose labels come from mTitlesStr and whose tabs are drawn by a
 * SlidingTabLayout. onCreateView builds the pager and registers with the activity-scoped EventBus.
 * onActivityCreated subscribes to the RxBus "onRefresh" channel, and that subscription only sets a
 * flag; onSupportVisible consumes the flag and rebuilds the pages. onDestroyView undoes both
 * registrations, and setTabPositon lets callers switch tabs once the view exists.
 */
package com.leo.auction.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.rxbus.RxBus;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class ThirdTabFragment extends BaseMainFragment {

    /**
     * Read only by onTabSelectedEvent to decide whether to scroll.
     */
    private boolean mInAtTop = true;
    private View rootView;
    private ViewPager vp;
    /**
     * Tab labels; the length of this array (5) sets the page count, and positions 0 to 4 map onto
     * these labels in order.
     */
    private String[] mTitlesStr = new String[]{
            "拍品", "店铺", "收藏", "参拍", "足迹"
    };

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Set by the "onRefresh" subscriber and cleared in onSupportVisible, so a refresh requested
     * while the tab is hidden waits until the tab is shown again.
     */
    private boolean isRefresh=false;
    /**
     * Kept so that onDestroyView can unregister this same observable from RxBus.
     */
    private Observable<Integer> sub;


    public static ThirdTabFragment newInstance() {
        Bundle args = new Bundle();
        ThirdTabFragment fragment = new ThirdTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_third, container, false);
        initView(rootView);
        return rootView;
    }
    private void initView(View view){
        LogUtil.e("view  333");
        // This registration runs on every view creation and is paired with the unregister in
        // onDestroyView; EventBus rejects a second register of the same subscriber, so that
        // pairing must be kept.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        SlidingTabLayout slidingTabLayout=view.findViewById(R.id.fragment_third_stl);
        vp=view.findViewById(R.id.fragment_third_vp);
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter=new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 gets the store page, while 0, 2, 3 and 4 get AuctionFragment with the
                // position as its argument; any other position falls back to AuctionFragment(0).
                Fragment fragment = AuctionFragment.newInstance(0);
                switch (position){
                    case 0:
                        fragment= AuctionFragment.newInstance(0);
                        break;
                    case 1:
                        fragment= ThirdStoreFragment.newInstance(1);
                        break;
                    case 2:
                        fragment= AuctionFragment.newInstance(2);
                        break;
                    case 3:
                        fragment= AuctionFragment.newInstance(3);
                        break;
                    case 4:
                        fragment= AuctionFragment.newInstance(4);
                        break;
                }
                return fragment;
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

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager treat every page as removed on
                // notifyDataSetChanged, so all pages are instantiated again; this is what turns
                // the refresh flag into reloaded pages.
                return POSITION_NONE;
            }
        };
        vp.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab layout reads its titles and count from the
        // adapter.
        slidingTabLayout.setViewPager(vp);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call creates a new observable for the channel, and onDestroyView unregisters it.
        sub= RxBus.get().register("onRefresh",Integer.class);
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
                isRefresh=true;
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // pagerAdapter is null before onCreateView, hence the check; the flag is cleared first so
        // that one message triggers one rebuild.
        if(isRefresh){
            isRefresh=false;
            if(pagerAdapter!=null){
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only events for position 0 are handled here.
        if (event.position != 0) {
            return;
        }
        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        RxBus.get().unregister("onRefresh", sub);
    }

    public void setTabPositon(int positon){
        LogUtils.e("来了");
        // vp is assigned in initView, so this must only be called after onCreateView; ViewPager
        // clamps a positon outside 0..4 to the nearest valid page.
        vp.setCurrentItem(positon);
    }
}
