/*
 * Shows a two-column staggered product feed under a header that holds a horizontal two-row grid of
 * brand shops and a vertical advert list. Loading is a chain: initData fetches shops, whose
 * success callback fetches adverts, whose success callback sizes the header and then loads the
 * first product page. Pull-to-refresh resets page to 1 and load-more increments it before calling
 * refresh, and the product callback moves page back when a request yields nothing, so the same
 * page is asked for again. The header occupies wrapper position 0, so product positions are offset
 * by one. Vertical scrolling accumulates into totalDy to show or hide the back-to-top control, and
 * tapping that control resets it.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.StaggeredDividerItemDecorationHome;
import com.leo.auction.adapter.myadapter.home.HeadHomeAdapter;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.bean.main.home.HomeBrandShopModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeBrandActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecycView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private boolean mInAtTop = true;
    /**
     * One-based page index sent to getHomeList; the listeners change it before each request and
     * failure paths step it back, never below 1.
     */
    private int page = 1;
    private StaggeredGridLayoutManager sgl;
    /**
     * Product rows given to commonAdapter; row i appears at wrapper position i + 1 because of the
     * single header.
     */
    private List<HomeModel.DataBean> homeDatas = new ArrayList<>();
    /**
     * Advert rows given to headHomeAdapter; getAdvertData replaces the whole content when a
     * response carries data.
     */
    private List<HomeAdvertModel.DataBean> adverts = new ArrayList<>();
    private List<HomeAdvertModel.DataBean.AdvertBean> adGridDatas = new ArrayList<>();
    /**
     * Shop rows given to brandAdapter; getBrandShop appends to them and brand clicks index them
     * directly.
     */
    private List<HomeBrandShopModel.DataBean> brandShops = new ArrayList<>();
    //热门品牌适配器
    private CommonAdapter<HomeBrandShopModel.DataBean> brandAdapter;
    //母页面的类型适配器
    private RecyclerView rvMoerType;
    private HeadHomeAdapter headHomeAdapter;

    private HomeAdapter commonAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    private int categryID = -1;//分类id 默认传-1

    private View headView;

    private RecyclerView homeHeadBrandRV;
    private LinearLayout homeHeadll;

    private int flagtype = 1;//查询类型 默认1

    /**
     * Running sum of vertical scroll deltas since start or since the last back-to-top tap,
     * compared with the screen height.
     */
    private int totalDy = 0;

    private int itemWidth;

    public static String POSITION = "pa";
    private int mPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_brand;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white_gray);
        TitleBar titleBar = initTitle(getString(R.string.home_brand));
        titleBar.setLeftIcon(getResources().getDrawable(R.drawable.ic_back_left));
        titleBar.setLineSize(0);
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white_gray));
        emptyFl.setBackgroundColor(getResources().getColor(R.color.white_gray));
        int width = ScreenUtils.getAppScreenWidth();
        // Each brand cell gets the floor of one 5.5th of the screen width, e.g. 1080 px / 5.5 =
        // 196.36, giving 196 px, so five cells and half of a sixth fit across.
        itemWidth = (int) Math.floor(((double) width) / 5.5);

        // Creates commonAdapter and brandAdapter, which initListeners dereferences, so this must
        // have run before listeners are attached.
        initAdapter();
        addTopView(Constants.Var.TOP_IMG);


    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 3000 ms argument closes the indicator after that delay if no callback closes it
            // sooner; initAdapterData normally finishes it when the response arrives.
            refreshLayout.finishRefresh(3000);
            page = 1;
            refresh();

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // Incremented before the request; refresh, a null body or an error steps it back so a
            // failed page is not skipped.
            page += 1;
            refresh();


        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting 1 removes the header from the wrapper position, e.g. tapping the
                // first card (wrapper position 1) opens homeDatas[0].
                ProductDetailsActivity.start(mActivity, homeDatas.get(position - 1).getProductInstanceCode());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        brandAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The brand grid has no header, so its position indexes brandShops directly.
                StoreActivity.start(mActivity, brandShops.get(position).getShopUri(),
                        brandShops.get(position).getNickname()
                );
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        //滚过一屏后显示回到顶部按钮

        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // With a 2000 px screen, scrolling down 2100 px shows the control, and scrolling
                // back up 200 px (total 1900) hides it again.
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Only the shop request starts here; adverts and products follow from its callback.
        getBrandShop();
    }

    /**
     * 热门店铺
     */
    private void getBrandShop() {
        ApiHttp.getHomeBrandShop(new JsonCallback<HomeBrandShopModel>() {
            @Override
            public void onSuccess(Response<HomeBrandShopModel> response) {
                HomeBrandShopModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    // Shops are appended, not replaced, so this request is expected to run once
                    // per activity.
                    brandShops.addAll(model.getData());
                    brandAdapter.notifyDataSetChanged();
                }
                // Called whether or not shop data arrived, so the header and product feed still
                // load when the shop list is empty or rejected.
                getAdvertData();
            }
        });
    }

    /**
     * 初始化集合数据
     */
    private void initAdapterData() {
        ApiHttp.getHomeList(13, page, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {

                HomeModel homeListModel = response.body();
                // A missing body or data list closes both indicators and steps a load-more page
                // back so the next pull asks for it again.
                if (homeListModel == null || homeListModel.getData() == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (page > 1) {
                        page -= 1;
                    }
                    return;
                }
                if (homeListModel.getResult().isSuccess()) {
                    LogUtil.e(flagtype + "----------initAdapterData----***" + categryID + "-------------" + page + "----" + homeListModel.getData().size());
                    if (homeListModel.getData().size() != 0) {
                        //没有获取 20条数据 即没有更多数据
                        String datacount = "20";
                        // A page shorter than 20 rows is treated as the last one, e.g. 12 rows are
                        // still shown and the footer switches to no more data.
                        if (homeListModel.getData().size() < Integer.valueOf(datacount)) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the whole list and redraws everything; later pages
                        // append and insert only the new range.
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
                            //新条目的起始位置，加上头部
                            headerAndFooterWrapper.notifyItemRangeInserted(homeDatas.size() - homeListModel.getData().size() + 1, homeListModel.getData().size());

                        }
                    } else {
                        // An empty later page only marks the end; page is not stepped back here.
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty first page clears any earlier rows so the feed shows nothing
                        // rather than stale products.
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
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // A failed load-more steps page back so the same page is requested next time.
                if (page > 1) {
                    page -= 1;
                }
            }
        });

    }

    private void initAdapter() {
        // Two vertical columns; with GAP_HANDLING_NONE the spans are rebalanced manually through
        // invalidateSpanAssignments on each scroll-state change.
        sgl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sgl.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycView.setLayoutManager(sgl);
        // Change animations are switched off and the change duration is set to 0 so full
        // notifyDataSetChanged calls redraw cards without a fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false); //关闭局部刷新动画
        ((DefaultItemAnimator) mRecycView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycView.getItemAnimator().setChangeDuration(0);
        // The 15 px padding around the list pairs with the 15 spacing handed to the divider
        // decoration.
        mRecycView.setPadding(15, 15, 15, 15);
        mRecycView.addItemDecoration(new StaggeredDividerItemDecorationHome(mActivity, 15));//装饰分割线
        commonAdapter = new HomeAdapter(mActivity, R.layout.item_home, homeDatas);
        commonAdapter.setType(true);
        commonAdapter.setHasStableIds(true);
        mRecycView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                sgl.invalidateSpanAssignments();//重新分配列

            }


        });
        // The header is added before setAdapter so it is already at position 0 when the list first
        // lays out.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        initHeadView();
        headerAndFooterWrapper.addHeaderView(headView);//添加类型

        mRecycView.setAdapter(headerAndFooterWrapper);

    }

    private void initHeadView() {
        // Inflated without a parent, so its layout params stay null until the RecyclerView
        // attaches it; initHeadData checks for that.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_home_moer_type, null);
        headView.setBackgroundResource(R.color.white_gray);
        rvMoerType = headView.findViewById(R.id.home_rv_type);
        homeHeadll = headView.findViewById(R.id.home_head);
        homeHeadBrandRV = headView.findViewById(R.id.home_head_brandrv);
        //初始化头布局数据
        rvMoerType.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        headHomeAdapter = new HeadHomeAdapter(mActivity, adverts);
        rvMoerType.setAdapter(headHomeAdapter);

        brandAdapter = new CommonAdapter<HomeBrandShopModel.DataBean>(mActivity, R.layout.item_home_brand, brandShops) {
            @Override
            protected void convert(ViewHolder holder, HomeBrandShopModel.DataBean dataBean, int position) {

                LinearLayout linearlayout = (LinearLayout) holder.getView(R.id.item_right_ll);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearlayout.getLayoutParams();
                // Every cell is forced to itemWidth so all brand cells are equally wide whatever
                // their names.
                layoutParams.width = itemWidth;
                linearlayout.setLayoutParams(layoutParams);

                holder.setCircleImageUrl(R.id.item_se_item_iv, dataBean.getHeadImg());
                holder.setText(R.id.item_se_item_content_tv, dataBean.getNickname());
                holder.setTextColorRes(R.id.item_se_item_content_tv, R.color.white);

            }
        };

        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways, filled
        // column by column: position 0 top left, 1 below it, 2 at the top of the next column.
        homeHeadBrandRV.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false));
        homeHeadBrandRV.setAdapter(brandAdapter);
    }

    /**
     * 设置头部数据
     */
    private void initHeadData() {
        try {
            // Hides the brand grid when there are no shops so the header shrinks to the advert
            // list.
            homeHeadBrandRV.setVisibility(brandShops.size() != 0 ? View.VISIBLE : View.GONE);
            // Measuring with 0 specs (UNSPECIFIED) lets homeHeadll report its natural height,
            // which is then fixed as the header height.
            headView.measure(0, 0);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) headView.getLayoutParams();
            // Until the header is attached the params are null, and nothing is resized or
            // notified.
            if (lp != null) {
                lp.width = StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT;
                lp.height = homeHeadll.getMeasuredHeight();
                headView.setLayoutParams(lp);

                headView.setVisibility(View.VISIBLE);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }


    private void getAdvertData() {//得到广告数据


        ApiHttp.getHomeAdvert(categryID, 4, new JsonCallback<HomeAdvertModel>() {
            @Override
            public void onSuccess(Response<HomeAdvertModel> response) {

                HomeAdvertModel model = response.body();

                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        // Cleared only when the response carries data, so a failed or empty reply
                        // keeps the adverts already shown.
                        adverts.clear();
                        adverts.addAll(model.getData());
                    }
                }
                // The header is sized after adverts arrive and before the first product page is
                // requested.
                initHeadData();
                initAdapterData();
            }
        });

    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only tab position 0 is handled, and only while mInAtTop is false.
        switch (event.position) {
            case 0:
                if (!mInAtTop) {
                    scrollToTop();
                }
                break;
            default:
                break;
        }
    }


    private void scrollToTop() {
    }

    private void refresh() {
        // When offline, shows a toast, steps a load-more page back and skips the request; the
        // indicators are then closed only by their 3000 ms fallback.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mActivity, "网络未链接", Toast.LENGTH_SHORT).show();
            if (page > 1) {
                page -= 1;
            }
            return;
        }

        // Refresh reloads products only; shops and adverts are fetched once through initData.
        initAdapterData();
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // Resetting totalDy lets the scroll listener measure from the top again after the jump to
        // position 0, which is the header.
        totalDy = 0;
        mRecycView.scrollToPosition(0);

    }
}
