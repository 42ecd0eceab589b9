/*
 * Lists purchase records of daily publishing quotas, page by page, beneath a header where the user
 * picks a daily publish count and a duration and then pays for it. Loading starts in initData,
 * which fetches a log page. Each successful page then refetches the price options, which fill
 * mCosts (count tiers) and yearsBeans (the chosen tier's duration options) and reset both
 * selections to the first entries. The two click handlers keep numCrrentPosition,
 * yearCrrentPosition, the summary text and the pay button label in step, and place floativ over a
 * duration entry whose price string is "9999". The pay button asks for confirmation, requests a
 * trade number, then opens a payment dialog whose callback reloads from page 1.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.code.PromotePublishModel;
import com.leo.auction.bean.mine.code.PromotePublishTradeNoModel;
import com.leo.auction.bean.mine.code.PromotePubulishBuyLogModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发拍数量
 */
public class AuctionNumActivity extends BaseActivity {


    /**
     * Supplies the content layout; the picker header is inflated separately from
     * inclue_head_num_auction in initViews.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_auction;
    }

    /**
     * Opens the screen with no extras; all data comes from the requests in initData and
     * getPublishNum.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuctionNumActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter for purchase log rows backed by mList; it is wrapped by headerAndFooterWrapper so
     * the picker header scrolls with the log.
     */
    private CommonAdapter<PromotePubulishBuyLogModel.DataBean> mAdapter;
    /**
     * Adapter for the daily count tiers, backed by mCosts; the highlighted row is
     * numCrrentPosition.
     */
    private CommonAdapter<PromotePublishModel.DataBean.CostsBean> numAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private ImageView bubleIv;
    /**
     * Accumulates log entries across pages; it is cleared only when page 1 returns at least one
     * entry.
     */
    List<PromotePubulishBuyLogModel.DataBean> mList = new ArrayList<>();
    /**
     * Page requested next by getBuyLogNum: starts at 1, is raised by load-more, lowered again
     * after a failed load, and set back to 1 after a payment dialog choice.
     */
    private int pageNum = 1;
    private RecyclerView numRv, yearRv;
    private TextView tvNum, numContent;//当前每天发布量
    private ImageView floativ;
    private RTextView sutbn;//确认支付
    /**
     * Count tiers from the price response; each tier carries its own list of duration options.
     */
    private List<PromotePublishModel.DataBean.CostsBean> mCosts = new ArrayList<>();
    /**
     * Duration options of the selected tier, copied out of mCosts so yearAdapter can show them;
     * refilled on tier click and on each price response.
     */
    private List<PromotePublishModel.DataBean.CostsBean.YearsBean> yearsBeans = new ArrayList<>();

    private CommonAdapter<PromotePublishModel.DataBean.CostsBean.YearsBean> yearAdapter;
    private PromotePublishModel.DataBean infoBean;
    /**
     * Index into mCosts of the chosen tier; both this and yearCrrentPosition return to 0 on every
     * price response.
     */
    private int numCrrentPosition;
    /**
     * Index into yearsBeans of the chosen duration; it is reset to 0 when a different tier is
     * picked.
     */
    private int yearCrrentPosition;
    private RelativeLayout relativeLayout;

    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.promote_num));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CommonAdapter<PromotePubulishBuyLogModel.DataBean>(mActivity, R.layout.item_buy_log_num, mList) {
            @Override
            protected void convert(ViewHolder holder, PromotePubulishBuyLogModel.DataBean dataBean, int position) {
                // Times arrive as epoch milliseconds and are formatted as yyyy-MM-dd HH:mm:ss; the
                // title is the buy time followed by 开通, the second line is 到期时间 followed by the
                // expiry.
                holder.setText(R.id.item_num_titile, TimeUtils.millis2String(dataBean.getBuyTime(), "yyyy-MM-dd HH:mm:ss") + "开通");
                holder.setText(R.id.item_num_time, "到期时间" + TimeUtils.millis2String(dataBean.getExpireTime(), "yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.item_num_num, dataBean.getChangeName());
            }
        };
        // The wrapper, not mAdapter, is set on recyclerView, so log changes are announced through
        // headerAndFooterWrapper.notifyDataSetChanged.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.inclue_head_num_auction, null);
        // Binds the header's views and builds numAdapter and yearAdapter, the adapters that
        // initListeners later attaches click handlers to.
        setHeadView(view);

        headerAndFooterWrapper.addHeaderView(view);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Pull-to-refresh is off and only load-more is offered; a fresh page 1 load happens after
        // the payment dialog callback.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer is set to finish after a 5000 ms delay; the response handler may end it
            // with finishLoadMoreWithNoMoreData instead.
            refreshLayout.finishLoadMore(5000);
            // Advance first so initData requests the next page; for example, after page 1 this
            // asks for page 2.
            pageNum++;
            initData();
        });

        relativeLayout = findViewById(R.id.rl);


    }

    private void setHeadView(View view) {
        numRv = view.findViewById(R.id.recyclerView_num);
        yearRv = view.findViewById(R.id.recyclerView_year);
        tvNum = view.findViewById(R.id.num_publishnum_tv);
        floativ = view.findViewById(R.id.auction_num_floativ);
        numContent = view.findViewById(R.id.num_tvconttent);
        FrameLayout frameLayout = view.findViewById(R.id.promote_bg);
        frameLayout.setBackgroundResource(R.drawable.fpsl_bg);
        sutbn = view.findViewById(R.id.num_sure_btn);
        sutbn.setOnClickListener(v -> {
            // Nothing happens until the price options have loaded, since both lists start empty.
            if (mCosts.size() == 0 || yearsBeans.size() == 0) return;
            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
            // The confirmation text combines the selected duration's price and label with the
            // selected tier's daily count.
            toastDialogUtils.getToastDialog(mActivity, "是否确认支付" +
                            yearsBeans.get(yearCrrentPosition).getPayMoney() + "元，开通" +
                            yearsBeans.get(yearCrrentPosition).getYearText()
                            + "每天发拍" + mCosts.get(numCrrentPosition).getPublishNum() + "次拍品权限"
                    , "确认",
                    R.color.main_red);
            // The order is created only on confirm, with the selected tier's publish count and the
            // selected duration's year number.
            toastDialogUtils.setToastDialogUtils(() ->
                    getTradno(mCosts.get(numCrrentPosition).getPublishNum(), yearsBeans.get(yearCrrentPosition).getYearNum()));
        });

        numRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        numAdapter = new CommonAdapter<PromotePublishModel.DataBean.CostsBean>(mActivity, R.layout.item_order_express, mCosts) {
            @Override
            protected void convert(ViewHolder holder, PromotePublishModel.DataBean.CostsBean costsBean, int position) {
                TextView tvAttr = holder.getView(R.id.tv_attr_tag);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvAttr.getLayoutParams();
                // Each chip gets a fixed 60 by 40 size and a 5 right margin, all passed through
                // DensityUtils.dip2px, replacing the item layout's own size.
                layoutParams.width = DensityUtils.dip2px(60f);
                layoutParams.height = DensityUtils.dip2px(40f);
                layoutParams.rightMargin = DensityUtils.dip2px(5f);
                tvAttr.setLayoutParams(layoutParams);

                holder.setText(R.id.tv_attr_tag, String.valueOf(costsBean.getPublishNum()));
                tvAttr.setTextSize(14);
                // Selection is drawn from numCrrentPosition at bind time, so a click only needs
                // notifyDataSetChanged to move the red highlight.
                if (numCrrentPosition == position) {
                    tvAttr.setSelected(true);
                    tvAttr.setTextColor(getResources().getColor(R.color.main_red));
                } else {
                    tvAttr.setSelected(false);
                    tvAttr.setTextColor(getResources().getColor(R.color.font_gray_dark));
                }
            }
        };
        numRv.setAdapter(numAdapter);

        yearRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        yearAdapter = new CommonAdapter<PromotePublishModel.DataBean.CostsBean.YearsBean>(mActivity, R.layout.item_order_express, yearsBeans) {
            @Override
            protected void convert(ViewHolder holder, PromotePublishModel.DataBean.CostsBean.YearsBean yearsBean, int position) {
                TextView tvAttr = holder.getView(R.id.tv_attr_tag);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tvAttr.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(60f);
                layoutParams.height = DensityUtils.dip2px(40f);
                layoutParams.rightMargin = DensityUtils.dip2px(5f);
                tvAttr.setLayoutParams(layoutParams);
                // Shows the option's year text; the selected option uses the same red and gray
                // scheme as the tier chips.
                holder.setText(R.id.tv_attr_tag, String.valueOf(yearsBean.getYearText()));
                tvAttr.setTextSize(14);
                if (yearCrrentPosition == position) {
                    tvAttr.setSelected(true);
                    tvAttr.setTextColor(getResources().getColor(R.color.main_red));
                } else {
                    tvAttr.setSelected(false);
                    tvAttr.setTextColor(getResources().getColor(R.color.font_gray_dark));
                }
                // Only an entry whose pay money is the string "9999" writes its on-screen position
                // into the shared location field; the tier click handler reads it again after layout.
                if(yearsBean.getPayMoney().equals("9999")){
                    holder. itemView.getLocationOnScreen(location);
                }

            }
        };
        yearRv.setAdapter(yearAdapter);


    }

    @Override
    protected void initListeners() {
        numAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A different tier resets the duration choice to its first option, and clicking
                // the tier already chosen keeps it; for example, with tier 0 and duration 2
                // selected, clicking tier 1 sets duration 0.
                if (numCrrentPosition != position) {
                    yearCrrentPosition = 0;
                }
                numCrrentPosition = position;
                // numContent is built before yearsBeans is refilled below, so it and the pay
                // button read the new tier's years through mCosts.
                numContent.setText("开通" + mCosts.get(numCrrentPosition).getYears().get(yearCrrentPosition).getYearText() +
                        "每天发布" + mCosts.get(numCrrentPosition).getPublishNum() + "次拍品权限," + "可叠加开通");
                // The emptiness check looks at yearsBeans as it stands before the refill below,
                // while the price comes from the new tier in mCosts.
                sutbn.setText(yearsBeans.size() != 0 ? "立即支付" + mCosts.get(numCrrentPosition).getYears().get(yearCrrentPosition).getPayMoney() + "元开通" : "");
                numAdapter.notifyDataSetChanged();
                // The list passed to yearAdapter at construction is refilled in place rather than
                // replaced, then yearAdapter is notified.
                yearsBeans.clear();
                yearsBeans.addAll(mCosts.get(position).getYears());
                yearAdapter.notifyDataSetChanged();
                // The new tier's first duration option decides whether floativ is shown; otherwise
                // it is hidden.
                if(yearsBeans.get(0).getPayMoney().equals("9999")){

                    // Deferred with post so the measurement happens after yearRv has laid out the
                    // refreshed items; if the first item has no view yet, location keeps its
                    // previous value.
                    yearRv.post(() -> {
                        View first = yearRv.getLayoutManager().findViewByPosition(0);
                        if (first != null) first.getLocationOnScreen(location);
                        RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Uses the location of the first year entry once the list is laid out.
                        // floativ sits 20dp right of that entry's left edge and 50dp from
                        // the top.
                        layoutParams.setMargins(location[0] +DensityUtils.dip2px(20f), DensityUtils.dip2px(50f) , 0, 0);
                        floativ.setLayoutParams(layoutParams);
                        floativ.setVisibility(View.VISIBLE);
                    });
                }else{
                    floativ.setVisibility(View.GONE);
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        yearAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the duration changes here; the tier and yearsBeans stay as they are.
                yearCrrentPosition = position;
                yearAdapter.notifyDataSetChanged();
                numContent.setText("开通" + yearsBeans.get(yearCrrentPosition).getYearText() +
                        "每天发布" + mCosts.get(numCrrentPosition).getPublishNum() + "次拍品权限," + "可叠加开通");
                sutbn.setText(yearsBeans.size() != 0 ? "立即支付" + mCosts.get(numCrrentPosition).getYears().get(yearCrrentPosition).getPayMoney() + "元开通" : "");
                // Applies the same "9999" check as on tier click, but measures the clicked item
                // directly since it is already on screen.
                if(mCosts.get(numCrrentPosition).getYears().get(yearCrrentPosition).getPayMoney().equals("9999")){

                    // A local array, so this measurement leaves the shared location field
                    // unchanged.
                    int[] location = new int[2];
                    holder. itemView.getLocationOnScreen(location);
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The left margin is the clicked entry's screen x plus 20 and the top margin
                    // is 50, both offsets passed through DensityUtils.dip2px.
                    layoutParams.setMargins(location[0] +DensityUtils.dip2px(20f), DensityUtils.dip2px(50f) , 0, 0);
                    floativ.setLayoutParams(layoutParams);
                    floativ.setVisibility(View.VISIBLE);
                }else{
                    floativ.setVisibility(View.GONE);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.e(dx + "==dy==" + dy + "bubletv" + bubleIv );
                if (bubleIv != null && bubleIv.getVisibility() == View.VISIBLE) {
                    LogUtil.e(dx + "=-------------=dy==" + dy + "bubletv" + bubleIv );
                    bubleIv.setVisibility(View.GONE);
                }
            }


        });


    }

    @Override
    protected void initData() {
        // Only the log is requested here; the price options follow from its success callback in
        // getBuyLogNum.
        getBuyLogNum();
    }


    private void getPublishNum() {


        ApiHttp.getPublishAuctionNum(new JsonCallback<PromotePublishModel>() {
            @Override
            public void onSuccess(Response<PromotePublishModel> response) {
                PromotePublishModel publishModel = response.body();
                // On a successful result the picker is rebuilt from scratch: both lists are
                // emptied, both selections go to 0, and the first tier with its first duration
                // fills the summary and pay button.
                if (publishModel != null && publishModel.getResult().isSuccess()) {
                    if (mCosts.size() != 0) mCosts.clear();
                    if (yearsBeans.size() != 0) yearsBeans.clear();
                    numCrrentPosition = 0;
                    yearCrrentPosition = 0;

                    infoBean = publishModel.getData();
                    mCosts.addAll(infoBean.getCosts());
                    // yearsBeans starts with the first tier's options to match numCrrentPosition
                    // 0.
                    yearsBeans.addAll(mCosts.get(0).getYears());

                    // tvNum shows the response's own publishNum, not a tier's count.
                    tvNum.setText(infoBean != null ? "当前每天发布数量" + infoBean.getPublishNum() : "");
                    sutbn.setText(yearsBeans.size() != 0 ? "立即支付" + yearsBeans.get(0).getPayMoney() + "元开通" : "");
                    numContent.setText("开通" + yearsBeans.get(0).getYearText() +
                            "每天发布" + mCosts.get(0).getPublishNum() + "次拍品权限," + "可叠加开通");
                    // Both adapters are notified so the chips redraw with the reset selections.
                    numAdapter.notifyDataSetChanged();
                    yearAdapter.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * 获取发布日志
     */
    private void getBuyLogNum() {
        // The wait dialog is closed in both onError and onSuccess.
        showWaitDialog();
        ApiHttp.getPublishLog(pageNum, new JsonCallback<PromotePubulishBuyLogModel>() {
            @Override
            public void onError(Response<PromotePubulishBuyLogModel> response) {
                super.onError(response);
                hideWaitDialog();
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // for example, a failed page 3 leaves pageNum at 2, and the next load-more asks
                // for 3 again. Page 1 is never lowered.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void onSuccess(Response<PromotePubulishBuyLogModel> response) {
                hideWaitDialog();
                // The price options are fetched again after every log page, including load-more
                // pages. mCosts and yearsBeans are rebuilt, and numCrrentPosition and
                // yearCrrentPosition go back to the first entries.
                getPublishNum();
                PromotePubulishBuyLogModel buyLogModel = response.body();
                if (buyLogModel != null) {
                    if (buyLogModel.getData().size() > 0) {
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            if (mList.size() != 0) {
                                mList.clear();
                            }
                        }

                        mList.addAll(buyLogModel.getData());
                        // A page with fewer than 20 entries is taken as the last one, so load-more
                        // is switched off; an empty page does the same below.
                        if (buyLogModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Notifies the wrapper so the header row stays first and row positions
                        // account for it.
                        headerAndFooterWrapper.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }


    /**
     * 获取交易单号
     */
    private void getTradno(int publishNum, int yearNum) {
        // Both values go to the server as strings; on a successful result the server timestamp and
        // trade data go to payMoney, and any other outcome ends the flow here.
        ApiHttp.getPublishBuy(String.valueOf(publishNum), String.valueOf(yearNum),
                new JsonCallback<PromotePublishTradeNoModel>() {
                    @Override
                    public void onSuccess(Response<PromotePublishTradeNoModel> response) {
                        PromotePublishTradeNoModel publishTradeModel = response.body();
                        if (publishTradeModel != null && publishTradeModel.getResult().isSuccess()) {
                            payMoney(publishTradeModel.getResult().getTimestamp(), publishTradeModel.getData());
                        }
                    }
                });
    }


    private void payMoney(long timestamp, PromotePublishTradeNoModel.DataBean dataBean) {

        // Money is turned into text by string concatenation, and the time comes from the
        // trade-number response's timestamp rather than the device clock.
        PaySubmitBean submitBean = new PaySubmitBean();
        submitBean.setTradeNo(dataBean.getTradeNo());
        submitBean.setScene(dataBean.getScene());
        submitBean.setMoney("" + dataBean.getMoney());
        submitBean.setTime(timestamp);

        // Without a payment password set, a PicFreindDialog is shown instead and no payment dialog
        // opens.
        if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
            PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
            new XPopup.Builder(mActivity)
                    .asCustom(picFreindDialog)
                    .show();
            return;
        }

        PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, submitBean);
        new XPopup.Builder(mActivity)
                .asCustom(payTypeDialog)
                .show();
        // Any choice in the payment dialog resets to page 1 and reloads, which replaces the log
        // and rebuilds the picker through getPublishNum.
        payTypeDialog.setItemClickInterface(type -> {
            pageNum = 1;
            initData();
        });
    }

    /**
     * Screen x and y of a duration entry whose price is "9999", filled by yearAdapter's binding or
     * by the post on tier click; only index 0 feeds floativ's left margin.
     */
    int location[] = new int[2];


}
