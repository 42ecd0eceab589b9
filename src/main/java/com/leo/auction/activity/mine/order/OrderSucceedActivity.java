/*
 * Shows the order-success screen: a header with links back to the home screen or to the order
 * list, above a two-column grid of recommended items loaded page by page for the given id and
 * price. initViews reads the two extras, and initData builds the list and loads the first page.
 * Each load-more moves pageNum up and calls getLikeData, which appends results and moves pageNum
 * back when a page fails, so that page is asked for again.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecorationHead;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderSucceedActivity extends BaseActivity {
    public final static String TAG = "id";
    public final static String PRICE = "price";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    //recycleview
    private HomeAdapter mAdapter;
    /**
     * The wrapper holds mAdapter so the success header sits above the recommended items.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    List<HomeModel.DataBean> mList = new ArrayList<>();

    private String id;
    private String price;
    /**
     * Next page to request; starts at 1, moves up on load-more and back down on failure.
     */
    private int pageNum = 1;

    /**
     * Both extras must be non-null, or the screen shows a toast and finishes.
     */
    public static void start(Context context, String id, String price) {
        Intent intent = new Intent(context, OrderSucceedActivity.class);
        intent.putExtra(TAG, id);
        intent.putExtra(PRICE, price);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_foot_like;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.order_succeed));

        id = getIntent().getStringExtra(TAG);
        price = getIntent().getStringExtra(PRICE);

        if (id == null || price == null) {
            showToast("未接收到数据");
            finish();
        }

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        setAdapter();
    }

    private void setAdapter() {
        // Two-column grid, with spacing added by the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecorationHead(30));
        mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
        // The RecyclerView holds the wrapper, not mAdapter, so list changes are announced through
        // the wrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_order_succeed, null);
        view.findViewById(R.id.iv_status);
        view.findViewById(R.id.tv_status);
        view.findViewById(R.id.tv_to_home).setOnClickListener(v -> {
            // All open activities are finished before the main screen starts, leaving home as the
            // only screen.
            ActivityUtils.finishAllActivities();
            MainActivity.start(mActivity);
        });
        view.findViewById(R.id.tv_look_order).setOnClickListener(v -> OrderAllActivity.start(mActivity, 1, 2));
        headerAndFooterWrapper.addHeaderView(view);
        recyclerView.setAdapter(headerAndFooterWrapper);

        // Pull-to-refresh is off; only load-more is used, and the first page is requested directly
        // at the end of this method.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The load-more indicator is told to end after 5000 ms whatever the request does, and
            // the page counter moves up before the fetch.
            refreshLayout.finishLoadMore(5000);
            pageNum++;
            getLikeData();
        });

        getLikeData();
    }

    // Loads the current page of "guess you like" items and appends them to the list
    private void getLikeData() {
        ApiHttp.getLikeData(id, price, pageNum + "", new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel homeListModel = response.body();
                // On a failed result after the first page, pageNum is stepped back so the next
                // load-more asks for the same page again: a failed page 3 leaves pageNum at 2, and
                // the next scroll requests 3 again.
                if (homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData().size() > 0) {
                        mList.addAll(homeListModel.getData());
                        // A page shorter than 20 items is taken as the last one: 12 items are
                        // appended and load-more stops. An empty page stops it too, without
                        // changing pageNum.
                        if (homeListModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        headerAndFooterWrapper.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // Network errors move pageNum back the same way a failed result does.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }
}
