/*
 * Shows a paged list of daily auction entries below a 250dp image header, loaded through
 * ApiHttp.getDayActiveList. Pull-to-refresh, onResume and a matching activity result all go
 * through onRefresh, which resets pageNum to 1, while load-more increments pageNum before calling
 * getData. Each request captures pageNum, and a response whose page is no longer current is
 * dropped, so pageNum is the shared state that keeps pages in order. Scrolling recolors the
 * toolbar, and the two title buttons open DayRecordDialog, passing false for the rules button and
 * true for the record button.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.adapter.decoration.SpacesItemDecorationHead;
import com.leo.auction.adapter.myadapter.dayday.DayActiveAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.DayActiveModel;
import com.leo.auction.dialog.day.DayRecordDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

// 每日拍卖列表页
public class DayDayAuctionActivity extends BaseActivity {
    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.titile_guize)
    TextView titileGuize;
    @BindView(R.id.titile_jilu)
    TextView titileJilu;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    /**
     * The adapter is built over this same list, so rows appear only after it is changed and the
     * wrapper is notified.
     */
    List<DayActiveModel.DataBean> mList = new ArrayList<>();
    private DayActiveAdapter mAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * 1-based page number of the most recently requested page.
     */
    private int pageNum = 1;

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DayDayAuctionActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_active;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The empty view and title bar are made transparent so the header image shows through
        // behind them.
        emptyFl.setBackgroundColor(getResources().getColor(R.color.transparent));
        initImmersionBar2(R.color.transparent);
        initTitle(getString(R.string.promote_daydayauctionlist));
        mtoor.setBackgroundResource(R.color.transparent);
        mtoor.setLeftIcon(R.drawable.ic_back_left);
        mtoor.setTitleColor(getResources().getColor(R.color.white));
        mtoor.setLineSize(0);
        mtoor.setLineColor(getResources().getColor(R.color.transparent));

        mAdapter = new DayActiveAdapter(mActivity, R.layout.item_dayday_auction, mList);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);

        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_day_img, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then replaced by a fixed
        // 250dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dip2px(250);
        headView.setLayoutParams(layoutParams);
        headerAndFooterWrapper.addHeaderView(headView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacesItemDecorationHead(DensityUtils.dip2px(8)));
        // The wrapper is installed instead of mAdapter, so every row sits one position below its
        // index in mList.
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The indicator is scheduled to close after 3000 ms even if no response arrives; a
            // non-empty first page closes it sooner.
            refreshLayout.finishRefresh(3000);
            onRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // The page is advanced before the request; onError steps it back if that request
            // fails.
            pageNum++;
            getData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 按累计滚动距离切换标题栏背景
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy is a running sum over the activity's life and is not reset by a refresh.
                totalDy += dy;
                if (totalDy <= 0) {
                    // 回到顶部,背景颜色全透明
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (totalDy <= 0 || totalDy >= DensityUtils.dip2px(65)) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.font_red));
                }
            }
        });
    }
    int totalDy =0;
    /**
     * Clears rows and tells the view before the request.
     */
    private void onRefresh() {
        // Only a non-empty list is cleared and redrawn; getData clears again when page 1 arrives.
        if (!mList.isEmpty()) {
            mList.clear();
            headerAndFooterWrapper.notifyDataSetChanged();
        }
        pageNum = 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected void initData() {
    }

    private void getData() {
        // Snapshot of the page this request is for, compared against pageNum when the response
        // arrives.
        final int reqPage = pageNum;
        ApiHttp.getDayActiveList(pageNum, new JsonCallback<DayActiveModel>() {
            @Override
            public void onSuccess(Response<DayActiveModel> response) {
                // Drops stale responses: if page 2 is in flight and a pull-to-refresh sets pageNum
                // to 1, the page-2 reply has reqPage 2 ≠ 1 and is ignored.
                if (reqPage != pageNum) {
                    return;
                }
                DayActiveModel model = response.body();
                // A null body, a failed result or null data skip the merge, yet the indicators and
                // empty view below are still updated.
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    if (model.getData().size() != 0) {
                        // Page 1 replaces the rows, while later pages append to them.
                        if (pageNum == 1) {
                            mList.clear();
                            mRefreshLayout.finishRefresh();
                        }
                        // A short page is taken as the last one: 12 rows means no more data, and
                        // those 12 rows are still appended.
                        if (model.getData().size() < Integer.valueOf("20")) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mList.addAll(model.getData());
                    } else if (pageNum > 1) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                mRefreshLayout.finishLoadMore();
                headerAndFooterWrapper.notifyDataSetChanged();
                // The empty view reflects the list after the merge, so a failed first page still
                // shows it if nothing was loaded.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<DayActiveModel> response) {
                super.onError(response);
                // Rolls back only for the current page beyond the first: if page 3 fails, pageNum
                // returns to 2 and the next load-more requests 3 again.
                if (reqPage == pageNum && pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when both the request code and the result code equal
        // Constants.Var.ON_RESULT.
        if (resultCode == Constants.Var.ON_RESULT && requestCode == Constants.Var.ON_RESULT) {
            onRefresh();
        }
    }

    @OnClick({R.id.titile_guize, R.id.titile_jilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titile_guize://规则
                // The boolean is false for the rules view; the second argument is always 1 in both
                // calls.
                DayRecordDialog dayRecordDialog = new DayRecordDialog(mActivity,false,1);
                new XPopup.Builder(mActivity)
                        .asCustom(dayRecordDialog)
                        .show();
                break;
            case R.id.titile_jilu://记录
                DayRecordDialog dayRecordDialog2 = new DayRecordDialog(mActivity,true,1);
                new XPopup.Builder(mActivity)
                        .asCustom(dayRecordDialog2)
                        .show();
                break;
        }
    }
}
