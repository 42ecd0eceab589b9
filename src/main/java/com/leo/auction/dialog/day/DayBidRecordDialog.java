/*
 * Centered dialog with two tabs that page through records for one auction instance: this session's
 * bids (avatar, nickname, price, time) and bid-chance changes (name, signed count, time). isTwoBtn
 * selects the tab and drives the request, the row layout and the tab styling. Switching tabs or
 * pulling to refresh clears the list and restarts at page 1, while loading more requests the next
 * page and appends it. A generation counter drops replies to requests made before the latest
 * reset, and pageNum is rolled back when a later page fails.
 */
package com.leo.auction.dialog.day;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.main.home.DayBidRecordModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//出价记录弹窗
public class DayBidRecordDialog extends CenterPopupView {
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.btn_one)
    RTextView btnOne;
    @BindView(R.id.btn_two)
    RTextView btnTwo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    private Context mContext;
    private boolean isTwoBtn;
    private String title;
    private String content;
    private String btnContent;
    /**
     * Sent unchanged with every page request to pick which instance's records are listed.
     */
    private String instanceCode;


    private CommonAdapter<DayBidRecordModel.DataBean> commonAdapter;
    /**
     * Backs the adapter; each accepted page is appended, and only onRefresh clears it.
     */
    private List<DayBidRecordModel.DataBean> mList = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page.
     */
    private int pageNum = 1;
    /**
     * Incremented on each reset; a request keeps the value it started with so replies from an
     * older tab or refresh are dropped rather than appended to the new list.
     */
    private int mRequestGen = 0;

    public DayBidRecordDialog(@NonNull Context context, boolean isTwo, String instanceCode) {
        super(context);
        mContext = context;
        isTwoBtn = isTwo;
        this.title = title;
        this.content = content;
        this.btnContent = btnContent;
        this.instanceCode = instanceCode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_day_record_bid;
    }

    private Unbinder unbinder;

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        btnOne.setText("本场出价记录");
        btnTwo.setText("出价机会记录");
        setBtnStyle();
        mList.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size(1)
                .color(getResources().getColor(R.color.divier_color)).build());
        commonAdapter = new CommonAdapter<DayBidRecordModel.DataBean>(mContext, R.layout.item_day_record_this_bid, mList) {
            @Override
            protected void convert(ViewHolder holder, DayBidRecordModel.DataBean dataBean, int position) {
                //头像
                holder.setVisible(R.id.item_head, isTwoBtn);
                if (isTwoBtn) {//本场出价记录
                    holder.setText(R.id.item_name, dataBean.getNickname());
                    holder.setText(R.id.item_money, dataBean.getBidPrice() + "元");
                    holder.setText(R.id.item_time, TimeUtils.millis2String(dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                    holder.setCircleImageUrl(R.id.item_head, dataBean.getHeadImg());
                } else {//出价机会记录
                    holder.setText(R.id.item_name, dataBean.getChangeName());
                    // isFlag() picks the sign: true renders a change of 2 as "-2次", false as
                    // "+2次".
                    holder.setText(R.id.item_money, (dataBean.isFlag() ? "-" : "+") + dataBean.getChangeNum() + "次");
                    holder.setText(R.id.item_time, TimeUtils.millis2String(dataBean.getChangeTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        getData();

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner is stopped after 3 seconds at the latest; the success handler stops it
            // sooner when page 1 arrives.
            refreshLayout.finishRefresh(3000);
            onRefresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            // The page is advanced before the request; onError steps it back if that page fails,
            // so the next load-more asks for it again.
            pageNum++;
            getData();

        });
    }

    private void onRefresh() {
        // Clearing and notifying first keeps the previous tab's rows off screen while the new
        // first page loads.
        if (!mList.isEmpty()) {
            mList.clear();
            commonAdapter.notifyDataSetChanged();
        }
        mRequestGen++;
        pageNum = 1;
        getData();
    }

    /**
     * The active tab gets the dark red fill and the other one white; corner radii are reassigned
     * on every switch.
     */
    private void setBtnStyle() {
        if (isTwoBtn) {
            btnTwo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_red_dark2));
            btnTwo.getHelper().setCornerRadiusTopRight(DensityUtils.dip2px(10));

            btnOne.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.white));
            btnOne.getHelper().setCornerRadius(DensityUtils.dip2px(10),0,DensityUtils.dip2px(10),0);
        } else {
            btnOne.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_red_dark2));
            btnOne.getHelper().setCornerRadiusTopLeft(DensityUtils.dip2px(10));

            btnTwo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.white));
            btnTwo.getHelper().setCornerRadius(0,DensityUtils.dip2px(10),0,DensityUtils.dip2px(10));

        }
    }

    //获取数据源
    private void getData() {
        // Captured when the request is sent and compared when the reply arrives.
        final int gen = mRequestGen;
        ApiHttp.getDayBidChangeList(isTwoBtn, pageNum, instanceCode, new JsonCallback<DayBidRecordModel>() {
            @Override
            public void onSuccess(Response<DayBidRecordModel> response) {
                // A newer generation or a destroyed dialog (unbinder is nulled in onDestroy) means
                // this reply no longer matches the list or views, so nothing is touched.
                if (gen != mRequestGen || unbinder == null) {
                    return;
                }
                if (pageNum == 1 && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                DayBidRecordModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    if (model.getData().size() != 0) {//有数据
                        // Pages hold up to 20 rows: a page of 20 leaves loading more enabled,
                        // while a page of 13 marks the end.
                        if (model.getData().size() < Integer.valueOf("20")) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mList.addAll(model.getData());
                    } else {
                        // An empty first page is not marked as the end; it only leaves the list
                        // empty so the placeholder shows.
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Runs for every reply that passes the guard, including an unsuccessful result or
                // a null body.
                mRefreshLayout.finishLoadMore();
                commonAdapter.notifyDataSetChanged();

                // The placeholder depends on the whole accumulated list, not only on this page.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<DayBidRecordModel> response) {
                super.onError(response);
                // Only a current-generation page is rolled back, and page 1 stays at 1, so a
                // failed first load is retried through refresh.
                if (gen == mRequestGen && pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    @OnClick({R.id.btn_one, R.id.img_del, R.id.btn_two})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Tapping the tab that is already active still resets and reloads it.
            case R.id.btn_one:
                //本场出价记录
                isTwoBtn = true;
                setBtnStyle();
                onRefresh();
                break;
            case R.id.btn_two:
                //出价机会记录
                isTwoBtn = false;
                setBtnStyle();
                onRefresh();
                break;
            case R.id.img_del:
                dismiss();
                break;
        }
    }

    public interface DialogItemClickInterface {
        void onClick();
    }

    public DialogItemClickInterface itemClickInterface;

    public void setItemClickInterface(DialogItemClickInterface callBack) {
        this.itemClickInterface = callBack;
    }

    @Override
    public void onDestroy() {
        // Nulling also tells replies still pending in getData to stop before touching unbound
        // views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

}
