/*
 * Shows the user's auction items in a paged list so one can be picked and sent to the chat partner
 * whose id arrives in the intent. The partner id comes from the TOUSER extra. The activity can
 * sort by creation time or by current price, and it can filter by a price range. Pull-to-refresh,
 * load-more, the sort headers and the filter dialog all set the shared fields pageNum, sortField,
 * sortType, startPrice and endPrice, then call initData, which calls httpGoodsList. The success
 * callback refills mList in place and refreshes the adapter. Confirming a row's send button
 * returns an IMProductModel with result code 20 and closes the screen.
 */
package com.leo.auction.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.mine.balance.CateProductModel;
import com.leo.auction.chat.domain.SendProductModel;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.dialog.AuctionManageFilterDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：发送产品
 */
public class SendProductActivity extends BaseActivity {
    /**
     * Intent extra keys read in initViews. TOUSER is required: without it the activity finishes.
     */
    public static final String IMPROMODEL = "impromodel";
    public static final String TOUSER = "touser";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.ll_screent)
    LinearLayout llScreent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    private Unbinder unbinder;
    /**
     * Backing list handed to mAdapter in initAdapter. It is cleared and appended in place so the
     * adapter keeps seeing the same list, so do not reassign it.
     */
    private List<SendProductModel.DataBean> mList = new ArrayList();
    private List<CateProductModel.DataBean> cates;
    private int mPositionType;

    private CommonAdapter<SendProductModel.DataBean> mAdapter;

    /**
     * Price bounds passed unchanged to the list request. Only the filter dialog's confirm sets
     * them.
     */
    private String startPrice = "", endPrice = "";
    private String sortField = ""; //排序字段：api.current_price 价格，api.create_time 时间
    /**
     * Sort direction sent with sortField. onCliclView sets "1" together with the down arrow and
     * "0" together with the up arrow.
     */
    private String sortType = "0";
    private String mGoodsCode = "";
    /**
     * One-based page of the next request. Load-more advances it before the request, and failures
     * step it back.
     */
    private int pageNum = 1;
    private boolean tag = false;
    /**
     * Three-state header toggles: 0 means not the active column, 1 means down arrow with sortType
     * "1", and 2 means up arrow with sortType "0". Time starts as the active column at state 1.
     */
    private int typetime = 1;
    private int typeprice = 0;
    private String userID;
    private IMProductModel imProductModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_product;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.auction_send));
        userID = getIntent().getStringExtra(TOUSER);
        // finish() does not return from this method, so the rest of the setup still runs before
        // the screen closes.
        if (null == userID) finish();
        imProductModel = (IMProductModel) getIntent().getSerializableExtra(IMPROMODEL);
        mIvTime.setImageResource(R.drawable.tip_down);
        mIvPrice.setImageResource(R.drawable.tip_tip);
        initAdapter();
    }

    @Override
    protected void initListeners() {
        // initListeners uses mAdapter, so initViews must already have built it through
        // initAdapter.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Schedules the header to close after 5000 ms as a fallback. For page 1, onSuccess
            // closes it sooner.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Same fallback for the footer. Both success and error paths also end loading.
            refreshLayout.finishLoadMore(5000);
            // Advances the page before the request. If the request fails, the callbacks undo this
            // so the next load-more asks for the same page again.
            ++pageNum;
            initData();
        });
        // Tapping a row does nothing. Sending starts only from the row's tv_up button.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        httpGoodsList();
    }

    /**
     * 拍品列表
     */
    private void httpGoodsList() {
        showWaitDialog();
        ApiHttp.getSendProduct(pageNum, userID, "", sortType, sortField, startPrice, endPrice, new JsonCallback<SendProductModel>() {
            @Override
            public void onError(Response<SendProductModel> response) {
                super.onError(response);
                hideWaitDialog();
                // Undoes the load-more increment. Page 1 is never stepped below 1.
                if (pageNum > 1) --pageNum;
            }

            @Override
            public void onSuccess(Response<SendProductModel> response) {
                hideWaitDialog();
                SendProductModel productListModel = response.body();
                if (null != productListModel) {
                    // A response that is not successful, or has no data, leaves mList unchanged
                    // and only rolls back a load-more page.
                    if (productListModel.getResult().isSuccess() && null != productListModel.getData()) {
                        // Page 1 replaces the old rows, also when it is empty; later pages are
                        // appended.
                        if (pageNum == 1) {
                            mRefreshLayout.finishRefresh();
                            if (!mList.isEmpty())
                                mList.clear();
                        }
                        if (productListModel.getData().size() != 0) {
                            mList.addAll(productListModel.getData());
                        } else {
                            // An empty later page ends paging. An empty page 1 does not disable
                            // load-more; it only shows the empty view.
                            if (pageNum > 1) mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if (pageNum > 1) --pageNum;
                } else if (pageNum > 1) --pageNum;
                // Runs for every successful response, including rejected ones, so the footer never
                // stays spinning.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The empty view follows the list after each response. For example, a failed
                // load-more on a filled list keeps the rows and hides the view.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(1).color(getResources().getColor(R.color.divier_color)).build());
        mAdapter = new CommonAdapter<SendProductModel.DataBean>(mActivity, R.layout.item_auction_manager, mList) {
            @Override
            protected void convert(ViewHolder holder, SendProductModel.DataBean dataBean, int position) {
                holder.setVisible(R.id.tv_up, true);
                holder.setText(R.id.tv_up, "发送");
                holder.setText(R.id.item_title, dataBean.getTitle());
                holder.setText(R.id.item_price, "￥" + dataBean.getCurrentPrice());
                // The item_time view shows the bid count, padded with leading spaces.
                holder.setText(R.id.item_time, "        " + dataBean.getBidNum());
                holder.setTextColor(R.id.item_price, getResources().getColor(R.color.font_black));
                holder.setTextColor(R.id.item_title, getResources().getColor(R.color.font_black));
                holder.setTextColor(R.id.item_time, getResources().getColor(R.color.font_black));
                holder.setCornerImageUrl(R.id.riv_product_pic, dataBean.getFirstPic(), DensityUtils.dip2px(5.0F));
                // Each send button asks for confirmation first. Only onWarningOk produces a
                // result.
                holder.setOnClickListener(R.id.tv_up, view -> {
                    final HashMap<String, Object> mWarnHash = new HashMap<>();
                    mWarnHash.put("title", "提示");
                    mWarnHash.put("content", "是否确认发送该拍品");
                    mWarnHash.put("ok", "确定");
                    mWarnHash.put("okColor", R.color.main_red);
                    final WarningDialog warningDialog = new WarningDialog(mActivity, mWarnHash);
                    new XPopup.Builder(mActivity).asCustom(warningDialog).show();
                    warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
                        @Override
                        public void onWarningOk() {
                            Intent intent = new Intent();
                            // The local variable shadows the field, so the value returned is
                            // always built from the tapped row. The instance id is turned into a
                            // string by concatenation.
                            IMProductModel imProductModel = new IMProductModel(dataBean.getProductInstanceCode(), dataBean.getTitle(), dataBean.getFirstPic(), "", "", dataBean.getProductInstanceId() + "", dataBean.getCurrentPrice());
                            intent.putExtra("extra_product_info_id", imProductModel);
                            // The caller reads the product from the "extra_product_info_id" extra
                            // under result code 20.
                            setResult(20, intent);
                            finish();
                        }

                        @Override
                        public void onWaringCancel() {
                        }
                    });
                });
            }

        };
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_screent, R.id.ll_time, R.id.ll_price})
    public void onCliclView(View view) {
        switch (view.getId()) {
            case R.id.ll_screent://筛选
                // The filter dialog slides in from the right. On confirm, only the price bounds
                // are stored, and the list restarts at page 1.
                final AuctionManageFilterDialog filterDialog = new AuctionManageFilterDialog(mActivity, null, false);
                new XPopup.Builder(mActivity).popupPosition(PopupPosition.Right).asCustom(filterDialog).show();
                filterDialog.setItemClickInterface(new AuctionManageFilterDialog.DialogItemClickInterface() {
                    @Override
                    public void confirmClick(String cateID, String minprice, String maxprice) {
                        startPrice = minprice;
                        endPrice = maxprice;
                        onRefresh();
                    }

                    @Override
                    public void resetClick() {
                    }
                });
                break;
            // A price tap makes price the active column and resets typetime to 0. A later time tap
            // then starts at the down arrow.
            case R.id.ll_price:
                sortField = "api.current_price";
                mTvPrice.setTextColor(Color.parseColor("#7c1313"));
                mTvTime.setTextColor(Color.parseColor("#525252"));
                mIvTime.setImageResource(R.drawable.tip_tip);
                typetime = 0;
                // Worked states: from 0 (first tap), a tap gives 1 with "1" and a down arrow. From
                // 1, it gives 2 with "0" and an up arrow. From 2, it goes back to 1. So repeated
                // taps alternate between down and up.
                if (typeprice == 0) {
                    typeprice = 1;
                    sortType = "1";
                    mIvPrice.setImageResource(R.drawable.tip_down);
                } else if (typeprice == 1) {
                    typeprice = 2;
                    sortType = "0";
                    mIvPrice.setImageResource(R.drawable.tip_top);
                } else {
                    typeprice = 1;
                    sortType = "1";
                    mIvPrice.setImageResource(R.drawable.tip_down);
                }
                onRefresh();
                break;
            // Mirrors the price case. Because typetime starts at 1, the first time tap switches
            // straight to the up arrow with sortType "0".
            case R.id.ll_time:
                sortField = "api.create_time";
                mTvTime.setTextColor(Color.parseColor("#7c1313"));
                mTvPrice.setTextColor(Color.parseColor("#525252"));
                typeprice = 0;
                if (typetime == 0) {
                    typetime = 1;
                    sortType = "1";
                    mIvTime.setImageResource(R.drawable.tip_down);
                } else if (typetime == 1) {
                    typetime = 2;
                    sortType = "0";
                    mIvTime.setImageResource(R.drawable.tip_top);
                } else {
                    typetime = 1;
                    sortType = "1";
                    mIvTime.setImageResource(R.drawable.tip_down);
                }
                // Greys out the price arrow, since time is now the active sort.
                mIvPrice.setImageResource(R.drawable.tip_tip);
                onRefresh();
                break;
        }
    }

    /**
     * Every change of sort or filter reloads from the first page, which replaces the list.
     */
    private void onRefresh() {
        pageNum = 1;
        initData();
    }
}
