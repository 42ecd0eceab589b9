/* The super store: its goods page by page, narrowed by the filter drawer; a tap opens one, from
   where it is put up for auction. */
package com.leo.auction.activity.mine.surperstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.bean.mine.store.SuperStoreModel;
import com.leo.auction.dialog.SuperFilterDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuperStoreActivity extends BaseActivity {

    /**
     * Its listeners drive paging: pull-to-refresh fetches page 1 and load-more fetches the next
     * page.
     */
    private SmartRefreshLayout refreshLayout;
    private FrameLayout emptyFl;
    /**
     * The adapter is built over this same list instance, which initData changes in place;
     * reassigning it would leave the adapter showing a stale list.
     */
    private final List<SuperStoreModel.DataBean> mList = new ArrayList<>();
    private CommonAdapter<SuperStoreModel.DataBean> mAdapter;
    /**
     * The page the next request asks for: it starts at 1, load-more raises it, refresh and reload
     * reset it, and a failed request steps it back.
     */
    private int pageNum = 1;
    /** The filter drawer's choices, sent with every page; empty when unfiltered. */
    private final HashMap<String, String> filter = new HashMap<>();
    /**
     * Stays null until the category request succeeds with data; after that the same drawer is
     * reused, so it keeps its earlier state.
     */
    private SuperFilterDialog filterDialog;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SuperStoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_store;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        TitleBar titleBar = initTitle(getString(R.string.surper_store));
        // The right-hand title opens the filter drawer.
        titleBar.setRightTitle("筛选");
        titleBar.getRightView().setOnClickListener(v -> openFilter());
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyFl = findViewById(R.id.empty_fl);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonAdapter<SuperStoreModel.DataBean>(mActivity, R.layout.item_super_store, mList) {
            @Override
            protected void convert(ViewHolder holder, SuperStoreModel.DataBean item, int position) {
                // The 5dp corner radius is converted to pixels for the current screen density.
                holder.setCornerImageUrl(R.id.item_img, item.getFirstPic(), DensityUtils.dip2px(mActivity, 5));
                holder.setText(R.id.item_title, item.getTitle());
                holder.setText(R.id.item_price, "¥" + item.getPrice());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(layout -> {
            // Page 1 must be set before the fetch, because the response clears the list only when
            // pageNum is 1.
            pageNum = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before the fetch; if the request fails, onError steps it back so the same
            // page is asked for again. Example: pages 1 and 2 are shown, the request for 3 fails,
            // pageNum returns to 2, and the next load-more asks for 3 again.
            pageNum++;
            initData();
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mList directly, because the adapter shows that same list.
                SuperAuctionDetailsActivity.start(mActivity, mList.get(position).getGoodsId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /** Page 1 again, with the filter as it now is. */
    private void reload() {
        pageNum = 1;
        // An earlier query may have ended paging; without this reset, load-more would stay off for
        // the new filter.
        refreshLayout.resetNoMoreData();
        initData();
    }

    /** The filter drawer, built once the categories have come. */
    private void openFilter() {
        if (filterDialog != null) {
            // Once built, the drawer is only shown again, sliding in from the right.
            new XPopup.Builder(mActivity).popupPosition(PopupPosition.Right).asCustom(filterDialog).show();
            return;
        }
        ApiHttp.getCategoryData(new JsonCallback<SortLeftModel>() {
            @Override
            public void onSuccess(Response<SortLeftModel> response) {
                SortLeftModel model = response.body();
                // On failure or an empty category list it returns quietly; filterDialog stays
                // null, so the next tap sends the request again.
                if (model == null || !model.getResult().isSuccess() || model.getData() == null || model.getData().isEmpty()) {
                    return;
                }
                filterDialog = new SuperFilterDialog(mActivity, model.getData());
                filterDialog.setItemClickInterface(new SuperFilterDialog.DialogItemClickInterface() {
                    @Override
                    public void resetClick() {
                        // An empty filter makes the following pages unfiltered.
                        filter.clear();
                        reload();
                    }

                    @Override
                    public void confirmClick(String categoryId, String minPrice, String maxPrice, String minNum, String maxNum) {
                        // All five keys are overwritten on each confirm, so no value from an
                        // earlier choice is left behind.
                        filter.put("categoryId", categoryId);
                        filter.put("minPrice", minPrice);
                        filter.put("maxPrice", maxPrice);
                        filter.put("minNum", minNum);
                        filter.put("maxNum", maxNum);
                        filterDialog.dismiss();
                        reload();
                    }
                });
                // filterDialog is now set, so this call takes the show branch and returns without
                // a second request.
                openFilter();
            }
        });
    }

    @Override
    protected void initData() {
        // Works on a copy, so pageNum never enters filter, which is reused for every page.
        HashMap<String, String> map = new HashMap<>(filter);
        map.put("pageNum", String.valueOf(pageNum));
        HttpUtil.getRequest(Constants.Api.SUPER_STORE_URL, mActivity, map, new JsonCallback<SuperStoreModel>() {
            @Override
            public void onSuccess(Response<SuperStoreModel> response) {
                SuperStoreModel model = response.body();
                // Both spinners are stopped whichever action started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    // page 1 replaces the list, later pages append; an empty later page ends paging
                    if (pageNum == 1) mList.clear();
                    // Only a later page that comes back empty ends paging; an empty page 1 leaves
                    // paging on and just shows the placeholder.
                    if (model.getData().isEmpty() && pageNum > 1) refreshLayout.finishLoadMoreWithNoMoreData();
                    mList.addAll(model.getData());
                    mAdapter.notifyDataSetChanged();
                }
                // Runs even when the response failed, so a failed first load with nothing in the
                // list still shows the empty view.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<SuperStoreModel> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 is never stepped below; only a failed later page is undone.
                if (pageNum > 1) pageNum--;
            }
        });
    }
}
