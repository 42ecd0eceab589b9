/*
 * Shows one tab of a home feed as a two-column staggered list of items, under a header that holds
 * a flag grid and a list of advert or category blocks. Loading runs as a chain of callbacks:
 * getFloatingData loads the flags, then getAdvertData loads the adverts, then (when mPosition is
 * not -1) getHomeItemCategoryData turns categories into a first header block and picks the first
 * category id as adverID; after that initHeadData sizes the header and initData loads a page of
 * items. The page, requestSeq and isLoadingMore fields are shared by pull-to-load,
 * scroll-to-bottom loading and initData's callback, so only the newest request changes the list. A
 * scroll listener tracks the total offset and tells a VisibilityTitileListener when to show or
 * hide a title bar.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.StaggeredDividerItemDecorationHome;
import com.leo.auction.adapter.myadapter.HomeFlagGridAdapter;
import com.leo.auction.adapter.myadapter.home.HeadHomeAdapter;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.bean.main.home.HomeCategotyModel;
import com.leo.auction.bean.main.home.HomeFlagModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.view.MyGridView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

public class HomeItemFragment extends BaseMainFragment {


    /**
     * Keys for the argument Bundle built by newInstance; POSITION and FLAGTYPS are read back in
     * initView.
     */
    public static String POSITION = "pa";//页面position
    public static String TITILEON = "titileon";
    public static String FLAGTYPS = "flagtypes";
    private RefreshLayout refreshLayout;//刷新
    private RecyclerView mRecycView;
    private HomeAdapter commonAdapter; //适配器
    private HeaderAndFooterWrapper headerAndFooterWrapper;//可添加头布局尾布局
    private boolean mInAtTop = true;  //判断当前是不是再最顶部
    private int mPosition;
    /**
     * Starts at 1; incremented before a next-page load, reset to 1 on refresh, flag change or
     * advert tap, and stepped back by refresh() when offline.
     */
    private int page = 1;  //当前页数
    /**
     * Each initData call takes the next number, and its callbacks compare against it, so a late
     * reply is dropped. Example: page 3 is requested as seq 4, then a flag tap sends seq 5; the
     * page 3 reply sees 4 != 5 and is ignored.
     */
    private int requestSeq = 0;  //最近一次列表请求序号
    /**
     * Set true by initData only when page > 1, and cleared in onFinish only by the newest request.
     */
    private boolean isLoadingMore = false;  //是否正在加载下一页
    /**
     * Backing list of commonAdapter; the wrapper puts one header before it, so adapter position =
     * list index + 1.
     */
    private List<HomeModel.DataBean> homeDatas = new ArrayList<>();//信息数据
    private List<HomeAdvertModel.DataBean> adverts = new ArrayList<>();//信息数据
    private List<HomeFlagModel.DataBean> flags = new ArrayList<>();//信息数据
    private RecyclerView rvMoerType;//广告标签

    private View view;
    private View headView;
    private StaggeredGridLayoutManager sgl;
    private Observable<Integer> sub;
    private HomeFlagGridAdapter flagGridAdapter;//flag 分组
    private HeadHomeAdapter headHomeAdapter;
    private MyGridView flagGridView;
    private int flagCurrentPosition = 0;//当前位于第几个flag
    private LinearLayout homeHeadll;
    VisibilityTitileListener visibilityTitileListener;
    /**
     * Reused output buffer for findFirstVisibleItemPositions; its length 2 matches the two spans.
     */
    int[] locaton = new int[2];
    private int flagtype = 1;
    /**
     * True when the last scroll step had dy > 0; used to start loading only while scrolling toward
     * the end.
     */
    boolean isSlidingToLast;

    private int titileOnclick;//首页 预展模块 标题点击的第几页

    /**
     * Running sum of vertical scroll steps; reset to 0 by updateArguments and topOnClick.
     */
    private int totalDy = 0;


    /**
     * @param position 第几个页面
     * @return
     */
    public static HomeItemFragment newInstance(int position, int flagtype) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(FLAGTYPS, flagtype);
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument version but also stores titileOnClick under TITILEON.
     */
    public static HomeItemFragment newInstance(int position, int flagtype, int titileOnClick) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(FLAGTYPS, flagtype);
        args.putInt(TITILEON, titileOnClick);
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_item, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registers on the activity-scoped event bus so onTabSelectedEvent is called;
        // onDestroyView unregisters.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Needs arguments from newInstance: if the key is missing, get returns null and the cast
        // to int throws NullPointerException.
        mPosition = (int) getArguments().get(POSITION);
        flagtype = (int) getArguments().get(FLAGTYPS);
        mRecycView = view.findViewById(R.id.first_rv);
        refreshLayout = view.findViewById(R.id.refrelayout);
        addTopView(view, Constants.Var.TOP_IMG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run first, because initListener and setTabPosition use commonAdapter,
        // headHomeAdapter, flagGridView and rvMoerType, which it creates.
        initAdapter();
        initListener();
        // Starts the flag, advert, category and list loading chain.
        getFloatingData();
        headHomeAdapter.setTabPosition(mPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLazyInitView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Stored by setCategryID.
     */
    private int categryID = -1;//分类ID
    /**
     * Sent as a filter with every getHomeData request; set from the first category or a tapped
     * advert.
     */
    private int adverID = -1;//广告位ID

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh spinner after 3000 ms at the latest; initData ends it sooner when a
            // reply arrives.
            refreshLayout.finishRefresh(3000);
            // A pull-to-refresh restarts the whole chain from the flags, not just the list.
            page = 1;
            getFloatingData();

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // Skips while a next-page load is running, so the same page is not requested twice
            // along with the scroll trigger.
            if (isLoadingMore) return;
            page++;
            refresh();
        });
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                LogUtil.e("totalDy=======" + totalDy + "---------homeHeadll.getBottom()==-----" + homeHeadll.getBottom() + "---dy--" + dy + "----recye===" + recyclerView.getTop());
                //滑动超过一屏高度时显示回到顶部按钮
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }
                // With movement, the title shows when the first visible item is past the header,
                // or when the header is first but homeHeadll has scrolled above the top (bottom <
                // 0); otherwise it is hidden with onGone(false).
                if (dy != 0) {
                    // One entry per span; only the first span's position is checked.
                    int[] positon = sgl.findFirstVisibleItemPositions(locaton);
                    if (positon != null) {
                        if (positon[0] != 0) {
                            if (visibilityTitileListener != null)
                                visibilityTitileListener.onVisiable();
                        } else {
                            LogUtil.e("homeHeadll.getBottom()==" + homeHeadll.getBottom());
                            if (homeHeadll.getBottom() < 0) {
                                if (visibilityTitileListener != null)
                                    visibilityTitileListener.onVisiable();
                            } else {
                                if (visibilityTitileListener != null)
                                    visibilityTitileListener.onGone(false);
                            }
                        }
                    }
                } else {
                    // With no movement (dy == 0), the title is hidden with onGone(true) only while
                    // totalDy is within the header's bottom and the header is laid out with a
                    // bottom over 80 px.
                    if (totalDy <= headView.getBottom() && headView.getBottom() != 0 && headView.getBottom() > 80) {
                        if (visibilityTitileListener != null)
                            visibilityTitileListener.onGone(true);
                    }
                }


                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Gap handling is turned off in initAdapter, so span assignments are redone on
                // each state change to re-pack items into the columns.
                sgl.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 找出最后一个可见Item的下标
                     */
                    int[] lastVisibalePositon = sgl.findLastVisibleItemPositions(new int[sgl.getSpanCount()]);
                    // Takes the later of the two columns. Example: [18, 19] gives 19; with 20
                    // items (header plus 19) 19 == 20 - 1, so the end is reached.
                    int lastVisiblePos = getMaxElem(lastVisibalePositon);
                    /**
                     * 判断是否滚动到底部，并且是向下滚动
                     */
                    int totalItemCount = sgl.getItemCount();
                    // Loads the next page only at the last item, after a downward scroll, and when
                    // no next-page load is running.
                    if (lastVisiblePos == totalItemCount - 1 && isSlidingToLast && !isLoadingMore) {
                        /**
                         * 加载更多
                         */
                        LogUtil.e("---------------自动加载更多-----------" + lastVisiblePos);
                        page++;
                        refresh();
                    }
                }
            }
        });
        //item点击监听
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracts 1 because the header takes adapter position 0: position 3 opens
                // homeDatas index 2.
                ProductDetailsActivity.start(_mActivity, homeDatas.get(position - 1).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //Flag 分组
        flagGridView.setOnItemClickListener((parent, view, position, id) -> setPositionAction(position));
        headHomeAdapter.setOnItemGridViewClick(new HeadHomeAdapter.OnItemGridViewClick() {
            @Override
            public void onClick(HomeAdvertModel.DataBean.AdvertBean advertBean) {
                // An advert tap filters the list by that advert's id from page 1, and resets the
                // no-more-data state so load-more works again.
                page = 1;
                adverID = advertBean.getAdvertId();
                refreshLayout.resetNoMoreData();
                refresh();
            }

            //切换分类时通知标题栏
            @Override
            public void onClickCategory(int positon) {
                if (visibilityTitileListener != null)
                    visibilityTitileListener.onCurrent(positon);
            }
        });
        rvMoerType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the header list are passed to headView, whose result decides whether
                // they are consumed.
                return headView.onTouchEvent(event);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        sgl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // No gap handling; onScrollStateChanged recomputes spans instead.
        sgl.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycView.setLayoutManager(sgl);
        ((SimpleItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        //瀑布流item浮动问题
        mRecycView.getItemAnimator().setChangeDuration(0);
        // 15 px padding together with the 15 px decoration spaces the columns.
        mRecycView.setPadding(15, 15, 15, 15);
        mRecycView.addItemDecoration(new StaggeredDividerItemDecorationHome(_mActivity, 15));
        // The adapter shares homeDatas, so initData changes the list in place and then notifies
        // the wrapper.
        commonAdapter = new HomeAdapter(_mActivity, R.layout.item_home, homeDatas);
        commonAdapter.setType(true);
        //防止加载跳闪
        commonAdapter.setHasStableIds(true);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        // Must come before addHeaderView, because headView is created here.
        initHeadView();
        headerAndFooterWrapper.addHeaderView(headView);
        mRecycView.setAdapter(headerAndFooterWrapper);
    }

    /**
     * 初始化头部数据
     */
    private void initHeadView() {
        // Inflated with no parent, so it has no layout params until the RecyclerView attaches it;
        // initHeadData depends on that.
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.head_home_moer_type, null);
        rvMoerType = headView.findViewById(R.id.home_rv_type);
        homeHeadll = headView.findViewById(R.id.home_head);
        flagGridView = headView.findViewById(R.id.gridview_titile_1);
        flagGridView.setVisibility(View.VISIBLE);
        rvMoerType.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        // Shares adverts, which the advert and category callbacks refill before notifying.
        headHomeAdapter = new HeadHomeAdapter(_mActivity, adverts);
        rvMoerType.setAdapter(headHomeAdapter);
        flagGridAdapter = new HomeFlagGridAdapter(_mActivity, flags);
        // Starts at 5 columns; getFloatingData sets it to the flag count.
        flagGridView.setNumColumns(5);
        flagGridView.setAdapter(flagGridAdapter);
        flagGridAdapter.setCurrentItem(flagCurrentPosition);// 默认选择第一个
    }

    /**
     * 将广告模块的高度与headView的高度计算出来设置给RecycleViewItem
     */
    private void initHeadData() {
        try {
            // measure(0, 0) passes UNSPECIFIED for both sizes, so homeHeadll reports its natural
            // content height.
            headView.measure(0, 0);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) headView.getLayoutParams();
            // Params are null until the header has been attached; then nothing is resized.
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The header's height is taken from the inner homeHeadll block, not from headView
                // itself.
                params.height = homeHeadll.getMeasuredHeight();
                headView.setLayoutParams(params);
                headView.setVisibility(View.VISIBLE);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 拿flag分组数据
     */
    private void getFloatingData() {
        ApiHttp.getHomeFlag(new JsonCallback<HomeFlagModel>() {
            @Override
            public void onSuccess(Response<HomeFlagModel> response) {
                HomeFlagModel model = response.body();
                // When the reply fails or has no data, the chain ends here and getAdvertData is
                // not called.
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        flags.clear();
                        flags.addAll(model.getData());
                        // One column per flag, so all flags fit in a single row.
                        flagGridView.setNumColumns(flags.size());
                        getAdvertData();
                    }
                }
            }
        });
    }

    /**
     * 拿Advert头广告数据
     */
    private void getAdvertData() {
        ApiHttp.getHomeAdvert(mPosition, 1, new JsonCallback<HomeAdvertModel>() {
            @Override
            public void onSuccess(Response<HomeAdvertModel> response) {
                HomeAdvertModel model = response.body();
                // adverts is replaced only on a successful reply, but the chain goes on either
                // way.
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        adverts.clear();
                        adverts.addAll(model.getData());
                    }
                }
                // 首页预展Position 为-1
                if (mPosition != -1) {
                    // Passes the advert blocks, or null, so they can follow the category block.
                    getHomeItemCategoryData(model != null ? model.getData() : null);
                } else {
                    initHeadData();
                    initData();
                }
            }
        });
    }

    /**
     * 初始化网络数据
     */
    private void initData() {
        // Claims a new sequence number before sending; see requestSeq.
        final int seq = ++requestSeq;
        // Only next-page loads mark loading, so a page 1 reload never blocks load-more.
        isLoadingMore = page > 1;
        ApiHttp.getHomeData(mPosition, page, flagtype, adverID, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                if (seq != requestSeq) return;
                HomeModel homeListModel = response.body();
                // Redraws the flag grid so the selected flag shows its highlight.
                flagGridAdapter.notifyDataSetChanged();

                if (homeListModel != null && homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData().size() != 0) {
                        // A page of fewer than 20 items is taken as the last one. Example: 12
                        // items turns off further load-more.
                        if (homeListModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the whole list and ends the refresh spinner.
                        if (page == 1) {
                            if (homeDatas.size() != 0) {
                                homeDatas.clear();
                            }
                            refreshLayout.finishRefresh();
                            homeDatas.addAll(homeListModel.getData());
                            headerAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            // Adds 1 for the header: with 20 items already loaded, new items start
                            // at adapter position 21, and only that range is notified.
                            int insertStart = homeDatas.size() + 1;
                            homeDatas.addAll(homeListModel.getData());
                            headerAndFooterWrapper.notifyItemRangeInserted(insertStart, homeListModel.getData().size());
                        }
                    } else {
                        // An empty reply: beyond page 1 it only stops load-more; on page 1 it also
                        // clears the list.
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            homeDatas.clear();
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the newest request clears the flag, so an older one that finishes later
                // does not unlock loading while a newer page is still pending.
                if (seq == requestSeq) isLoadingMore = false;
            }

        });
    }

    /**
     * 预展模块Category
     */
    private void getHomeItemCategoryData(List<HomeAdvertModel.DataBean> data) {
        // Turns categories into one block of styleType 2; the first category is checked and its id
        // becomes adverID, so the first list load is filtered by it.
        ApiHttp.getHomeCategory(mPosition, new JsonCallback<HomeCategotyModel>() {
            @Override
            public void onSuccess(Response<HomeCategotyModel> response) {
                HomeCategotyModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        HomeAdvertModel.DataBean dataBean = new HomeAdvertModel.DataBean();
                        dataBean.setStyleType(2);
                        List<HomeAdvertModel.DataBean.AdvertBean> advertBeanList = new ArrayList<>();
                        for (int i = 0; i < model.getData().size(); i++) {
                            HomeCategotyModel.DataBean catebean = model.getData().get(i);
                            HomeAdvertModel.DataBean.AdvertBean advertBean = new HomeAdvertModel.DataBean.AdvertBean();
                            advertBean.setAdvertId(catebean.getId());
                            advertBean.setFirstPic(catebean.getIcon());
                            advertBean.setTitle(catebean.getName());
                            advertBeanList.add(advertBean);
                            if (i == 0) {
                                adverID = catebean.getId();
                                advertBean.setCheck(true);
                            } else {
                                advertBean.setCheck(false);
                            }
                        }

                        // The category block goes first and the advert blocks after it. Example:
                        // categories plus 2 advert blocks give 3 entries.
                        adverts.clear();
                        dataBean.setAdvert(advertBeanList);
                        adverts.add(dataBean);
                        if (data != null) {
                            adverts.addAll(data);
                        }
                    }
                }
                // Runs even when the category reply fails, so the header is sized and the list
                // still loads.
                headHomeAdapter.notifyDataSetChanged();
                initHeadData();
                initData();
            }

        });
    }

    /**
     * flags  item Click
     *
     * @param position
     */
    public void setPositionAction(int position) {
        // Selects a flag, reloads from page 1 with that flag's type, and re-enables load-more.
        flagCurrentPosition = position;
        LogUtil.e("setPositionAction--------" + position);
        flagGridAdapter.setCurrentItem(position);
        flagGridAdapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        // flags must already hold position; they come from getFloatingData.
        flagtype = flags.get(position).getFlagType();
        if (visibilityTitileListener != null)
            visibilityTitileListener.onItemPosition(position);
        // Calls initData directly, without the network check in refresh().
        initData();

    }


    //false 表示不刷页面
    private boolean isRefresh = false;

    /**
     * Sets flag, page and scroll state and marks isRefresh, but loads nothing itself.
     */
    public void updateArguments(int flagPosition) {
        flagCurrentPosition = flagPosition;
        // Needs flags already loaded, with flagPosition within its size.
        flagtype = flags.get(flagCurrentPosition).getFlagType();
        page = 1;
        totalDy = 0;
        refreshLayout.setEnableLoadMore(true);
        LogUtil.e("updateArguments--------" + flagPosition + "----flagType==" + flagtype);
        isRefresh = true;
    }

    /**
     * 分类ID
     *
     * @param id
     */
    public void setCategryID(int id) {
        categryID = id;
        LogUtil.e("**********categryID*******************" + categryID);
    }

    /**
     * 刷新界面
     */
    private void refresh() {
        // When offline, shows a toast and undoes the page++ so the next try asks for the same
        // page; page 1 stays 1.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(_mActivity, "网络未链接", Toast.LENGTH_SHORT).show();
            if (page > 1) page--;
            return;
        }
        initData();

    }


    /**
     * 双击滚到顶部 预留
     *
     * @param event
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to events for tab 0.
        if (event.position != 0) return;
        if (!mInAtTop) {
            scrollToTop();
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

    /**
     * 标题栏显示或者影藏接口
     */
    public interface VisibilityTitileListener {
        /**
         * Called with true from the no-movement branch of the scroll listener, and with false when
         * the header is back at the top or after topOnClick.
         */
        void onGone(boolean bool);

        /**
         * Called when the list has scrolled past the header.
         */
        void onVisiable();

        /**
         * Called with the tapped flag's index.
         */
        void onItemPosition(int pos);

        /**
         * Called when a category is chosen in the header.
         */
        void onCurrent(int position);
    }

    /**
     * Optional; every call site checks for null.
     */
    public void setVisibilityTitileListener(VisibilityTitileListener itileListener) {
        visibilityTitileListener = itileListener;
    }

    /**
     * 点击首页时候强制划到顶部
     */
    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // Resets the scroll sum so the back-to-top button hides again; scrollToPosition jumps to
        // the top with no animation.
        totalDy = 0;
        mRecycView.scrollToPosition(0);
        if (visibilityTitileListener != null)
            visibilityTitileListener.onGone(false);
    }

    /**
     * 取数组中的最大值
     *
     * @param arr
     * @return
     */
    private int getMaxElem(int[] arr) {
        // Linear scan for the largest value; an empty array returns Integer.MIN_VALUE.
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal)
                maxVal = arr[i];
        }
        return maxVal;
    }

}
