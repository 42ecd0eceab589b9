/*
 * Shows a pull-to-refresh, paged list of notices fetched with type 0. When a row is tapped, it
 * loads that notice's details and shows a text popup or opens a web page, product or order screen,
 * depending on the skip type. onCreateView binds the views and joins the activity-scoped EventBus,
 * and the first page loads on lazy init. Refresh and load-more set the shared pageNum before
 * calling initData. Its callback ignores replies for pages that are no longer current, then merges
 * rows into mList and updates the footer and empty view.
 */
package com.leo.auction.fragment.fourth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.notice.OfficialDetailsModel;
import com.leo.auction.bean.notice.OfficialNoticeModel;
import com.leo.auction.dialog.Textdialog;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.web.AgentWebActivity;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class NoticeFragment extends BaseMainFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    private Unbinder unbinder;

    private boolean mInAtTop = true;
    /**
     * Rows shown by the adapter; replaced only by a non-empty page-1 reply and appended to for
     * later pages.
     */
    List<OfficialNoticeModel.DataBean> mList = new ArrayList<>();
    private com.leo.auction.adapter.recycleview.CommonAdapter<OfficialNoticeModel.DataBean> mAdapter;
    /**
     * One-based page of the latest request: load-more increments it, refresh resets it to 1, and a
     * failed current request for a later page steps it back.
     */
    private int pageNum = 1;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static NoticeFragment newInstance() {

        Bundle args = new Bundle();

        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inclue_recyle, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run after the bind above, because setAdapter uses the bound recyclerView
        // and mRefreshLayout.
        initView(view);
        return view;

    }

    private void initView(View view) {
        // Registered once per view creation and matched by the unregister in onDestroyView.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        setAdapter();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page-1 request runs when the base class triggers lazy init.
        initData();
    }

    private void setAdapter() {
        mAdapter = new CommonAdapter<OfficialNoticeModel.DataBean>(_mActivity, R.layout.item_notice, mList) {
            @Override
            protected void convert(ViewHolder holder, OfficialNoticeModel.DataBean dataBean, int position) {
                holder.setText(R.id.notice_time, dataBean.getCreateTime());
                holder.setText(R.id.notice_content, dataBean.getTitle());
                holder.setText(R.id.notice_action, dataBean.getActionName());
                // The image is loaded for every row, with its top two corners rounded by
                // DensityUtils.dip2px(10).
                holder.setImageUrlLeftTopRightTopRadius(R.id.notice_iv, dataBean.getFirstPic(), DensityUtils.dip2px(10));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .size(1)
                .color(getResources().getColor(R.color.divier_color))
                .build());
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes after 5000 ms as a fallback. Old rows stay visible until a
            // non-empty page-1 reply replaces them.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // The footer also has a 5000 ms fallback; pageNum is bumped first, so the request and
            // the staleness check both use the new page.
            pageNum++;
            initData();
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into mList, the list the adapter was built
                // with.
                String noticeCode = mList.get(position).getNoticeCode();
                jumpDetails(noticeCode);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initData() {
        // A response for a page that is no longer the current one is ignored.
        final int page = pageNum;
        // Type 0 here, versus the list request with type 1 elsewhere, selects which notices are
        // returned.
        ApiHttp.getOfficialNotice(pageNum, 0, new JsonCallback<OfficialNoticeModel>() {
            @Override
            public void onError(Response<OfficialNoticeModel> response) {
                super.onError(response);
                // The step back applies only if this request is still current. Example: page 3
                // fails after a refresh set pageNum to 1, so page is 3 and pageNum is 1, and
                // nothing changes.
                if (page > 1 && pageNum == page) pageNum--;
            }

            @Override
            public void onSuccess(Response<OfficialNoticeModel> response) {
                // Returns when the views are unbound after onDestroyView, or when a refresh or
                // later load-more has changed pageNum since this request.
                if (mRefreshLayout == null || page != pageNum) return;

                OfficialNoticeModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess() && model.getData() != null) {
                        if (model.getData().size() != 0) {

                            // Page 1 replaces the list: the header closes and old rows are dropped
                            // before the new ones are added.
                            if (pageNum == 1) {
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) mList.clear();

                            }
                            mList.addAll(model.getData());
                        } else {
                            // An empty later page marks the footer as having no more data; an
                            // empty page 1 keeps whatever rows were already shown.
                            if (pageNum > 1) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }

                    }

                }
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The empty view is shown only while mList holds no rows.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);

            }
        });
    }

    private void jumpDetails(String code) {
        // The second argument, 0, matches the type used by the list request in initData.
        ApiHttp.getNoticeDetails(code, 0, new JsonCallback<OfficialDetailsModel>() {
            @Override
            public void onSuccess(Response<OfficialDetailsModel> response) {
                OfficialDetailsModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess() && model.getData() != null) {
                        int skiptype = model.getData().getSkipType();
                        OfficialDetailsModel.DataBean dataBean = model.getData();
                        // skipType picks the destination; any value not listed below falls through
                        // and does nothing.
                        switch (skiptype) {
                            case -1:
                                LogUtil.e("无操作");
                                break;
                            case 1:
                                // The notice content is shown in a Textdialog popup through
                                // XPopup, rather than on a new screen.
                                Textdialog textdialog = new Textdialog(_mActivity, dataBean.getContent(), 0);
                                new XPopup.Builder(_mActivity)
                                        .asCustom(textdialog)
                                        .show();
                                break;
                            case 2:
                                // URLs under auction-web/pages get extra parameters appended with
                                // '&', so such URLs are expected to already carry a query string.
                                if (dataBean.getH5Url().contains("auction-web/pages")) {
                                    AgentWebActivity.startWebActivity(_mActivity, dataBean.getH5Url() + "&iscdandroid=1&isMargin=4", "公告详情", "");
                                } else {
                                    AgentWebActivity.startWebActivity(_mActivity, dataBean.getH5Url(), "公告详情", "");
                                }
                                break;
                            case 4:
                                // The product screen opens with the instance code from the
                                // detail's params, which must be present for this skip type.
                                ProductDetailsActivity.start(_mActivity, dataBean.getParams().getInstanceCode());
                                break;
                            // Here the order screen is chosen by skip type 8.
                            case 8:
                                OrderDetailsActivity.start(_mActivity, dataBean.getParams().getOrderCode());
                                break;
                        }

                    } else {
                        // A non-success result shows the server's message; a null body does
                        // nothing.
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }

            }
        });
    }


    private void scrollToTop() {
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only events for tab position 0 are handled.
        if (event.position != 0) return;
        if (!mInAtTop) {
            scrollToTop();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset keep a repeated call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        // Pairs with the register in initView.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
