/*
 * Shows one page of the home tabs as a RecyclerView that lists either products in a two-column
 * staggered grid or stores in a single column, both under one shared header that holds an advert
 * list and a two-entry switch grid. Setup in onActivityCreated builds the header, both wrapped
 * adapters and the listeners, then fetches adverts, and that reply starts the first product load.
 * Pull-to-refresh, load-more and the switch grid all go through page and flagtype, which pick the
 * loader to run and the page it asks for. Each loader fills its list in place and notifies its
 * wrapper, shifting positions by one for the header.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.StaggeredDividerItemDecoration;
import com.leo.auction.adapter.myadapter.ChoseGridAdapter;
import com.leo.auction.adapter.myadapter.StoreBigAdapter;
import com.leo.auction.adapter.myadapter.home.HeadHomeAdapter;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.HotModel;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.bean.main.home.HomeFlagModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.MyGridView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

public class ChoseFragment extends BaseMainFragment {

    /**
     * Bundle key under which newInstance stores the position that initView reads back into
     * mPosition.
     */
    public static String POSITION = "pa";

    private RecyclerView mRecycView;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts true and is only read by onTabSelectedEvent in the code shown here.
     */
    private boolean mInAtTop = true;
    private HomeAdapter mProductAdapter;

    private StoreBigAdapter mStoreAdapter;
    private View headView;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private HeaderAndFooterWrapper storeHeadAdapter;
    private RecyclerView rvMoerType;
    private LinearLayout homeHeadll;
    private HeadHomeAdapter headHomeAdapter;
    private ChoseGridAdapter flagGridAdapter;

    private CommonModel commonModel;
    private CommonModel.DataBean dataCom;
    /**
     * One-based page of the list being loaded; it is reset to 1 on pull-to-refresh and on a switch
     * between products and stores.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;

    /**
     * The four lists are handed to their adapters and then mutated in place, so each change must
     * be followed by a notify call on the matching wrapper.
     */
    private List<HomeModel.DataBean> homeDatas = new ArrayList<>();
    private List<HomeAdvertModel.DataBean> adverts = new ArrayList<>();
    private List<HomeFlagModel.DataBean> flags = new ArrayList<>();
    private List<HotModel.DataBean> storeDatas = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, used to decide whether the back-to-top control shows;
     * topOnClick resets it to 0.
     */
    private int totalDy = 0;

    private int mPosition;

    private MyGridView gridviewTitle1;

    private int screenWidth;
    private StaggeredGridLayoutManager sgl;
    /**
     * 0 shows products and 1 shows stores; refresh uses it to choose between initData and
     * initStoreData.
     */
    private int flagtype = 0;//1店铺

    public static ChoseFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        ChoseFragment home = new ChoseFragment();
        home.setArguments(args);
        return home;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Read back as an int and later passed to the advert request; this throws if the fragment
        // was not built through newInstance.
        mPosition = (int) getArguments().get(POSITION);
        mRecycView = view.findViewById(R.id.first_rv);
        refreshLayout = view.findViewById(R.id.refrelayout);
        addTopView(view, Constants.Var.TOP_IMG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commonModel = SPUtils.get().getCommomModel(_mActivity);
        if (commonModel != null) {
            dataCom = commonModel.getData();
        }
        // Order matters: the header must exist before either wrapper adds it, and initAdapter runs
        // after initStoreAdapter, so the grid manager and the product wrapper are the ones left
        // attached at start.
        initHeadView();
        initStoreAdapter();
        initAdapter();
        initListener();
        // Only adverts are requested here; the first product page is requested from the advert
        // reply.
        getAdvertData();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // The 3000 ms cap only bounds the spinner; the loaders also finish it themselves when
            // a reply arrives.
            refreshLayout.finishRefresh(3000);
            page = 1;
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            refreshLayout.finishLoadMore(3000);
            if (NetworkUtils.isConnected()) {
                // Offline, page is not advanced, so a later load-more asks again for the same next
                // page.
                page++;
            }
            refresh();
        });

        mProductAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The wrapper puts the header at position 0, so one is subtracted; for example the
                // first product, at position 1, reads homeDatas.get(0).
                ProductDetailsActivity.start(_mActivity, homeDatas.get(position - 1).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative deltas while scrolling up lower the sum. With a screen height of 1920,
                // the control stays hidden until more than 1920 px have been scrolled down in
                // total.
                totalDy = totalDy + dy;
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }

            }
        });
        flagGridAdapter.setOnSonItemGridViewClick(new ChoseGridAdapter.OnSonItemGridViewClick() {
            @Override
            public void onClick(int mpos) {
                setPositionAction(mpos);
            }
        });
    }

    private void initAdapter() {
        initStagerred();
        mProductAdapter = new HomeAdapter(_mActivity, R.layout.item_home, homeDatas);
        // Stable ids are switched on here, before the adapter is attached to a RecyclerView.
        mProductAdapter.setType(true);
        mProductAdapter.setHasStableIds(true);
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Discards the grid's span bookkeeping at every scroll-state change so that, with
                // gap handling off, the columns are laid out again from the current items.
                sgl.invalidateSpanAssignments();
            }
        });
        headerAndFooterWrapper = new HeaderAndFooterWrapper(mProductAdapter);
        headerAndFooterWrapper.addHeaderView(headView);

        mRecycView.setAdapter(headerAndFooterWrapper);
    }

    private void initStagerred() {
        sgl = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
//防止Item换位
        sgl.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecycView.setLayoutManager(sgl);
        ((SimpleItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the two calls above, this turns off change animations so that item rebinds
        // do not flash.
        mRecycView.getItemAnimator().setChangeDuration(0);  //减少闪烁
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width less three dp_10 gaps; for example 1080 px minus 3 × 30 px gives 990.
        screenWidth = dm.widthPixels - (int) getResources().getDimension(R.dimen.dp_10) * 3;
        // These are raw pixels, not dp.
        mRecycView.setPadding(10, 10, 10, 10);
        mRecycView.addItemDecoration(new StaggeredDividerItemDecoration(_mActivity, 10, 1));
    }

    private void initLinearLayoutmanager() {
        mLinearLayoutManager = new LinearLayoutManager(_mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycView.setLayoutManager(mLinearLayoutManager);
        // The last argument differs from the grid's decoration (0 here, 1 there); both decorations
        // are added to the same RecyclerView.
        mRecycView.addItemDecoration(new StaggeredDividerItemDecoration(_mActivity, 10, 0));
    }

    /**
     * Runs before initAdapter and briefly attaches the store wrapper with a linear manager; the
     * same headView object is given to both wrappers, and setPositionAction keeps only one of them
     * attached at a time.
     */
    private void initStoreAdapter() {
        initLinearLayoutmanager();
        mStoreAdapter = new StoreBigAdapter(_mActivity, R.layout.item_first_hot, storeDatas, dataCom);
        storeHeadAdapter = new HeaderAndFooterWrapper(mStoreAdapter);
        storeHeadAdapter.addHeaderView(headView);
        mRecycView.setAdapter(storeHeadAdapter);
    }

    private void initHeadView() {
        // Inflated with no parent, so it has no layout params until a wrapper attaches it;
        // initHeadData checks for that.
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.head_home_moer_type, null);
        rvMoerType = headView.findViewById(R.id.home_rv_type);
        homeHeadll = headView.findViewById(R.id.home_head);
        gridviewTitle1 = headView.findViewById(R.id.gridview_titile_1);
        gridviewTitle1.setVisibility(View.VISIBLE);

        rvMoerType.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        headHomeAdapter = new HeadHomeAdapter(_mActivity, adverts);
        rvMoerType.setAdapter(headHomeAdapter);

        flagGridAdapter = new ChoseGridAdapter(_mActivity, flags);
        // The two fixed entries sit at indexes 0 and 1 with flagType 0 and 1, so an index in flags
        // equals its flagType, which setPositionAction relies on.
        HomeFlagModel.DataBean dataBean = new HomeFlagModel.DataBean();
        dataBean.setTitle("精选拍品");
        dataBean.setFlagType(0);
        flags.add(dataBean);

        HomeFlagModel.DataBean dataBean1 = new HomeFlagModel.DataBean();
        dataBean1.setTitle("精选店铺");
        dataBean1.setFlagType(1);
        flags.add(dataBean1);

        gridviewTitle1.setNumColumns(2);
        gridviewTitle1.setAdapter(flagGridAdapter);

    }

    private void initHeadData() {
        try {
            // Measures with both specs unspecified so that homeHeadll reports its natural height.
            headView.measure(0, 0);
            // The cast only succeeds while the header is attached under the staggered grid; any
            // exception here is swallowed and the header keeps its current size.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) headView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The outer header view takes the measured height of its inner layout and spans
                // the full width, so it covers both grid columns.
                layoutParams.height = homeHeadll.getMeasuredHeight();
                headView.setLayoutParams(layoutParams);
                headView.setVisibility(View.VISIBLE);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only tab position 0 is handled; any other position does nothing.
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

    /**
     * Without a network it only shows a toast. A load-more then leaves page as it was.
     */
    private void refresh() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(_mActivity, "网络未链接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flagtype == 0) {
            initData();
        } else {
            initStoreData();
        }

    }

    //获取轮播数据
    private void getAdvertData() {
        // initData is called at the end of this handler whether the advert reply is empty,
        // unsuccessful or missing.
        ApiHttp.getHomeAdvert(-1, mPosition, new JsonCallback<HomeAdvertModel>() {
            @Override
            public void onSuccess(Response<HomeAdvertModel> response) {
                HomeAdvertModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        if (model.getData() != null) {
                            if (model.getData().size() == 0) {
                                // An empty advert list hides the header before the list is cleared
                                // and initHeadData runs.
                                headView.setVisibility(View.GONE);
                            }
                            adverts.clear();
                            adverts.addAll(model.getData());
                            initHeadData();
                        }
                    }
                }
                initData();
            }
        });
    }

    private void initData() {

        // Snapshot of the requested page. If page has moved on before the reply arrives (for
        // example page 2 is pending and a pull-to-refresh resets page to 1), the old reply is
        // dropped.
        final int reqPage = page;
        ApiHttp.getChiceProduct(page, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                if (reqPage != page) {
                    return;
                }

                HomeModel homeListModel = response.body();
                if (homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData().size() != 0) {
                        // Fewer than 20 items marks the end; for example a page of 12 items stops
                        // further load-more.
                        if (homeListModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {//第一次
                            if (homeDatas.size() != 0) {
                                homeDatas.clear();
                            }
                            refreshLayout.finishRefresh();
                            homeDatas.addAll(homeListModel.getData());

                            headerAndFooterWrapper.notifyDataSetChanged();
                        } else {

                            refreshLayout.finishLoadMore();
                            // Size before appending; with 20 rows already shown and 20 new ones,
                            // the range starts at wrapper position 21 and runs for 20 items.
                            int dataNum = homeDatas.size();
                            homeDatas.addAll(homeListModel.getData());
                            // the header occupies position 0
                            headerAndFooterWrapper.notifyItemRangeInserted(dataNum + 1, homeListModel.getData().size());
                        }
                    } else {
                        // An empty later page only ends load-more; an empty first page also clears
                        // the list shown.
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
        });


    }

    private void initStoreData() {

        final int reqPage = page;
        ApiHttp.getChoiceStore(page, new JsonCallback<HotModel>() {
            @Override
            public void onSuccess(Response<HotModel> response) {
                if (reqPage != page) {
                    return;
                }

                HotModel model = response.body();
                if (model.getResult().isSuccess()) {
                    LogUtil.e("----------initData-----------------" + page + "----" + model.getData().size());
                    if (model.getData().size() != 0) {
                        // Taken before the append so that the inserted range starts after the old
                        // rows plus the header.
                        int dataNum = storeDatas.size();
                        if (model.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            if (storeDatas.size() != 0) {
                                storeDatas.clear();
                            }
                            refreshLayout.finishRefresh();
                            storeDatas.addAll(model.getData());
                            storeHeadAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            storeDatas.addAll(model.getData());
                            storeHeadAdapter.notifyItemRangeInserted(dataNum + 1, model.getData().size());
                        }
                    } else {
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (storeDatas.size() != 0) {
                                storeDatas.clear();
                            }
                            storeHeadAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }
        });

    }

    private void setPositionAction(int position) {
        // Tapping the entry that is already selected does nothing; this compares an index with
        // flagType, which match for the two fixed entries.
        if (flagtype == position) {
            return;
        } else {
            // The switch goes ahead only when this returns true; otherwise the tap is ignored and
            // nothing changes.
            if (RxTool.isFastClick(500)) {
                flagGridAdapter.setCurrentItem(position);
                flagGridAdapter.notifyDataSetChanged();
                // Reset so that the newly shown list starts from its first page.
                page = 1;

                refreshLayout.setEnableLoadMore(true);

                flagtype = flags.get(position).getFlagType();
                if (position == 0) {
                    // The list being left is cleared and its detached wrapper is notified, so it
                    // holds no old rows when it is shown again.
                    storeDatas.clear();
                    mRecycView.setLayoutManager(sgl);
                    mRecycView.setAdapter(headerAndFooterWrapper);
                    storeHeadAdapter.notifyDataSetChanged();
                    initData();
                } else {
                    homeDatas.clear();
                    // A new linear manager is created on each switch to stores, while the grid
                    // manager sgl is reused for products.
                    mRecycView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
                    mRecycView.setAdapter(storeHeadAdapter);
                    headerAndFooterWrapper.notifyDataSetChanged();
                    initStoreData();

                }
            }
        }

    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // Resetting the sum keeps it in step with the jump to the first position.
        totalDy = 0;
        mRecycView.scrollToPosition(0);
    }
}
