/*
 * Shows a paged list of day-auction entries with pull-to-refresh, load-more and a per-row cancel.
 * initData fetches the page numbered pageNum, adds its rows to mList, which the adapter was built
 * with, advances pageNum and then updates the footer, adapter and empty placeholder. onRefresh
 * sets the page back to 1 before fetching, and is also used after a cancel and after a matching
 * activity result. initListeners reads mAdapter, so it must run after initViews has created it.
 * The title bar's right icon opens DayPublicActivity.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.dayday.DayDayAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.promote.DayModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.ToastDialogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DayApplyActivity extends BaseActivity {


    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.mtoor)
    TitleBar mtoor;


    /**
     * Handed to the adapter in initViews and filled page by page in initData, and each change
     * there is followed by notifyDataSetChanged.
     */
    List<DayModel.DataBean> mList = new ArrayList<>();
    private DayDayAdapter mAdapter;


    /**
     * Next page to request, starting at 1; it rises by one only after a successful, non-empty
     * page.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, DayApplyActivity.class);

        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.promote_daydaylist));
        mtoor.setRightIcon(R.drawable.ic_day_public);
        mtoor.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                DayPublicActivity.start(mActivity, 2, 0);
            }
        });
        mAdapter = new DayDayAdapter(mActivity, R.layout.item_day_apply, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).
                size(1).color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void initListeners() {
        DayApplyActivity mActivity=this;
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The delay argument closes the spinner after three seconds even if no reply arrives;
            // a successful, non-empty first page closes it sooner.
            refreshLayout.finishRefresh(3000);
            onRefresh();

        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // Fetches the next page; the page number advances only once a page arrives, and
            // onRefresh sets it back to 1.
            initData();

        });


        // A row tap opens a confirm dialog; on confirm, the product id of the row at that position
        // is sent to dayCancel, and the list reloads from page 1 once the call succeeds.
        mAdapter.setOnclick((position, type) -> {

            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
            String message = "取消后，该拍品将被撤回本次竞拍活动，如需重新参与，请点击报名按钮";
            toastDialogUtils.getToastDialog(mActivity.mActivity, "温馨提示", message, "确定", "再想想", R.color.main_red);
            toastDialogUtils.setToastDialogUtils(() -> ApiHttp.dayCancel(String.valueOf(mActivity.mList.get(position)
                    .getProductId()), new JsonCallback<BaseModel>() {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    BaseModel body = response.body();

                    // Any other outcome, including a null body, shows a generic error toast and
                    // leaves the list as it is.
                    if (body!=null&&body.getResult().isSuccess()){
                        onRefresh();
                    }else {
                        showToast("系统错误，请联系管理员");
                    }

                }


            }));
        });

    }

    final void onRefresh() {
        // The list is cleared when the first page arrives, so the shown rows stay until then.
        pageNum = 1;
        initData();
    }
    @Override
    protected void initData() {

            ApiHttp.getDayAuctionList(pageNum, new JsonCallback<DayModel>() {
                @Override
                public void onSuccess(Response<DayModel> response) {
                    DayModel body = response.body();

                    // On a failed response, or an empty later page, the list stays as it was, but
                    // the code below still runs.
                    if (body!=null&&body.getResult().isSuccess()&&body.getData()!=null) {
                        // A first-page reply replaces the rows, so stale rows are not kept.
                        if (pageNum == 1) {
                            mList.clear();
                        }
                        if(body.getData().size()!=0) {
                            if (pageNum == 1) {
                                mRefreshLayout.finishRefresh();
                            }
                            // A page shorter than 20 rows counts as the last: with 45 rows, pages
                            // 1 and 2 bring 20 each, page 3 brings 5 and marks no more data, and
                            // pageNum ends at 4.
                            if (body.getData().size()<Integer.valueOf("20")){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            mList.addAll(body.getData());
                            pageNum++;
                        }else{
                            // An empty first page just leaves the cleared list, so the empty view
                            // shows; an empty later page marks the end of the data.
                            if (pageNum>1){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                    // Runs after every reply, so the load-more footer does not keep spinning, and
                    // the empty view follows the list's final size.
                    mRefreshLayout.finishLoadMore();
                    mAdapter.notifyDataSetChanged();
                    emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);

                }


            });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when both the request and result codes equal
        // Constants.Var.ON_RESULT; any other result leaves the list untouched.
        if (resultCode==Constants.Var.ON_RESULT&&requestCode==Constants.Var.ON_RESULT){
            onRefresh();
        }
    }
}
