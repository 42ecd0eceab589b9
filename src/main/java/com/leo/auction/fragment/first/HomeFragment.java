/*
 * Shows the home screen: it asks the server for the category list, then for the flag list, and
 * then builds a pager with one HomeItemFragment per category. A horizontal category strip and a
 * floating flag grid are kept in step with that pager. Setup runs in order: onCreateView finds the
 * views, onActivityCreated builds the adapters and listeners, and then getHeadData starts the
 * chained requests that end in initViewpager. Pages and their saved state are matched by the index
 * in categoryCurrentPosition. That index points into categorys, fragments, flagPositionList and
 * flagVisibilitys, so these lists must always hold one entry per category.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.HomeFlagGridAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.main.home.HomeCategotyModel;
import com.leo.auction.bean.main.home.HomeFlagModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.view.MyGridView;
import com.leo.auction.view.NoSildeViewpager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseMainFragment {

    private boolean mInAtTop = true;//默认在顶部

    /**
     * Bundle key under which newInstance stores the position and initView reads it back.
     */
    public static String POSITION = "pa";
    private RecyclerView categoryRV;
    private RelativeLayout home_rl;
    private MyGridView gridview_titile_2;
    private NoSildeViewpager home_vp;
    private FrameLayout home_framgent;

    private ImageView home_ic;

    /**
     * Creating the fragment through this factory puts the argument in place, which initView relies
     * on when it unboxes the stored value.
     */
    public static HomeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registers with the activity-scoped event bus so onTabSelectedEvent is delivered.
        // onDestroyView undoes this, so each created view registers exactly once.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Throws if the fragment was built without the arguments that newInstance sets, because
        // the value is cast and unboxed to int.
        mPosition = (int) getArguments().get(POSITION);
        categoryRV = view.findViewById(R.id.home_recyle_head);
        home_rl = view.findViewById(R.id.home_rl);
        gridview_titile_2 = view.findViewById(R.id.gridview_titile_2);
        home_vp = view.findViewById(R.id.home_vp);
        home_framgent = view.findViewById(R.id.home_framgent);
        home_ic = view.findViewById(R.id.home_ic);
        // A tap on the icon is passed to the host through onClick2, and only when a listener has
        // been set.
        home_ic.setOnClickListener(v -> {
            if (onClickInter != null){
                onClickInter.onClick2();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initCategoryAdapter must run before initListener, because initListener attaches the
        // click listener to cateAdapter, which is created here. getHeadData then starts the
        // asynchronous chain that fills the data.
        initCategoryAdapter();
        initListener();
        getHeadData();
    }

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Rebuilds the three per-category lists side by side, so index i in each refers to category i.
     * Every page starts on flag index 0 with the floating grid hidden. Every child gets its
     * category id and the first flag's type, so flags must hold at least one entry here.
     */
    private void initViewpager() {
        fragments.clear();
        flagPositionList.clear();
        flagVisibilitys.clear();
        for (int i = 0; i < categorys.size(); i++) {
            fragments.add(HomeItemFragment.newInstance(categorys.get(i).getId(),flags.get(0).getFlagType()));
            flagPositionList.add(0);
            flagVisibilitys.add(false);
        }
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Besides building the page, this points the shared fragment field at the new page
                // and attaches the title-bar callbacks to it. Those callbacks write to whatever
                // categoryCurrentPosition is at the time they fire, not to this page's own index.
                fragment = (HomeItemFragment) fragments.get(position);
                setOnInterface();
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return categorys.get(position).getName();
            }

            @Override
            public long getItemId(int position) {
                // Uses the fragment instance's hash as its id, so getItemPosition can tell which
                // fragment belongs to the current category.
                return fragments.get(position).hashCode();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                HomeItemFragment fragment = (HomeItemFragment) super.instantiateItem(container, position);
                return fragment;
            }

            // Runs for each page after pagerAdapter.notifyDataSetChanged. Only the fragment of the
            // current category matches, and it gets fresh arguments holding the flag type that
            // flagPositionList saved for it and its category id. Example: the page at index 2 is
            // current and flag 3 was tapped, so flagPositionList[2] is 3 and the page is given
            // flags[3].getFlagType(). Returning POSITION_NONE makes the pager treat that page as
            // changed, while the others stay as they are.
            @Override
            public int getItemPosition(@NonNull Object object) {

                HomeItemFragment my2Fragment = ((HomeItemFragment) object);
                int hascode = my2Fragment.hashCode();
                if (hascode == getItemId(categoryCurrentPosition)) {
                    LogUtils.e("------进来刷新------", "hascode=" + hascode);
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).hashCode() == hascode) {
                            HomeItemFragment mf = (HomeItemFragment) fragments.get(i);
                            Bundle args = new Bundle();
                            args.putInt(HomeItemFragment.FLAGTYPS, flags.get(flagPositionList.get(i)).getFlagType());
                            args.putInt(HomeItemFragment.POSITION,categorys.get(categoryCurrentPosition).getId());
                            mf.setArguments(args);
                            mf.updateArguments(flagPositionList.get(i));
                        }
                    }
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
        };
        home_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // When the user swipes, this brings the category strip and flag grid in line with the
            // page. It restores the flag selection saved for that page and shows either home_rl or
            // the floating grid, based on that page's flagVisibilitys entry. INVISIBLE keeps the
            // hidden view's layout space, so the two views can take turns in the same area.
            @Override
            public void onPageSelected(int position) {
                ((HomeItemFragment) fragments.get(position)).setCategryID(categorys.get(position).getId());
                categoryCurrentPosition = position;
                flagGridAdapter.setCurrentItem(flagPositionList.get(position));
                flagGridAdapter.notifyDataSetChanged();
                categoryRV.smoothScrollToPosition(position);
                cateAdapter.notifyDataSetChanged();
                if (!flagVisibilitys.get(position)) {
                    home_rl.setVisibility(View.VISIBLE);
                    gridview_titile_2.setVisibility(View.INVISIBLE);
                } else {
                    gridview_titile_2.setVisibility(View.VISIBLE);
                    home_rl.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added before the adapter is set. setCurrentItem(0) then starts on the
        // first category.
        home_vp.setAdapter(pagerAdapter);
        home_vp.setCurrentItem(0);
        LogUtil.e("[[****[");
    }

    private HomeItemFragment fragment;

    /**
     * Links a page's scroll-driven events to this fragment. onVisiable and onGone switch between
     * the floating grid and home_rl and record that choice for the current category.
     * onItemPosition records the page's flag selection, and onCurrent passes a position on to the
     * host.
     */
    private void setOnInterface() {
        fragment.setVisibilityTitileListener(new HomeItemFragment.VisibilityTitileListener() {
            @Override
            public void onVisiable() {
                LogUtil.e("-----------------onVisiable-------------------------------");
                gridview_titile_2.setVisibility(View.VISIBLE);
                home_rl.setVisibility(View.INVISIBLE);
                flagVisibilitys.set(categoryCurrentPosition, true);

            }

            @Override
            public void onGone(boolean type) {
                LogUtil.e("------------------------onGone----------------------------------------");
                flagVisibilitys.set(categoryCurrentPosition, false);
                home_rl.setVisibility(View.VISIBLE);
                gridview_titile_2.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onItemPosition(int position) {
                LogUtil.e("position==" + position);
                flagPosition = position;
                flagPositionList.set(categoryCurrentPosition, position);
                flagGridAdapter.setCurrentItem(position);
                flagGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCurrent(int position) {
                LogUtil.e("position==" + position);
                if (onClickInter != null){
                    onClickInter.onClick(position);
                }
            }
        });

    }

    private void initListener() {
        // A tap on a flag in the floating grid uses the same path as a flag change: it saves the
        // choice and refreshes the current page.
        gridview_titile_2.setOnItemClickListener((parent, view, position, id) -> {
            setPositionAction(position);
        });

        cateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Setting the index before the redraw makes the tapped tab highlighted right away.
                // setCurrentItem also fires onPageSelected, which sets the same index again and
                // scrolls the strip.
                categoryCurrentPosition = position;
                home_vp.setCurrentItem(position);
                cateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initCategoryAdapter() {
        categoryRV.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager
                .HORIZONTAL, false));
        // convert highlights only the row whose position equals categoryCurrentPosition. Because
        // of this, the notifyDataSetChanged calls after a selection change are what move the
        // highlight.
        cateAdapter = new CommonAdapter<HomeCategotyModel.DataBean>(_mActivity, R.layout
                .item_home_category, categorys) {
            @Override
            protected void convert(ViewHolder holder, HomeCategotyModel.DataBean dataBean, int position) {
                holder.setText(R.id.item_catetv, dataBean.getName());

                //通过判断选择的position和适配器中的position是否一致来改变条目中控件的属性
                if (categoryCurrentPosition == position) {
                    holder.setSelected(R.id.item_catetv, true);
                } else {
                    holder.setSelected(R.id.item_catetv, false);
                }
            }
        };
        categoryRV.setAdapter(cateAdapter);
        flagGridAdapter = new HomeFlagGridAdapter(_mActivity, flags);
        // Five columns is only a starting value. getFloatingData later sets the count to the
        // number of flags, so they all sit in one row.
        gridview_titile_2.setNumColumns(5);
        gridview_titile_2.setAdapter(flagGridAdapter);
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only the event for tab 0 is handled, and it scrolls only when mInAtTop is false.
        if (event.position != 0) return;

        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
    }

    //分类
    private int categryID = -1;
    /**
     * Filled in place by getHeadData, so cateAdapter, which was given this list, sees the update
     * after notifyDataSetChanged.
     */
    private List<HomeCategotyModel.DataBean> categorys = new ArrayList<>();
    /**
     * Index of the selected category, used by the strip highlight, by the pager refresh and by
     * every per-category list.
     */
    private int categoryCurrentPosition = 0;
    private CommonAdapter<HomeCategotyModel.DataBean> cateAdapter;

    //标签
    private int flagPosition = 0;
    private List<HomeFlagModel.DataBean> flags = new ArrayList<>();

    /**
     * Holds one HomeItemFragment per category, filled in initViewpager and read by the pager
     * adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFlagGridAdapter flagGridAdapter;
    OnClickInter onClickInter;
    int mPosition = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /**
     * 请求首页分类数据，之后请求标签数据
     */
    private void getHeadData() {
        // Sends categryID, which starts at -1, and always goes on to getFloatingData, even when
        // the response is missing or fails. In that case categorys keeps its old content, or stays
        // empty so that no pages are built. Only the first category named "其他" is removed, because
        // the loop stops after that one removal.
        ApiHttp.getHomeCategory(categryID, new JsonCallback<HomeCategotyModel>() {
            @Override
            public void onSuccess(Response<HomeCategotyModel> response) {
                HomeCategotyModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        if (model.getData()!=null) {
                            List<HomeCategotyModel.DataBean> dataBeans = model.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getName().equals("其他")) {
                                    dataBeans.remove(i);
                                    break;
                                }
                            }
                            categorys.clear();
                            categorys.addAll(model.getData());
                        }
                    }
                }
                getFloatingData();
            }
        });
    }

    /**
     * 请求首页标签数据，成功后初始化分页
     */
    private void getFloatingData() {
        // Only a successful response with data replaces flags and builds the pager. Any other
        // result leaves the pager unbuilt, and setPositionAction then has no pagerAdapter to
        // refresh.
        ApiHttp.getHomeFlag(new JsonCallback<HomeFlagModel>() {
            @Override
            public void onSuccess(Response<HomeFlagModel> response) {
                HomeFlagModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        if (model.getData()!=null) {
                            flags.clear();
                            flags.addAll(model.getData());
                            gridview_titile_2.setNumColumns(flags.size());
                            flagGridAdapter.notifyDataSetChanged();
                            LogUtil.e("----------getFloatingData-------------");
                            initViewpager();
                            cateAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private boolean isClickFlag = false;
    //点击后设置定位
    private void setPositionAction(int position) {
        isClickFlag = true;
        flagPosition = position;
        flagPositionList.set(categoryCurrentPosition, position);
        flagGridAdapter.setCurrentItem(position);
        flagGridAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Indexed by category position and sized to match categorys in initViewpager.
     */
    private List<Integer> flagPositionList = new ArrayList<>();//保存二级标签的选中状态
    private List<Boolean> flagVisibilitys = new ArrayList<>();//保存二级标签的可见和隐藏状态

    /**
     * Callback the host sets: onClick receives the position a page reports through onCurrent, and
     * onClick2 fires when the icon is tapped.
     */
    public interface OnClickInter {
        public void onClick(int id);
        public void onClick2();
    }

    public void setOnClickInter(OnClickInter onClickInter) {
        this.onClickInter = onClickInter;
    }
}
