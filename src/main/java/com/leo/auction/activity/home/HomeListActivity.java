/*
 * Shows one server-side product list, chosen by the int passed to start, as a paged two-column
 * grid with pull-to-refresh, load-more and a back-to-top button. The refresh and load-more
 * listeners set pageNum and call initData. Its callback either replaces mList (page 1) or appends
 * to it, then redraws HomeAdapter, which reads that same list. The scroll listener and topOnClick
 * share totalDy to decide when the top button shows. initListeners uses mAdapter, so setAdapter,
 * called from initViews, has to run first.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeListActivity extends BaseActivity {
    /**
     * Intent extra key for the list type; initViews reads it with -1 as the default.
     */
    public static String TYPE = "type";
    private boolean mInAtTop = true;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with HomeAdapter. Callbacks change it in place and then call
     * notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    List<HomeModel.DataBean> mList = new ArrayList<>();
    /**
     * Page that the next initData call requests; 1 means a full reload that replaces the list.
     */
    private int pageNum = 1;
    /**
     * Running sum of vertical scroll deltas since the last jump to the top, used as an estimate of
     * how far down the grid is.
     */
    private int totalDy = 0;
    private HomeAdapter mAdapter;
    private int type;

    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    public static void start(Context context,int type) {
        Intent intent = new Intent(context, HomeListActivity.class);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.jisujianlou));
        // Falls back to -1 when the activity was started without the extra; the value goes to
        // getHomeList unchanged.
        type = getIntent().getIntExtra(TYPE,-1);
        setAdapter();
        addTopView(Constants.Var.TOP_IMG);

    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the refresh header after at most 3000 ms even if no response arrives; a
            // non-empty page 1 closes it earlier in onSuccess.
            refreshLayout.finishRefresh(3000);
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // The page counter goes up before the request. It is put back if the request fails, but
            // not if it returns nothing.
            pageNum++;
            initData();
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position maps straight into mList because the adapter was built on that same
                // list.
                ProductDetailsActivity.start(mActivity,mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });



        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;//滑动的距离等于滑的总和
                // With a screen height of 1920 px, the button stays hidden while the sum is 1920
                // or less and shows from 1921 on; scrolling back up lowers the sum and hides it
                // again.
                if(totalDy<= ScreenUtils.getScreenHeight()){
                    setTopGone();//设置不可见
                }else{
                    setTopVisibility();//设置可见
                }

            }
        });
    }



    private void setAdapter() {
        mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        ApiHttp.getHomeList(type,pageNum, new JsonCallback<HomeModel>() {
            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // Only later pages are rolled back. A failed load of page 3 leaves pageNum at 2,
                // so the next load-more asks for page 3 again; a failed page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel homeModel = response.body();
                if (homeModel != null) {
                    if (homeModel.getResult().isSuccess()) {
                        if (homeModel.getData() != null) {
                            // An empty page 1 clears the old items. An empty later page
                            // marks load-more as having no more data.
                            if (homeModel.getData().size() == 0) {
                                if (pageNum > 1) {//刷新列表，后台返回空数据处理
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.clear();
                                }
                            } else {
                                if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if (!mList.isEmpty()) {
                                        mList.clear();
                                    }
                                }
                                mList.addAll(homeModel.getData());
                            }
                        }
                    }
                }
                // Runs after every successful response, including page 1 and unsuccessful results,
                // so the load-more footer is always released here.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // Re-checked after every successful response, so an empty page 1 shows the empty
                // view and any non-empty list hides it.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);//没有数据为空的时候，显示空图
            }
        });
    }




    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // scrollToPosition jumps without adding the distance back through onScrolled, so totalDy
        // is reset by hand to keep the button logic in step with the real position.
        totalDy=0;
        recyclerView.scrollToPosition(0);
    }
}
