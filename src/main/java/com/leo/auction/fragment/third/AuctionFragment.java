/*
 * Shows auction products in a two-column staggered grid under an advert header, loaded page by
 * page with pull-to-refresh and load-more. The view and refresh listeners are built in
 * onCreateView, and the grid adapter, header wrapper and listeners in onActivityCreated. Data is
 * fetched only when the fragment is first shown lazily: the advert request runs first, and its
 * success callback sizes the header and starts the page-1 product request. The page counter is
 * shared by the refresh listeners and the product callbacks, which compare it on reply to drop
 * stale pages. A running scroll sum hides or shows the back-to-top control around one screen
 * height.
 */
package com.leo.auction.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.leo.auction.adapter.myadapter.home.HeadHomeAdapter;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class AuctionFragment extends BaseMainFragment {
    /**
     * Bundle key under which newInstance stores the position that initView reads back into
     * mPosition.
     */
    public static final String TAG = "posi";
    private LinearLayout homeHeadll;
    private int mPosition;
    private boolean mInAtTop = true;
    private RecyclerView mRecycView;
    private HomeAdapter commonAdapter;
    /**
     * One-based page of the next product request: refresh resets it to 1, load-more adds one, and
     * a failed later page takes the one away again.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private View headView;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private RecyclerView rvMoerType;
    private HeadHomeAdapter headHomeAdapter;
    /**
     * Backing list handed to HomeAdapter in initAdapter and mutated in place, so the adapter sees
     * each change once the wrapper is notified.
     */
    private List<HomeModel.DataBean> homeDatas = new ArrayList<>();
    /**
     * Shared by reference with HeadHomeAdapter; getAdvertData replaces its contents in place.
     */
    private List<HomeAdvertModel.DataBean> adverts = new ArrayList<>();
    private int categryID = -1;
    /**
     * Running sum of vertical scroll deltas in pixels, compared with the screen height to toggle
     * the back-to-top control.
     */
    private int totalDy = 0;

    public static AuctionFragment newInstance(int positon) {
        Bundle args = new Bundle();
        args.putInt(TAG, positon);
        AuctionFragment bidTimeFragment = new AuctionFragment();
        bidTimeFragment.setArguments(args);
        return bidTimeFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registered in onCreateView and unregistered in onDestroyView, so registration follows
        // the view's lifetime; EventBus rejects registering the same subscriber twice.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        mPosition = getArguments().getInt(TAG);
        mRecycView = view.findViewById(R.id.auction_rv);
        refreshLayout = view.findViewById(R.id.refrelayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 3000 ms delay closes the indicator if no reply calls finishRefresh; page is
            // reset before refresh so the request asks for page 1.
            refreshLayout.finishRefresh(3000);
            page = 1;
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Page is raised before the request so initAdapterData asks for the next one; a failed
            // reply steps it back.
            refreshLayout.finishLoadMore(3000);
            page = page + 1;
            refresh();
        });
        addTopView(view, Constants.Var.TOP_IMG);
    }

    /**
     * Dereferences commonAdapter, so it must run after initAdapter, as onActivityCreated orders
     * it.
     */
    private void initListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is shifted by one for the header row the wrapper places ahead of
                // the products, so a click at position 1 opens homeDatas[0].
                ProductDetailsActivity.start(_mActivity, homeDatas.get(position - 1).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a 1920 px screen, scrolling down 2000 px makes totalDy 2000 and
                // shows the control; scrolling back up 100 px leaves 1900 and hides it.
                totalDy += dy;
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initListener();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading starts only here, on first visibility; the first product request is chained from
        // the advert reply.
        getAdvertData();
    }


    private void initAdapterData() {
        // Pages of fewer than 20 items end load-more. Page 1 replaces homeDatas and later pages
        // append. An empty page 1 clears the list, and an empty later page only ends load-more. A
        // failed later page is stepped back, and the indicators then close on their timeout.
        final int requestPage = page;
        // mPosition from the fragment arguments is sent with the page number.
        ApiHttp.getFoceSort(mPosition, page, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                // Drops a reply whose page is no longer current, e.g. a load-more for page 3 that
                // lands after a pull-to-refresh reset page to 1.
                if (requestPage != page) return;
                HomeModel homeListModel = response.body();
                if (homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData().size() != 0) {
                        if (homeListModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            if (homeDatas.size() != 0) {
                                homeDatas.clear();
                            }
                            refreshLayout.finishRefresh();
                            homeDatas.addAll(homeListModel.getData());
                            headerAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            homeDatas.addAll(homeListModel.getData());

                            // first inserted item sits after the header and the previously loaded items
                            headerAndFooterWrapper.notifyItemRangeInserted(homeDatas.size() - homeListModel.getData().size() + 1, homeListModel.getData().size());
                        }
                    } else {
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1) {
                            // Load-more is also closed, so an empty first page cannot be paged
                            // further.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }
                            homeDatas.clear();
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                } else if (page > 1) {
                    // Undoes the increment from the load-more listener so the next load-more
                    // retries the same page.
                    page = page - 1;
                }
            }

            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    private StaggeredGridLayoutManager sgl;

    private void initAdapter() {
        // GAP_HANDLING_NONE stops the manager from moving items between spans on its own; the
        // scroll-state listener below calls invalidateSpanAssignments to re-lay the columns
        // instead.
        sgl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sgl.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycView.setLayoutManager(sgl);
        ((SimpleItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations and their duration are turned off so notify calls rebind items without
        // a cross-fade.
        mRecycView.getItemAnimator().setChangeDuration(0);

        // Padding is in pixels and matches the 15 given to the divider decoration.
        mRecycView.setPadding(15, 15, 15, 15);
        mRecycView.addItemDecoration(new StaggeredDividerItemDecorationHome(_mActivity, 15));
        commonAdapter = new HomeAdapter(_mActivity, R.layout.item_home, homeDatas);
        commonAdapter.setType(true);
        commonAdapter.setHasStableIds(true);
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                sgl.invalidateSpanAssignments();
            }
        });
        // The RecyclerView gets the wrapper, not commonAdapter, so every change is notified on the
        // wrapper with positions that count the header.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        // Must run before addHeaderView so headView exists.
        initHeadView();

        headerAndFooterWrapper.addHeaderView(headView);

        mRecycView.setAdapter(headerAndFooterWrapper);

    }

    private void initHeadView() {
        // Inflated with no parent, so it has no layout params until the grid attaches it.
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.head_home_moer_type, null);
        rvMoerType = headView.findViewById(R.id.home_rv_type);
        homeHeadll = headView.findViewById(R.id.home_head);
        headView.findViewById(R.id.home_head_view).setVisibility(View.VISIBLE);
        rvMoerType.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        headHomeAdapter = new HeadHomeAdapter(_mActivity, adverts);
        rvMoerType.setAdapter(headHomeAdapter);

    }

    private void initHeadData() {
        // Exceptions, such as a failed cast of the params, are swallowed so sizing never blocks
        // the product load that follows it.
        try {
            // Zero specs mean unspecified on both axes, letting homeHeadll report its natural
            // height.
            headView.measure(0, 0);
            StaggeredGridLayoutManager.LayoutParams headviewparams = (StaggeredGridLayoutManager.LayoutParams) headView
                    .getLayoutParams();
            // Params are null before the header is attached to the grid; nothing is changed then.
            if (headviewparams != null) {

                headviewparams.width = StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT;
                headviewparams.height =
                        homeHeadll.getMeasuredHeight();

                headView.setLayoutParams(headviewparams);
                headView.setVisibility(View.VISIBLE);
                headerAndFooterWrapper.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }
    }


    private void getAdvertData() {
        // Only onSuccess is overridden: the product list loads only after this request returns,
        // and a reply with a failed result still sizes the header and loads products.
        ApiHttp.getHomeAdvert(categryID, 3, new JsonCallback<HomeAdvertModel>() {

            @Override
            public void onSuccess(Response<HomeAdvertModel> response) {
                HomeAdvertModel homeListModel = response.body();
                if (homeListModel!=null && homeListModel.getResult().isSuccess() && homeListModel.getData() != null) {
                    adverts.clear();
                    adverts.addAll(homeListModel.getData());
                    headHomeAdapter.notifyDataSetChanged();
                }
                initHeadData();
                initAdapterData();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    private void refresh() {
        // The request is sent even without a connection; the toast only informs, and the
        // listeners' timeouts close the indicators.
        initAdapterData();
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(_mActivity, "网络未链接", Toast.LENGTH_SHORT).show();

        }
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to position 0, and only when mInAtTop is false.
        switch (event.position) {
            case 0:
                if (!mInAtTop) {
                    scrollToTop();

                }
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    private void scrollToTop() {
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");

        // Reset with the jump to the top so the sum again measures distance from the first row.
        totalDy = 0;
        mRecycView.scrollToPosition(0);
    }
}
