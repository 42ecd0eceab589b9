/*
 * Loads a paged list of service contacts from ApiHttp.getServiceList into a RecyclerView with
 * pull-to-refresh and load-more. Each row shows a nickname, a rounded head image and an online or
 * offline status, and a placeholder is shown when the list is empty. Tapping a row opens a chat
 * through GoChatPagerUtils. When the screen was started with an order, the order code, firspic and
 * money from the Intent go along as an IMProductModel. initListeners uses mAdapter, so it must run
 * after initViews has built it, and pageNum tells initData which page to fetch and how to merge
 * the result.
 */
package com.leo.auction.activity.mine.sevi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.sevi.ServiceModel;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.utils.GoChatPagerUtils;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to mAdapter; the click handler indexes into it by adapter position, so
     * it must hold the same rows that were last notified.
     */
    List<ServiceModel.DataBean> mList = new ArrayList<>();
    private CommonAdapter<ServiceModel.DataBean> mAdapter;
    /**
     * 1-based page that initData requests next; refresh resets it to 1, load-more adds one, and a
     * failed later page takes it back by one.
     */
    private int pageNum = 1;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    /**
     * These three stay null when the one-argument start was used; firspic being non-null is what
     * switches item clicks to the order-attached chat.
     */
    private String firspic;
    private String orderCode;
    private String money;
    public static final String FIRSTPIC ="firstPic";
    public static final String ORDERCODE ="orderCode";
    public static final String MONEY ="money";

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * url is stored under FIRSTPIC, and its presence later makes item clicks attach the order to
     * the chat.
     */
    public static void start(Context context, String orderCode, String url, String money) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra(ORDERCODE, orderCode);
        intent.putExtra(FIRSTPIC, url);
        intent.putExtra(MONEY, money);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.services));
        firspic = getIntent().getStringExtra(FIRSTPIC);
        orderCode = getIntent().getStringExtra(ORDERCODE);
        money = getIntent().getStringExtra(MONEY);
        // Rows are bound from mList: nickname, head image with corners of 5 dp converted to
        // pixels, and a status label picked by isOnline.
        mAdapter = new CommonAdapter<ServiceModel.DataBean>(mActivity, R.layout.item_service, mList) {
            @Override
            protected void convert(ViewHolder holder, ServiceModel.DataBean dataBean, int position) {
                holder.setText(R.id.item_title, dataBean.getNickname());
                holder.setCornerImageUrl(R.id.riv_pic, dataBean.getHeadImg(), DensityUtils.dip2px(mActivity, 5));
                if (dataBean.isOnline()){
                    holder.setText(R.id.item_online,"当前状态：在线");
                }else{
                    holder.setText(R.id.item_online,"当前状态：离线");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).size(1).color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        // pageNum must be set before initData, because onSuccess reads it to choose between
        // replacing and appending; after pages 1 to 3 were loaded, a refresh sets 1 and its
        // response clears the rows of all three pages.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(3000);
            pageNum = 1;
            initData();
        });
        // Requests the next page; if it fails, onError brings pageNum back, so the same page is
        // asked for again: 2 becomes 3, the request fails, it returns to 2, and the next load-more
        // asks for 3 again.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(3000);
            pageNum += 1;
            initData();
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList directly, relying on one adapter row per list entry.
                ServiceModel.DataBean dataBean = mList.get(position);
                if (firspic != null) {
                    // The order is sent as a model of type "order" whose title is a label followed
                    // by orderCode, with firspic as the image and money as the last argument.
                    IMProductModel model = new IMProductModel("order", "订单列表："+orderCode, firspic, orderCode, "", "", money);
                    GoChatPagerUtils.instance().judgChatPager(mActivity, dataBean.isDialogConnect(), dataBean.getHxId(), dataBean.getNickname(), dataBean.getHeadImg(), model);
                } else {
                    GoChatPagerUtils.instance().judgChatPager(mActivity, dataBean.isDialogConnect(), dataBean.getHxId(), dataBean.getNickname(), dataBean.getHeadImg());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 replaces mList and later pages append. On a failed request the list stays as it
        // is, a failed later page is stepped back, and the spinners rely on their 3 s caps.
        ApiHttp.getServiceList(pageNum, new JsonCallback<ServiceModel>() {
            @Override
            public void onSuccess(Response<ServiceModel> response) {
                // A null body, a result not marked successful or null data leaves mList unchanged,
                // but control still falls through to the finishing steps below.
                ServiceModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        if (model.getData() != null) {
                            if (model.getData().size() != 0) {
                                // Only page 1 stops the refresh spinner here and drops the old
                                // rows before the new ones are added.
                                if (pageNum == 1) {
                                    mRefreshLayout.finishRefresh();
                                    if (!mList.isEmpty()) {
                                        mList.clear();
                                    }
                                }
                                mList.addAll(model.getData());
                            } else {
                                // An empty later page switches the footer to its no-more-data
                                // state; pageNum is not stepped back in this case.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // An empty first page clears the old rows, so the empty view below
                                // becomes visible.
                                if (pageNum == 1) {
                                    if (!mList.isEmpty()) {
                                        mList.clear();
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every success path, whatever the body held; the notify and the
                // empty-view check both see mList as it stands after the merge.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<ServiceModel> response) {
                super.onError(response);
                if (pageNum > 1) {
                    pageNum -= 1;
                }
            }
        });
    }

}
