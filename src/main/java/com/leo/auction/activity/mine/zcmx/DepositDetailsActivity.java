/*
 * Lists the deposit change history page by page. pageNum is shared state: pull-to-refresh resets
 * it to 1, load-more increments it, and initData fetches whatever page it names. A successful page
 * 1 with rows clears the list before appending. An empty later page marks the end of the data.
 * Tapping a row opens the detail screen with that entry's log id and the value 3.
 */
package com.leo.auction.activity.mine.zcmx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.BalanceDetails;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.DepositeDetailsModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金明细
 */

public class DepositDetailsActivity extends BaseActivity {
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    /**
     * The adapter is built over mList itself, so rows added to or cleared from mList appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter<DepositeDetailsModel.DataBean> mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    List<DepositeDetailsModel.DataBean> mList = new ArrayList<>();

    /**
     * This starts at 1 and is changed only by the two refresh listeners; initData reads it both
     * for the request and to decide whether to clear or append.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the empty_fl, recyclerView and refreshLayout views bound above.
        return R.layout.activity_order_foot_like;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);

        initTitle(getString(R.string.deposite_store_de));
        // 列表
        mAdapter = new CommonAdapter<DepositeDetailsModel.DataBean>(mActivity, R.layout.item_balacnce, mList) {
            @Override
            protected void convert(ViewHolder holder, DepositeDetailsModel.DataBean dataBean, int position) {

                holder.setText(R.id.item_balace_name, dataBean.getChangeName());
                holder.setText(R.id.item_balace_time, dataBean.getChangeTime());
                // The flag picks the sign. A change of 50 shows "-50" when isFlag() is true and
                // "+50" otherwise.
                holder.setText(R.id.item_balace_money, dataBean.isFlag() ? "-" + dataBean.getChangeNum() : "+" + dataBean.getChangeNum());
                // The colors are set on every bind, so a recycled holder always gets the same
                // gray/black scheme.
                holder.setTextColor(R.id.item_balace_name, getResources().getColor(R.color.font_gray_dark));
                holder.setTextColor(R.id.item_balace_time, getResources().getColor(R.color.font_gray_dark));
                holder.setTextColor(R.id.item_balace_money, getResources().getColor(R.color.font_black));
            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).size(1)
                .color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A finish delay of 5000 ms ends the spinner even if no response comes. A successful
            // page 1 with rows calls finishRefresh() earlier.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // The page number moves forward before the request. For example, with pages 1 and 2
            // loaded, load-more asks for page 3.
            pageNum++;
            initData();
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {//recycleview的监听
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes straight into mList, the same list the adapter displays.
                BalanceDetails.startActivity(mActivity, mList.get(position).getLogId(), 3);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // The dialog is hidden in both onError and onSuccess, so every completed request closes
        // it.
        showWaitDialog();

        ApiHttp.getDepositeDetailsData(pageNum, new JsonCallback<DepositeDetailsModel>() {
            @Override
            public void onError(Response<DepositeDetailsModel> response) {
                super.onError(response);
                hideWaitDialog();

            }

            @Override
            public void onSuccess(Response<DepositeDetailsModel> response) {
                hideWaitDialog();
                DepositeDetailsModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        if (model.getData().size() != 0) {
                            // Clearing only on page 1 makes a refresh replace old rows, while
                            // later pages append. For example, after three pages, a pull clears
                            // the list and refills it with the first page.
                            if (pageNum == 1) {
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                            }
                            mList.addAll(model.getData());
                        } else {
                            if (pageNum > 1) {
                                // Only an empty page after the first marks no more data; an empty
                                // first page is handled by the empty view below.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }

                    }

                }
                // These run on every success, whatever the page or result, so load-more always
                // stops and the empty view tracks the final size of mList.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);

            }
        });


    }
}
