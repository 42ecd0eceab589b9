/*
 * Shows one tab of an auction product management list: a paged, pull-to-refresh list of products
 * for one category, loaded through ProductListModel.httpGetProduct, with time and price sort
 * toggles and a side filter dialog. The tab position given to newInstance picks the category from
 * the serialized category list and sets the sort field names, the row buttons and the click
 * actions. Sort taps, filter confirmation, successful confirmation-dialog actions and a matching
 * activity result reset pageNum to 1 and call initData. The shared fields typeID, sortType,
 * sortField, startPrice and endPrice form each request. A load generation counter makes sure only
 * the newest first-page load and its load-more pages change mList.
 */
package com.leo.auction.fragment.five.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.mine.publish.PublishEditActivity;
import com.leo.auction.activity.mine.surperstore.PublishShelvesActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.base.BaseDataModel;
import com.leo.auction.bean.mine.balance.CateProductModel;
import com.leo.auction.bean.mine.publish.ProductListModel;
import com.leo.auction.dialog.AuctionManageFilterDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionManageFragment extends BaseMainFragment {

    /**
     * Besides its name, this is the Bundle key for the tab position read back in initView.
     */
    public static final String TAG = "AuctionMa";
    /**
     * Bundle key for the serialized category list. initView indexes that list by the tab position.
     */
    public static final String SERI = "data";

    /**
     * Handed by reference to the adapter in initAdapter. It is cleared and refilled in place, so
     * notifyDataSetChanged always sees the current rows.
     */
    private List<ProductListModel.DataBean> mList = new ArrayList<>();
    /**
     * Must hold more than mPositionType entries, or initView and the filter click fail on
     * get(mPositionType).
     */
    private List<CateProductModel.DataBean> cates;
    private CommonAdapter<ProductListModel.DataBean> mAdapter;
    /**
     * Request parameters kept across loads. They stay as empty strings until a sort toggle or the
     * filter dialog sets them.
     */
    private String typeID = "";
    private String startPrice = "";
    private String endPrice = "";
    private String sortField = "";

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;

    @BindView(R.id.ll_screent)
    LinearLayout llScreent;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Fixed for the fragment's life. Values 0 to 3 choose the per-tab sort fields, row buttons and
     * click handling. Other values leave timeStr and priceStr empty.
     */
    private int mPositionType;
    private AuctionManageFilterDialog filterDialog;
    private Unbinder unbinder;
    /**
     * Per-tab sort field names, set in initView. A tap on the time or price toggle copies one of
     * them into sortField.
     */
    private String timeStr = "";
    private String priceStr = "";
    private String upper = "";

    /**
     * "1" goes with the tip_down icon and "0" with tip_top in onCliclView. It starts at "1",
     * matching the initial tip_down on the time toggle.
     */
    private String sortType = "1";
    /**
     * Page for the next request. Load-more raises it before calling initData, and initData lowers
     * it again if that page fails.
     */
    private int pageNum = 1;
    /**
     * Raised on every first-page load. Callbacks carrying an older value are ignored.
     */
    private int loadGeneration = 0;

    boolean isRefresh;

    /**
     * Passed to httpGetProduct as is. initView sets it to true only for tab 3.
     */
    private boolean tag = false;

    OnClickInter onClickInter;

    /**
     * Three-state toggles: 0 means inactive, 1 means sortType "1" with tip_down, and 2 means
     * sortType "0" with tip_top. Time starts at 1 and price at 0, because time is the active sort
     * when the tab opens.
     */
    private int typetime = 1;
    private int typeprice = 0;


    /**
     * The cast to Serializable throws ClassCastException unless the list's class implements
     * Serializable, as ArrayList does.
     */
    public static AuctionManageFragment newInstance(int position, List<CateProductModel.DataBean> cate) {
        Bundle args = new Bundle();
        args.putInt(TAG, position);
        args.putSerializable(SERI, (Serializable) cate);
        AuctionManageFragment auctionManageFragment = new AuctionManageFragment();
        auctionManageFragment.setArguments(args);
        return auctionManageFragment;
    }

    /**
     * Title and content map reused by each confirmation dialog. Each dialog method clears it
     * before filling it.
     */
    private HashMap<String, Object> mHas = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction_mannage, container, false);
        // Binding has to come before initView, because initView and initAdapter use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // getArguments() is only set when the fragment is built by newInstance. Built any other
        // way, this line throws.
        cates = (List<CateProductModel.DataBean>) getArguments().getSerializable(SERI);
        mPositionType = getArguments().getInt(TAG);
        // For example, tab 3 sorts by "modify_time" for time and "markup_range" for price, and
        // sends tag=true. Tabs 0 to 2 all use "currentPrice" for price and differ only in the time
        // field.
        switch (mPositionType) {
            case 0:
                timeStr = "createTime";
                priceStr = "currentPrice";
                sortField = "";
                tag = false;
                break;
            case 1:
                timeStr = "intercept_time";
                priceStr = "currentPrice";
                sortField = "";
                tag = false;
                break;
            case 2:
                timeStr = "modify_time";
                priceStr = "currentPrice";
                sortField = "";
                tag = false;
                break;
            case 3:
                timeStr = "modify_time";
                priceStr = "markup_range";
                sortField = "";
                tag = true;
                break;
            default:
                break;
        }
        // Initial icons match typetime=1 and typeprice=0: time shows descending and price shows
        // the neutral icon.
        mIvTime.setImageResource(R.drawable.tip_down);
        mIvPrice.setImageResource(R.drawable.tip_tip);
        // Tab n filters by the category at index n, for example cates.get(2) on tab 2, until the
        // filter dialog replaces typeID.
        typeID = "" + cates.get(mPositionType).getId();
        initAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //刷新控件监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 5000 ms delayed finish ends the spinner even if no callback arrives. A page-1
            // response finishes it sooner.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // The page is advanced before the request. initData keeps the page it requested and
            // steps pageNum back if that page fails to load.
            pageNum++;
            initData();
        });
        // Reads mList at the adapter position, so mList must match what the adapter last drew. Tab
        // 3 opens the editor only for items that are not isUpper. Every other tab opens product
        // details by product instance code.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductListModel.DataBean dataBean = mList.get(position);
                if (mPositionType == 3) {
                    if (!dataBean.isUpper()) {
                        PublishEditActivity.startActivity(AuctionManageFragment.this, "" + dataBean.getProductId());
                    }
                } else {
                    LogUtil.e("code==" + dataBean.getProductInstanceCode() + "goodid");
                    if("2".equals(dataBean.getSourceType())){
                        ProductDetailsActivity.start(_mActivity, "" + dataBean.getProductInstanceCode());
                    }else{
                        ProductDetailsActivity.start(_mActivity, dataBean.getProductInstanceCode());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    /**
     * Sends the current filters for pageNum and applies the result to mList. Example: page 3 is
     * loading when the user taps price sort. loadGeneration goes from 1 to 2, and the page-3
     * response sees 1 ≠ 2, so it returns without touching mList or pageNum.
     */
    private void initData() {
        if (pageNum == 1) {
            loadGeneration++;
        }
        // Snapshots are needed because pageNum and loadGeneration can change before the callback
        // runs.
        final int page = pageNum;
        final int generation = loadGeneration;
        ProductListModel.httpGetProduct(_mActivity, typeID, pageNum, sortType, startPrice, endPrice, sortField, tag, new JsonCallback<ProductListModel>() {
            @Override
            public void onSuccess(Response<ProductListModel> response) {
                ProductListModel productListModel = response.body();
                if (generation != loadGeneration) {
                    return;
                }
                boolean loaded = false;
                if (productListModel != null) {
                    if (productListModel.getResult().isSuccess() && productListModel.getData() != null) {
                        loaded = true;
                        // An empty page above 1 marks the end of the data. An empty page 1 clears
                        // the list, so the empty view shows below.
                        if (productListModel.getData().size() == 0) {
                            if (page > 1) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (page == 1) {
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                            }
                        } else {
                            if (page == 1) {
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                            }
                            // On page 1 this replaces the rows just cleared. On later pages it
                            // appends.
                            mList.addAll(productListModel.getData());
                        }
                    }
                }
                // Rolls back only a failed load-more, and only while pageNum still equals that
                // page. Example: page 3 fails with pageNum=3, so pageNum becomes 2 and the next
                // load-more asks for page 3 again. An empty successful page counts as loaded, so
                // it is not rolled back.
                if (!loaded && page > 1 && pageNum == page) {
                    pageNum--;
                }
                // Reached on every response of the current load, including a null body or a
                // failed result. In those cases the list keeps its previous rows.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The empty view shows whenever mList has no rows, including after a failed first
                // load on an empty list.
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Each toggle switches off the other one and then reloads from page 1. Price cycles 0→1→2→1→2,
     * so the first tap gives sortType "1" and the second gives "0". Time starts at 1, so its first
     * tap already gives typetime 2, sortType "0" and tip_top.
     */
    @OnClick({R.id.ll_time, R.id.ll_price, R.id.ll_screent})
    public void onCliclView(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                sortField = priceStr;
                mTvPrice.setTextColor(Color.parseColor("#7c1313"));
                mTvTime.setTextColor(Color.parseColor("#525252"));
                mIvTime.setImageResource(R.drawable.tip_tip);
                typetime = 0;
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
            case R.id.ll_time:
                sortField = timeStr;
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
                mIvPrice.setImageResource(R.drawable.tip_tip);
                onRefresh();
                break;
            case R.id.ll_screent:
                // The dialog is created once with this tab's child categories and reused. The
                // listener is set again on every open.
                List<CateProductModel.DataBean.ChildrenBean> childrenBeans = cates.get(mPositionType).getChildren();
                if (filterDialog == null) {
                    filterDialog = new AuctionManageFilterDialog(_mActivity, childrenBeans, true);
                }
                new XPopup.Builder(_mActivity)
                        .popupPosition(PopupPosition.Right)
                        .asCustom(filterDialog)
                        .show();
                filterDialog.setItemClickInterface(new AuctionManageFilterDialog.DialogItemClickInterface() {
                    @Override
                    public void confirmClick(String type, String minstart, String maxprice) {
                        // An empty type falls back to the first child category, so the children
                        // list must not be empty. The prices are stored exactly as the dialog
                        // returns them.
                        if (type.isEmpty()) {
                            typeID = "" + childrenBeans.get(0).getId();
                        } else {
                            typeID = type;
                        }
                        startPrice = minstart;
                        endPrice = maxprice;
                        onRefresh();
                    }

                    @Override
                    public void resetClick() {

                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * With pageNum at 1, initData raises loadGeneration, so responses still pending from earlier
     * loads are dropped.
     */
    private void onRefresh() {
        pageNum = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        // Unbinds the views and clears the reference, so a second call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Called from initView, so the adapter exists before onViewCreated sets its click listener.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .size(1)
                .color(getResources().getColor(R.color.divier_color))
                .build());
        mAdapter = new CommonAdapter<ProductListModel.DataBean>(_mActivity, R.layout.item_auction_manager, mList) {
            @Override
            protected void convert(ViewHolder holder, ProductListModel.DataBean item, int position) {
                initAdapterData(holder, item, position);
            }
        };
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Binds one row. All three action buttons are hidden first because ViewHolders are recycled,
     * and each tab then shows its own set. Tab 0 always shows top/untop, shows take-down only when
     * bidNum is 0, and puts the bid count in item_time. Tab 1 shows no buttons, and tab 2 shows
     * only tvUp. Tab 3 shows tvUp and tvDel, hides the price, and swaps tvUp for the "上架中" status
     * when isUpper.
     */
    private void initAdapterData(ViewHolder holder, ProductListModel.DataBean item, int position) {
         ImageView houseImage = holder.getView(R.id.item_house);
        holder.setText(R.id.item_title, item.getTitle());
        holder.setText(R.id.item_qi, "起:￥" + item.getStartPrice());
        holder.setText(R.id.item_jia, "加:￥" + item.getMarkupRange());
        holder.setText(R.id.item_price, "￥" + item.getCurrentPrice());
        holder.setText(R.id.item_time, item.getCreateTime());
        TextView price = holder.getView(R.id.item_price);
        holder.setCornerImageUrl(R.id.riv_product_pic,
                item.getFirstPic(),
                DensityUtils.dip2px(_mActivity, 5));
        RTextView tvUp = holder.getView(R.id.tv_up);
        RTextView tvDowm = holder.getView(R.id.tv_dowm);
        RTextView tvDel = holder.getView(R.id.tv_del);

        tvUp.setVisibility(View.GONE);
        tvDowm.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        try {
            // Rows with sourceType "2" show the house icon and the agent price. All other rows
            // hide the icon and clear the supply text.
            if (item.getSourceType() != null && item.getSourceType().equals("2")) {
                houseImage.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_supply, "供:￥" + item.getAgentPrice());
            } else {
                houseImage.setVisibility(View.GONE);
                holder.setText(R.id.item_supply, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPositionType == 0) {
            if (item.getBidNum() == 0) {
                tvUp.setVisibility(View.VISIBLE);
                tvDel.setVisibility(View.GONE);
                tvUp.setText("下架");
            }
        }
        if (mPositionType == 0) {
            holder.setTextColor(R.id.item_price, getResources().getColor(R.color.main_red));
            holder.setTextColor(R.id.item_time, getResources().getColor(R.color.main_red));
            holder.setText(R.id.item_time, item.getBidNum() + "次");
            holder.setVisible(R.id.item_status, false);
            tvDowm.setVisibility(View.VISIBLE);
            if (item.isTop()) {
                tvDowm.setText("取消置顶");
            } else {
                tvDowm.setText("置顶");
            }
            tvDowm.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red_drak));
        }

        if (mPositionType == 1) {
            tvUp.setVisibility(View.GONE);
            tvDowm.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
        }
        if (mPositionType == 2) {
            tvUp.setVisibility(View.VISIBLE);
            tvDowm.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
        }
        if (mPositionType == 3) {
            tvUp.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.VISIBLE);
            tvDowm.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            if (item.isUpper()) {
                holder.setText(R.id.item_status, "上架中");
                holder.setVisible(R.id.item_status, true);
                tvUp.setVisibility(View.GONE);
            } else {
                holder.setVisible(R.id.item_status, false);
            }
        } else {
            holder.setText(R.id.item_status, item.getStatusName());
        }
        // Listeners are set on every bind, so they capture the item now shown, not the one a
        // recycled holder showed before. On tab 0 tvUp takes the product down. On every other tab
        // it goes to the shelves screen.
        tvUp.setOnClickListener(v -> {
            if (mPositionType == 0) {
                setDownData(item);
            } else {
                setUpData(item);
            }
        });
        tvDowm.setOnClickListener(v -> {
            if (mPositionType == 0) {
                // Passes the current top state, so the dialog and request can undo it.
                setTopData(item, item.isTop());
            }
        });
        tvDel.setOnClickListener(v -> {
            setDelData(item);
        });


    }

    /**
     * Asks for confirmation, then posts the product instance code with cancel set to the current
     * isTop. A listed item sends cancel=true. On success the list reloads from page 1. A failed
     * result shows the server message, and a null body does nothing.
     */
    private void setTopData(ProductListModel.DataBean item, boolean isTop) {
        if (!mHas.isEmpty()) {
            mHas.clear();
        }
        mHas.put("title", "提示");
        if (isTop) {
            mHas.put("content", "是否取消置顶");
        } else {
            mHas.put("content", "是否置顶该拍品");
        }
        WarningDialog warningDialog = new WarningDialog(_mActivity, mHas);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                Map<String, String> has = new HashMap<>();
                has.put("productInstanceCode", item.getProductInstanceCode());
                has.put("cancel", "" + isTop);
                HttpUtil.postRequest(Constants.Api.PRODUCT_TOP, _mActivity, has, new JsonCallback<BaseDataModel>() {
                    @Override
                    public void onSuccess(Response<BaseDataModel> response) {
                        BaseDataModel dataModel = response.body();
                        if (dataModel != null) {
                            if (dataModel.getResult().isSuccess()) {
                                onRefresh();
                            } else {
                                ToastUtils.showShort(dataModel.getResult().getMessage());
                            }
                        }
                    }
                });
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Confirms first, then posts the product instance code to the take-down endpoint. Success
     * reloads page 1 and shows a toast. A failed result shows the server message.
     */
    private void setDownData(ProductListModel.DataBean item) {
        if (!mHas.isEmpty()) {
            mHas.clear();
        }
        mHas.put("title", "提示");
        mHas.put("content", "是否确认下架该拍品");
        WarningDialog warningDialog = new WarningDialog(_mActivity, mHas);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                Map<String, String> has = new HashMap<>();
                has.put("productInstanceCode", item.getProductInstanceCode());
                HttpUtil.postRequest(Constants.Api.GOODS_LOWER_URL, _mActivity, has, new JsonCallback<BaseDataModel>() {
                    @Override
                    public void onSuccess(Response<BaseDataModel> response) {
                        BaseDataModel dataModel = response.body();
                        if (dataModel != null) {
                            if (dataModel.getResult().isSuccess()) {
                                onRefresh();
                                ToastUtils.showShort("下架成功");
                            } else {
                                ToastUtils.showShort(dataModel.getResult().getMessage());
                            }
                        }
                    }
                });
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Tab 3 sends productId with source type "1". Other tabs choose the id by sourceType: "1"
     * sends the product instance code and any other value sends goodsId. On those tabs sourceType
     * must not be null.
     */
    private void setUpData(ProductListModel.DataBean item) {
        if (mPositionType == 3) {
            PublishShelvesActivity.start(this, "" + item.getProductId(), "" + mPositionType,"1");
        } else {
            if (item.getSourceType().equals("1")) {
                PublishShelvesActivity.start(this, item.getProductInstanceCode(), "" + mPositionType,item.getSourceType());
            } else {
                PublishShelvesActivity.start(this, item.getGoodsId(), "" + mPositionType,item.getSourceType());
            }
        }

    }

    /**
     * Confirms first, then sends a delete request keyed by productId. The server message is shown
     * whether or not it succeeds, and success also reloads page 1.
     */
    private void setDelData(ProductListModel.DataBean item) {
        if (!mHas.isEmpty()) {
            mHas.clear();
        }
        mHas.put("title", "提示");
        mHas.put("content", "是否删除该拍品");
        WarningDialog warningDialog = new WarningDialog(_mActivity, mHas);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                Map<String, String> has = new HashMap<>();
                has.put("productId", item.getProductId() + "");
                HttpUtil.deleteRequest(Constants.Api.PRODUCT_DRAFT_URL, _mActivity, has, new JsonCallback<BaseDataModel>() {
                    @Override
                    public void onSuccess(Response<BaseDataModel> response) {
                        BaseDataModel dataModel = response.body();
                        if (dataModel != null) {
                            if (dataModel.getResult().isSuccess()) {
                                onRefresh();
                            }
                            ToastUtils.showShort(dataModel.getResult().getMessage());
                        }
                    }
                });
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("" + (requestCode + requestCode));
        // Only a result whose request code and result code both equal Constants.Var.ON_RESULT
        // reloads the list and notifies onClickInter.
        if (requestCode == Constants.Var.ON_RESULT && resultCode == Constants.Var.ON_RESULT) {
            pageNum = 1;
            initData();

            if (onClickInter != null) {
                onClickInter.onClick();
            }
        }
    }

    /**
     * The listener is called only from onActivityResult, after the list reload for a matching
     * result has started.
     */
    public void setOnClickInter(OnClickInter onClickInter) {
        this.onClickInter = onClickInter;
    }

    public interface OnClickInter {
        void onClick();
    }
}
