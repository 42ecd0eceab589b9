/*
 * Shows one status tab of orders as a paged list, from the buyer or the seller side, and turns
 * each order's status flags into up to six labelled action buttons. Pages from
 * ApiHttp.httpOrderList go into mList, which the adapter binds through setAdapterData. There
 * getOrderButton and setRefundStatusVisibility write the button labels, and setVisibilityButton
 * then hides blank slots and sends clicks, by label text, to setOnClickItemView. The server
 * timestamp in the last response, moved forward once a second by mTimer, is the clock for every
 * time window and payment countdown. Most order actions call an endpoint and, on success, reload
 * page one through showBaseModel and onRefresh.
 */
package com.leo.auction.fragment.five.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.mine.order.OrderApplyAfterActivity;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.mine.order.OrderEvalueteActivity;
import com.leo.auction.activity.mine.order.OrderLossActivity;
import com.leo.auction.activity.mine.order.OrderPayActivity;
import com.leo.auction.activity.mine.order.OrderRefundActivity;
import com.leo.auction.activity.mine.setting.AddressActivity;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.bean.mine.order.OrderListModel;
import com.leo.auction.bean.mine.order.ShortcatBuyModel;
import com.leo.auction.bean.other.JsonAddressModel;
import com.leo.auction.bean.other.JsonBlockettemModel;
import com.leo.auction.bean.other.JsonPhoneModel;
import com.leo.auction.dialog.ConfirmDialog;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import io.reactivex.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle order matters: onCreateView binds views and runs initView, which reads the arguments
 * and wires the list. onSupportVisible then starts or resumes the countdown and loads page one.
 * onSupportInvisible pauses the timer, and onDestroyView and onDestroy release the bindings, the
 * event bus and the timer.
 */
public class OrderFragment extends BaseMainFragment {

    private static final int MSG = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;

    /**
     * Argument keys that newInstance writes and initView reads back, so the two must stay in step.
     */
    private static final String ISSELLER = "isSeller";
    private static final String TAG = "tag";
    /**
     * Extra key that onActivityResult uses to read the order code returned by the address screen.
     */
    public static final String ORDER_CODE = "order_code";
    /**
     * Request code for the address picker; onActivityResult acts only on this code. ON_RESULT is
     * passed to every other order screen started from here.
     */
    public static final int RESULT_ADR = 2;
    public static final int ON_RESULT = 3;
    private Unbinder unbinder;
    /**
     * Tab filter sent to the list endpoint as the status argument. initData rewrites the value 4
     * to 260 once, and the field keeps 260 from then on, so the tab-0 check in setAdapterData
     * still sees 0 for the first tab.
     */
    private int statusPosition;
    private View view;
    private CommonAdapter<OrderListModel.DataBean> mAdapter;
    private boolean mInAtTop = true;
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it, and a failed
     * load-more response steps it back so the same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Role flag taken from the arguments. The value 1 takes the buyer branches throughout (per the
     * inline comments), and other values take the seller branches; the status-256 check tests for
     * 2 explicitly.
     */
    private int isSeller = -1;
    /**
     * Last list response. Besides the page data, its result timestamp is the shared clock that the
     * timer advances and that every row's time arithmetic reads.
     */
    private OrderListModel model;
    /**
     * Backing list handed to the adapter by reference, so it is mutated in place and then followed
     * by notifyDataSetChanged; it is never reassigned.
     */
    private List<OrderListModel.DataBean> mList = new ArrayList<>();
    /**
     * Created lazily on first visibility and then paused and resumed with visibility rather than
     * recreated.
     */
    private CountDownTimerSupport mTimer;
    private UserBean userBean;

    /**
     * @param isSeller
     * @return
     */
    public static OrderFragment newInstance(int position, int isSeller) {
        Bundle args = new Bundle();
        args.putInt(TAG, position);
        args.putInt(ISSELLER, isSeller);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, container, false);
        // ButterKnife must bind before initView runs, because initView uses the bound recyclerView
        // and refreshLayout fields.
        unbinder = ButterKnife.bind(this, view);

        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registered on the hosting activity's scoped bus; onDestroyView unregisters it, so each
        // view creation is paired with one unregistration.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        addTopView(view, Constants.Var.TOP_IMG);
        // getArguments() is null unless newInstance set it, so these two reads depend on the
        // factory.
        statusPosition = getArguments().getInt(TAG);
        isSeller = getArguments().getInt(ISSELLER);
        userBean = SPUtils.get().getUserBean(getActivity());
        // Every row is bound by setAdapterData against mList, so any change to the list shows up
        // only after notifyDataSetChanged.
        mAdapter = new CommonAdapter<OrderListModel.DataBean>(_mActivity, R.layout.item_order2, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderListModel.DataBean dataBean, int position) {
                setAdapterData(holder, dataBean, position);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 7 dp divider in the divider colour between order cards.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).size(DensityUtils.dip2px(_mActivity, 7)).color(getResources().getColor(R.color.divier_color)).build());

        recyclerView.setAdapter(mAdapter);
        // 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 5000 ms delay only closes the spinner if no response arrives; a successful
            // response finishes it at once in initData. onError does not finish it, so on failure
            // the spinner stays until this delay runs out.
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            initData();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is incremented before the request, and initData's success and error paths
            // step it back when the page fails.
            refreshLayout.finishLoadMore(5000);
            pageNum = pageNum + 1;
            initData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // totalDy accumulates vertical scroll in pixels. The back-to-top control is hidden
            // while the total is at most one screen height and shown beyond it; topOnClick resets
            // the total to 0 when it jumps back.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }
            }
        });
    }

    /**
     * Running scroll offset since the last jump to the top; only the scroll listener and
     * topOnClick change it.
     */
    private int totalDy = 0;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mTimer != null) {
            LogUtil.e("mTimer----开启倒计时");
            if (!mTimer.isStart()) {
                // 重置
                mTimer.reset();

                // 启动
                mTimer.start();
            }
        } else {
            setTimeDown();
        }
        onRefresh();
    }

    @Override
    public void onSupportInvisible() {
        // Pauses the ticking while hidden, so no rows are rebound for an invisible list;
        // onSupportVisible restarts it.
        super.onSupportInvisible();
        if (mTimer != null) {
            LogUtil.e("mTimer----暂停");
            // 暂停
            mTimer.pause();
        }
    }


    // 刷新数据
    private void initData() {
        // Tab position 4 is sent as the status value 260; the new value stays in the field for all
        // later requests.
        if (statusPosition == 4) {
            statusPosition = 260;
        }
        // Captures the page this request asked for. The success callback drops any response whose
        // page no longer matches; for example, if page 3 is in flight when a pull-to-refresh
        // resets pageNum to 1, the page-3 result is discarded instead of being appended.
        final int requestPage = pageNum;
        ApiHttp.httpOrderList(pageNum, "", String.valueOf(isSeller), statusPosition, new JsonCallback<OrderListModel>() {
            @Override
            public void onSuccess(Response<OrderListModel> response) {
                if (requestPage != pageNum) return;
                model = response.body();
                // A failed result or null body leaves mList untouched and only steps a load-more
                // page back.
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        if (model.getData().size() != 0) {
                            // Page one replaces the list, and later pages append. Clearing only
                            // when new data is present keeps the old rows visible if page one
                            // comes back empty for a moment.
                            if (pageNum == 1 && !mList.isEmpty()) {
                                mList.clear();//清空原数据
                            }
                            // The page size is taken as 20: a page with, say, 12 rows marks the
                            // end of the list so load-more stops firing, while exactly 20 rows
                            // leaves it open.
                            if (model.getData().size() < Integer.valueOf("20")) {//加载数量少于20条显示没有更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            //刷新
                            mList.addAll(model.getData());
                        } else {
                            // An empty later page means the end of the list. An empty first page
                            // clears the old rows so the empty view shows.
                            if (pageNum > 1) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                            } else if (pageNum == 1 && !mList.isEmpty()) {
                                mList.clear();
                            }
                        }
                    }
                } else if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                // Null checks guard against a response that arrives after onDestroyView unbinds
                // the views.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                if (emptyFl != null) {
                    // The empty placeholder follows the list size after every successful response,
                    // including a failed result code.
                    emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Response<OrderListModel> response) {
                super.onError(response);
                // A failed load-more returns pageNum to the last page loaded, so the next pull
                // asks for the same page again.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
            }
        });
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to the event for tab position 0.
        if (event.position != 0) return;

        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
    }

    // 默认时长 1小时
    private void setTimeDown() {
        // One-hour countdown ticking every 1000 ms; the period only bounds how long the rows keep
        // updating before onFinish.
        mTimer = new CountDownTimerSupport(60 * 60 * 1000, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick adds 1000 ms to the stored server timestamp instead of reading the
                // device clock, then rebinds every row. Payment countdowns and time windows
                // therefore move forward with server time until the next response replaces model.
                if (mList.size() != 0) {
                    long progres = model.getResult().getTimestamp() + 1000;
                    model.getResult().setTimestamp(progres);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                Log.d("CountDownTimerSupport", "onFinish");
            }

            @Override
            public void onCancel() {
                Log.d("CountDownTimerSupport", "onCancel");
            }
        });
        mTimer.start();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /**
     * Binds one order card. It fills the static fields, derives the face-trade flags and status
     * text, writes the time line, and then builds the buttons. The button steps must run in this
     * order: labels first, refund overrides second, and visibility last, because visibility is
     * read from the label text.
     */
    private void setAdapterData(ViewHolder holder, OrderListModel.DataBean dataBean, int position) {
        // Only the first item of the order is shown; the card expects at least one item.
        OrderListModel.DataBean.ItemsBean baseResultBean = dataBean.getItems().get(0);
        // With no refund record the refund status is 0, which getOrderTv receives as "no refund".
        int refundStatus = 0;
        if (dataBean.getRefund() != null) {
            refundStatus = dataBean.getRefund().getStatus();
        }

        holder.setCircleImageUrl(R.id.order_headimg, dataBean.getHeadImg());
        holder.setText(R.id.order_name, dataBean.getNickname());
        holder.setCornerImageUrl(R.id.order_img, baseResultBean.getFirstPic(), DensityUtils.dip2px(_mActivity, 5));
        holder.setText(R.id.order_type, baseResultBean.getTitle());
        // When a supply price exists it is appended in parentheses after the deal price, for
        // example 成交金额：￥100(供80).
        holder.setText(R.id.order_money, baseResultBean.getGoodsAgentPrice() == null ? ("成交金额：￥" + baseResultBean.getPrice()) : ("成交金额：￥" + baseResultBean.getPrice() + "(供" + baseResultBean.getGoodsAgentPrice() + ")"));

        holder.setText(R.id.order_by_money, "-￥" + dataBean.getSubsidyMoney());
        holder.setText(R.id.order_realy_money, "实付：￥" + dataBean.getPayment());
        // The subsidy row and its divider are shown only when the subsidy string differs from "0";
        // the divider's visibility is overwritten below by the face-trade check.
        holder.setVisible(R.id.order_bybt_ll, !dataBean.getSubsidyMoney().equals("0"));
        holder.setVisible(R.id.view, !dataBean.getSubsidyMoney().equals("0"));
        // Bit 2 of orderType marks an included appraisal fee: orderType 3 gives 3 & 2 = 2 and
        // shows the fee, while orderType 1 gives 0 and leaves the text empty.
        holder.setText(R.id.order_authentication, (dataBean.getOrderType() & 2) > 0 ? "(含鉴定费" + dataBean.getCheckUpPrice() + "元)" : "");

        holder.setOnClickListener(R.id.order_ll, v -> OrderDetailsActivity.start(OrderFragment.this, dataBean.getOrderCode(), ""));
        holder.setOnClickListener(R.id.order_headimg, v -> StoreActivity.start(getActivity(), dataBean.getShopUri(), dataBean.getNickname()));
        holder.setOnClickListener(R.id.order_bybt_ll, v -> ApiHttp.JumpByBt());

        // The face-trade fields are strings, not booleans. "true" sets the bean's DM flag, and a
        // "true" reject field sets doFace; these flags then drive the status text and the
        // visibility below.
        if (dataBean.isFaceTrade() != null) {
            if (dataBean.isFaceTrade().equals("true")) {
                dataBean.setDM(true);
                if (dataBean.isRejectFaceTrade() != null)
                    dataBean.setDoFace(dataBean.isRejectFaceTrade().equals("true"));
                LogUtils.e("isFaceTrade=" + dataBean.isFaceTrade() + "    isRejectFaceTrade==" + dataBean.isRejectFaceTrade());
            }

        }
        // An order counts as shipped whenever consignTime is non-empty; this flag feeds the status
        // text.
        boolean isDoSend = dataBean.getConsignTime().length() == 0 ? false : true;

        String value = ApiHttp.getOrderTv(_mActivity, dataBean.getStatus(), isSeller, dataBean.isDM(), dataBean.isDoFace(), refundStatus, isDoSend);
        holder.setText(R.id.order_status, value);

        // Face-trade orders hide the paid-amount row and the divider; this overrides the
        // subsidy-based visibility set above.
        holder.setVisible(R.id.order_realy_ll, !dataBean.isDoFace());
        holder.setVisible(R.id.view, !dataBean.isDoFace());

        // 成交时间 / 付款剩余倒计时
        if (dataBean.getStatus() != 1) {
            holder.setText(R.id.order_time, "成交时间：" + TimeUtils.millis2String(dataBean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        } else {
            // For status 1 the row shows time left to pay as expire minus the ticking server
            // timestamp. With expire 1,000,000 and timestamp 940,000 it shows 60,000 ms, which
            // drops by 1000 with each tick.
            long timeContdwon = dataBean.getExpire() - model.getResult().getTimestamp();
            holder.setText(R.id.order_time, "付款剩余：" + com.leo.auction.utils.TimeUtils.getTimeCoundown(timeContdwon));
        }


        // getOrderButton clears all six slots before writing, so each rebind starts from blank
        // labels.
        getOrderButton(holder, dataBean, position);
        // Refund overrides apply only on the first tab and only to status 64, which getOrderButton
        // leaves unset.
        if (statusPosition == 0 && dataBean.getStatus() == 64) {
            setRefundStatusVisibility(holder, dataBean);
        }
        setVisibilityButton(holder, dataBean);
    }

    // 按订单状态设置操作按钮的文字
    private void getOrderButton(ViewHolder holder, OrderListModel.DataBean dataBean, int position) {
        settextnull(holder);
        // Server time as the ticking model timestamp, so button windows open while the list sits
        // on screen without a refetch.
        long currentTime = model.getResult().getTimestamp();

        if (dataBean.getStatus() == 1) {
            // The delay-payment button appears once the remaining payment time falls below
            // delayMinute minutes: delayMinute 10 gives 600,000 ms, so 300,000 ms left shows it
            // unless the order was already delayed.
            long tenMinute = dataBean.getDelayMinute() * 60 * 1000;// 限定的值
            if (!dataBean.isDelayed() && (dataBean.getExpire() - currentTime) < tenMinute) {
                holder.setText(R.id.order_btn_two, "延迟付款");
            }

            if (isSeller == 1) {// 买家
                holder.setText(R.id.order_btn_one, getString(R.string.or_pay));//买家付款

                // 判断是否是当面交易订单,显示同意当面按钮
                if (dataBean.isFaceTrade() != null) {
                    // The agree and reject buttons appear only while the other side has proposed a
                    // face trade and no answer has been recorded.
                    if (dataBean.isFaceTrade().equals("true") && dataBean.isRejectFaceTrade() == null) {
                        holder.setText(R.id.order_btn_three, "同意当面");
                        holder.setText(R.id.order_btn_four, "拒绝当面");
                    }
                }
            } else {//卖家
                // The seller may propose a face trade only if none is set, and only after
                // faceTradeMinute minutes have passed since creation; with 30 minutes, an order
                // created 40 minutes ago shows the button.
                if ((dataBean.isFaceTrade() == null || dataBean.isFaceTrade().equals("false")) && (currentTime - dataBean.getCreateTime()) > (dataBean.getFaceTradeMinute() * 60 * 1000)) {
                    holder.setText(R.id.order_btn_one, "当面交易");
                }
            }

        }
        if (dataBean.getStatus() == 2) {
            if (isSeller == 1) {//买家
                // Address editing is offered only while addressUpdate is 0.
                if (dataBean.getAddressUpdate() == 0) {
                    holder.setText(R.id.order_btn_one, "修改地址");
                }

                // Each window ends at paymentTime plus the configured minutes, minus server time,
                // and a value of 0 or less means it is open. Paid at T with remindSendViewMinute
                // 60, the reminder button appears from T + 3,600,000 ms on, unless a reminder was
                // already sent.
                long remindSendViewMinute = dataBean.getPaymentTime() + dataBean.getRemindSendViewMinute() * 60 * 1000 - currentTime;// 限定的值
                long nosendtime = dataBean.getPaymentTime() + (dataBean.getNoSendRefundViewMinute() * 60 * 1000) - currentTime;

                if (!dataBean.isRemindSend() && (remindSendViewMinute <= 0)) {
                    holder.setText(R.id.order_btn_two, "提醒发货");
                }
                // An order without a refund has no judgment. The refund button appears only once
                // the no-ship window has passed, with no pending cancel and no judgment. Otherwise
                // slot six offers customer service.
                if (!dataBean.isBuyerCancelRefund() && (nosendtime <= 0) && (dataBean.getRefund() == null || dataBean.getRefund().getJudgeTime() == null)) {
                    holder.setText(R.id.order_btn_three, "申请退款");
                } else {
                    holder.setText(R.id.order_btn_six, "申请客服");
                }

                // 卖家申请了延迟发货且未被拒绝时,显示同意或拒绝
                if (dataBean.isRejectDelaySend() == null && dataBean.isDelaySend() != null) {
                    holder.setText(R.id.order_btn_five, "拒绝延迟");
                    holder.setText(R.id.order_btn_four, "同意延迟");
                }

            } else {
                // Both the seller's ship button and the details button open the order details
                // screen.
                holder.setText(R.id.order_btn_one, "立即发货");
                if (dataBean.isDelaySend() == null) {
                    holder.setText(R.id.order_btn_three, "延迟发货");
                }

                // One-click dispatch is offered only for sourceType 2 orders whose replaceSend
                // flag is the string "false".
                if (dataBean.getSourceType() == 2 && dataBean.isReplaceSend() != null) {
                    if (dataBean.isReplaceSend().equals("false")) {
                        holder.setText(R.id.order_btn_two, "一键代发");
                    }
                }

            }

        }
        //order_status:4
        if (dataBean.getStatus() == 4) {
            if (isSeller == 1) {//买家
                holder.setText(R.id.order_btn_one, "确认收货");
                if (!dataBean.isDoFace()) { // 不是当面交易
                    // Here consignTime is parsed as milliseconds, so for a non-face-trade order in
                    // this status it must be a numeric string. The return window opens once
                    // consignTime plus sendRefundViewMinute minutes is in the past.
                    long sendRefundViewMinute = Long.valueOf(dataBean.getConsignTime()) + dataBean.getSendRefundViewMinute() * 60 * 1000 - currentTime;
                    long delayConfirmTakeViewMinute = Long.valueOf(dataBean.getConsignTime()) + dataBean.getDelayConfirmTakeViewMinute() * 60 * 1000 - currentTime;
                    if (!dataBean.isBuyerCancelRefund() && (sendRefundViewMinute < 0) && (dataBean.getRefund() == null || dataBean.getRefund().getJudgeTime() == null)) {
                        holder.setText(R.id.order_btn_three, "申请退货");
                    } else {
                        if (!dataBean.isDoFace()) {
                            holder.setText(R.id.order_btn_six, "申请客服");
                        }
                    }

                    // Delay receipt is offered once its window after shipping has opened, and only
                    // if it was not used before.
                    if (!dataBean.isDelayConfirmTake() && (delayConfirmTakeViewMinute < 0)) {
                        holder.setText(R.id.order_btn_four, "延迟收货");
                    }
                }

            } else {//卖家
                // Changing the tracking number requires orderType other than 2, an unused
                // expressUpdate, and neither face-trade flag set.
                if (dataBean.getOrderType() != 2 && dataBean.getExpressUpdate() == 0) {
                    if (!dataBean.isDM() && !dataBean.isDoFace()) {//不是当面交易
                        holder.setText(R.id.order_btn_one, "修改单号");
                    }
                }
            }

        }
        //order_status:8
        if (dataBean.getStatus() == 8) {
            if (isSeller == 1) {//买家
                holder.setText(R.id.order_btn_one, "立即评价");
                if (!dataBean.isDoFace()) {
                    // Same return window as status 4, measured from the shipping time in server
                    // milliseconds.
                    long sendRefundViewMinute = Long.valueOf(dataBean.getConsignTime()) + dataBean.getSendRefundViewMinute() * 60 * 1000 - model.getResult().getTimestamp();
                    if (!dataBean.isBuyerCancelRefund() && (sendRefundViewMinute < 0) && (dataBean.getRefund() == null || dataBean.getRefund().getJudgeTime() == null)) {
                        holder.setText(R.id.order_btn_two, "申请退货");
                    } else {
                        if (!dataBean.isDoFace())
                            holder.setText(R.id.order_btn_six, "申请客服");
                    }
                }


            }
        }
        //order_status:32
        if (dataBean.getStatus() == 32) {
            // Both roles get the view-evaluation button for status 32.
            holder.setText(R.id.order_btn_one, "查看评价");
        }


        // Only isSeller 2 is tested here, unlike the other seller branches, which cover any value
        // other than 1.
        if (dataBean.getStatus() == 256 && isSeller == 2 && dataBean.getExpressUpdate() == 0) {
            holder.setText(R.id.order_btn_one, "修改单号");
        }
    }


    /**
     * Sets refund-specific buttons for a status-64 order on the first tab. It reads getRefund()
     * without a null check, so such orders must carry a refund record. Because getOrderButton
     * writes nothing for status 64, the slots start blank here.
     */
    private void setRefundStatusVisibility(ViewHolder holder, OrderListModel.DataBean dataBean) {
        // 判断是否发货
        boolean isDoSend = dataBean.getConsignTime().length() == 0 ? false : true;
        // Refund status 1: the label pair depends on whether the order was shipped. Shipped orders
        // get return wording and unshipped ones get refund wording; the buyer can cancel and the
        // seller can agree or reject.
        if (dataBean.getRefund().getStatus() == 1) {
            if (isDoSend) {//已经发货
                if (isSeller == 1) {//买家
                    holder.setText(R.id.order_btn_one, "取消退货");
                    holder.setText(R.id.order_btn_two, "确认收货");
                } else {
                    holder.setText(R.id.order_btn_one, "同意退货");
                    holder.setText(R.id.order_btn_two, "拒绝退货");
                }
            } else {//未发货
                if (isSeller == 1) {//买家
                    holder.setText(R.id.order_btn_one, "取消退款");
                } else {
                    holder.setText(R.id.order_btn_one, "同意退款");
                    holder.setText(R.id.order_btn_two, "拒绝退款");
                }
            }
        }

        // Refund status 16 for the buyer: cancel and re-apply options appear unless the buyer
        // already cancelled a refund. Slot four always offers customer service here.
        if (dataBean.getRefund().getStatus() == 16 && isSeller == 1) {
            if (!dataBean.isBuyerCancelRefund()) {
                if (isDoSend) {//已发货
                    holder.setText(R.id.order_btn_one, "取消退货");
                    // For distributeType 8 the buyer gets only the cancel-return button, without
                    // re-applying or confirming receipt.
                    if (dataBean.getDistributeType() != 8) {
                        if (!dataBean.isBuyerCancelRefund() && dataBean.getRefund().getJudgeTime() == null)
                            holder.setText(R.id.order_btn_two, "申请退货");
                        holder.setText(R.id.order_btn_three, "确认收货");
                    }

                } else {
                    holder.setText(R.id.order_btn_one, "取消退款");
                    holder.setText(R.id.order_btn_two, "申请退款");
                }
            }
            holder.setText(R.id.order_btn_four, "申请客服");
        }

        // Refund status 4 puts customer service in slot two for the buyer and in slot six for the
        // seller.
        if (dataBean.getRefund().getStatus() == 4) {
            if (isSeller == 1) {//买家
                holder.setText(R.id.order_btn_one, "确认收货");
                holder.setText(R.id.order_btn_two, "申请客服");
            } else {
                holder.setText(R.id.order_btn_one, "确认收货");
                holder.setText(R.id.order_btn_six, "申请客服");
            }
        }

        if (dataBean.getRefund().getStatus() == 2) {
            if (isSeller == 1) {//买家
                holder.setText(R.id.order_btn_one, "立即退货");
                holder.setText(R.id.order_btn_two, "确认收货");
                holder.setText(R.id.order_btn_three, "取消退货");

            } else {
                holder.setText(R.id.order_btn_six, "申请客服");
            }
        }

        // The compensation button depends only on the fake-product flag and the buyer role,
        // whatever the refund status.
        if (isSeller == 1) {
            if (dataBean.isFakeProductView()) {
                holder.setText(R.id.order_btn_five, "申请赔付");
            }
        }
        // Refund status 64 writes slot six last, so "联系客服" replaces any earlier text in that slot.
        if (dataBean.getRefund().getStatus() == 64) {
            holder.setText(R.id.order_btn_six, "联系客服");
        }


    }

    /**
     * Blanks every slot so that recycled views carry no labels from the order they showed before.
     */
    private void settextnull(ViewHolder holder) {
        holder.setText(R.id.order_btn_one, "");
        holder.setText(R.id.order_btn_two, "");
        holder.setText(R.id.order_btn_three, "");
        holder.setText(R.id.order_btn_four, "");
        holder.setText(R.id.order_btn_five, "");
        holder.setText(R.id.order_btn_six, "");
    }

    /**
     * Finishes the buttons: fills a fallback label, hides blank slots, colours the primary actions
     * and attaches click handlers. Each handler reads the slot's label when clicked, so the label
     * text is the action key.
     */
    private void setVisibilityButton(ViewHolder holder, OrderListModel.DataBean dataBean) {
        RTextView tv01 = (RTextView) holder.getView(R.id.order_btn_one);
        RTextView tv02 = (RTextView) holder.getView(R.id.order_btn_two);
        RTextView tv03 = (RTextView) holder.getView(R.id.order_btn_three);
        RTextView tv04 = (RTextView) holder.getView(R.id.order_btn_four);
        RTextView tv05 = (RTextView) holder.getView(R.id.order_btn_five);
        RTextView tv06 = (RTextView) holder.getView(R.id.order_btn_six);

        // When no rule produced a label, slot one gets "查看详情", so every card shows at least one
        // button that opens the details.
        if (tv01.getText().toString().length() == 0 && tv02.getText().toString().length() == 0 && tv03.getText().toString().length() == 0 && tv04.getText().toString().length() == 0 && tv05.getText().toString().length() == 0 && tv06.getText().toString().length() == 0) {
            tv01.setText("查看详情");
        }

        // Visibility follows the text alone, so setting a label is the only way to show a slot.
        tv01.setVisibility(tv01.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv02.setVisibility(tv02.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv03.setVisibility(tv03.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv04.setVisibility(tv04.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv05.setVisibility(tv05.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv06.setVisibility(tv06.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);


        String tv1Str = tv01.getText().toString();
        String tv2Str = tv02.getText().toString();
        if (tv1Str.length() > 0) {
            // Slots one and two are drawn in red when their label is a primary action (pay, ship,
            // evaluate, confirm receipt or agree to return) and in dark gray otherwise; slots
            // three to six keep their layout styling.
            if (tv1Str.equals(getString(R.string.or_pay)) || tv1Str.equals(getString(R.string.or_fh)) || tv1Str.equals(getString(R.string.or_pj)) || tv1Str.equals(getString(R.string.or_qrsh)) || tv1Str.equals("同意退货")) {
                tv01.getHelper().setTextColorNormal(getResources().getColor(R.color.main_red));
                tv01.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
            } else {
                tv01.getHelper().setTextColorNormal(getResources().getColor(R.color.font_gray_dark));
                tv01.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
            }
        }
        if (tv2Str.length() > 0) {
            if (tv2Str.equals(getString(R.string.or_pay)) || tv2Str.equals(getString(R.string.or_fh)) || tv2Str.equals(getString(R.string.or_pj)) || tv2Str.equals(getString(R.string.or_yjdf)) || tv2Str.equals(getString(R.string.or_qrsh)) || tv2Str.equals("同意退货")) {
                tv02.getHelper().setTextColorNormal(getResources().getColor(R.color.main_red));
                tv02.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
            } else {
                tv02.getHelper().setTextColorNormal(getResources().getColor(R.color.font_gray_dark));
                tv02.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
            }
        }


        // Listeners are reattached on every bind, so a recycled view always dispatches for the
        // order it currently shows.
        tv01.setOnClickListener(v -> setOnClickItemView(tv01.getText().toString(), dataBean));
        tv02.setOnClickListener(v -> setOnClickItemView(tv02.getText().toString(), dataBean));
        tv03.setOnClickListener(v -> setOnClickItemView(tv03.getText().toString(), dataBean));
        tv04.setOnClickListener(v -> setOnClickItemView(tv04.getText().toString(), dataBean));
        tv05.setOnClickListener(v -> setOnClickItemView(tv05.getText().toString(), dataBean));
        tv06.setOnClickListener(v -> setOnClickItemView(tv06.getText().toString(), dataBean));
    }

    // 点击按钮逻辑
    private void setOnClickItemView(String str, OrderListModel.DataBean dataBean) {
        switch (str) {
            case "延迟付款":
                postDelayPay(dataBean);
                break;
            case "取消退款":
                ToastDialogUtils toastDialogUtils0 = ToastDialogUtils.get();
                // Destructive actions first show a confirmation dialog; the action runs only from
                // the dialog's confirm callback.
                toastDialogUtils0.getToastDialog(_mActivity, "温馨提示", "取消退款后订单可以正常确认收货，取消后无法再申请退款。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils0.setToastDialogUtils(() -> refundCancel(dataBean));
                break;
            case "拒绝退款":
                ToastDialogUtils toastDialogUtils1 = ToastDialogUtils.get();
                toastDialogUtils1.getToastDialog(_mActivity, "温馨提示", "拒绝退款后，买家可以申请客服介入，会影响店铺权重。", "确认", "取消", R.color.main_red, R.color.main_red);
                // The type numbers passed to startOrderApplyAfterActivity follow its documented
                // codes: 4 reject refund, 3 agree refund, 2 reject return, 1 agree return.
                toastDialogUtils1.setToastDialogUtils(() -> startOrderApplyAfterActivity(4, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
                break;
            case "同意退款":
                ToastDialogUtils toastDialogUtils2 = ToastDialogUtils.get();
                toastDialogUtils2.getToastDialog(_mActivity, "温馨提示", "同意退款后，买家支付的货款将原路退回给买家。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils2.setToastDialogUtils(() -> startOrderApplyAfterActivity(3, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
                break;
            case "拒绝退货":
                ToastDialogUtils toastDialogUtils3 = ToastDialogUtils.get();
                toastDialogUtils3.getToastDialog(_mActivity, "温馨提示", "拒绝退货后，买家可以申请客服介入，会影响店铺权重。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils3.setToastDialogUtils(() -> startOrderApplyAfterActivity(2, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
                break;
            case "同意退货":
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(_mActivity, "温馨提示", "同意退货后，买家可以进行退货，收到货后及时处理退款。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> startOrderApplyAfterActivity(1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
                break;
            case "立即付款":
                OrderPayActivity.start(_mActivity, dataBean.getOrderCode());
                break;
            // Refund and return share one screen, with type 0 for a refund and 1 for a return.
            case "申请退款":
                startOrderRefundActivity(0, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(), dataBean.getItems().get(0).getTotal());
                break;
            case "申请退货":
                startOrderRefundActivity(1, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(), dataBean.getItems().get(0).getTotal());
                break;
            case "立即评价":
                startOrderEvalueteActivity(1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPaymentTime(), dataBean.getPayment());
                break;
            case "查看评价":
                startOrderEvalueteActivity(2, dataBean.getOrderCode(), "", "", 0L, "");
                break;
            // Shipping is done from the details screen, so both labels open it with no extra mode.
            case "立即发货":
            case "查看详情":
                OrderDetailsActivity.start(OrderFragment.this, dataBean.getOrderCode(), "");
                break;
            case "申请赔付":
                startOrderLossActivity(1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPayment());
                break;
            case "联系客服":
                ServiceActivity.start(_mActivity, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment());
                break;
            // Starts the address picker in order mode with this order code; the chosen address
            // comes back through onActivityResult under RESULT_ADR.
            case "修改地址":
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("taype", 0);
                intent.putExtra("order", true);//订单过来
                intent.putExtra("where", 1);
                intent.putExtra("order_code", dataBean.getOrderCode());// 修改订单地址必传
                startActivityForResult(intent, RESULT_ADR);
                break;
            case "修改单号":
                // Opens the details screen with "修改单号" as its second argument.
                OrderDetailsActivity.start(OrderFragment.this, dataBean.getOrderCode(), "修改单号");
                break;
            case "申请客服":
                ToastDialogUtils toastDialogUtils4 = ToastDialogUtils.get();
                toastDialogUtils4.getToastDialog(_mActivity, "温馨提示", "是否确认申请客服", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils4.setToastDialogUtils(() -> refundIntervene(dataBean));
                break;
            case "取消退货":
                ToastDialogUtils toastDialogUtils5 = ToastDialogUtils.get();
                toastDialogUtils5.getToastDialog(_mActivity, "温馨提示", "取消退货后订单可以正常确认收货，取消后无法再申请退货。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils5.setToastDialogUtils(() -> refundCancel(dataBean));
                break;
            case "确认收货":
                // Receipt is confirmed only through the custom dialog's callback, which then calls
                // sureGood.
                ConfirmDialog confirmDialog = new ConfirmDialog(_mActivity, "订单一旦确认收货则表示订单完成，平台则默认交易成功，请买家确认收到货物没有问题再点确认收货哦~");
                new XPopup.Builder(_mActivity).asCustom(confirmDialog).show();
                confirmDialog.setOnItemGridViewClick(new ConfirmDialog.OnItemGridViewClick() {
                    @Override
                    public void onClickCategory() {
                        sureGood(dataBean);
                    }
                });
                break;
            case "一键代发":
                oneShortcat(dataBean);
                break;
            case "提醒发货":
                remindSendGood(dataBean);
                break;
            // One endpoint covers three delayed-shipping actions: type 1 requests a delay, 2
            // agrees and 4 rejects.
            case "延迟发货":
                delaySendGood(dataBean, 1);
                break;
            case "同意延迟":
                delaySendGood(dataBean, 2);
                break;
            case "拒绝延迟":
                delaySendGood(dataBean, 4);
                break;
            case "延迟收货":
                delayReceverGood(dataBean);
                break;
            case "当面交易":
                ToastDialogUtils toastDialogUtils7 = ToastDialogUtils.get();
                toastDialogUtils7.getToastDialog(_mActivity, "温馨提示", getString(R.string.or_dmjystr), "确认申请", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils7.setToastDialogUtils(() -> postFacetrace(dataBean, 1));
                break;
            case "同意当面":
                ToastDialogUtils toastDialogUtils8 = ToastDialogUtils.get();
                toastDialogUtils8.getToastDialog(_mActivity, "温馨提示", getString(R.string.or_dmjystr), "确认", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils8.setToastDialogUtils(() -> postFacetrace(dataBean, 2));
                break;
            case "拒绝当面":
                ToastDialogUtils toastDialogUtils9 = ToastDialogUtils.get();
                toastDialogUtils9.getToastDialog(_mActivity, "温馨提示", getString(R.string.or_dmjj), "确认", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils9.setToastDialogUtils(() -> postFacetrace(dataBean, 4));
                break;

        }

    }

    //延迟收货
    private void delayReceverGood(OrderListModel.DataBean dataBean) {
        ApiHttp.httpDelayTake(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //当面交易
    private void postFacetrace(OrderListModel.DataBean dataBean, int i) {
        ApiHttp.httpFaceTrade(dataBean.getOrderCode(), i, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    LogUtils.e(model.getResult().getMessage());
                    if (model.getResult().isSuccess()) {
                        onRefresh();
                        if (i == 2) {//同意
                            dataBean.setDoFace(true);
                        } else if (i == 1) {
                            dataBean.setDM(true);
                        } else if (i == 4) {
                            dataBean.setDoFace(false);
                            dataBean.setDM(false);
                        }
                    } else {
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    // 延迟付款
    private void postDelayPay(OrderListModel.DataBean dataBean) {
        ApiHttp.httpDelayPay(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    LogUtils.e(model.getResult().getMessage());
                    if (model.getResult().isSuccess()) {
                        onRefresh();
                    } else {
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    //延迟发货
    private void delaySendGood(OrderListModel.DataBean dataBean, int type) {
        ApiHttp.httpDelaySendGood(dataBean.getOrderCode(), type, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }


    //提醒发货
    private void remindSendGood(OrderListModel.DataBean dataBean) {
        ApiHttp.httpSendGoodN(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //修改地址
    private void updateAddress(String order_code, AddressModel.DataBean data) {
        ApiHttp.updateAddress(order_code, data, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //申请客服
    private void refundIntervene(OrderListModel.DataBean dataBean) {
        ApiHttp.refundIntervene(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //确认收货
    private void sureGood(OrderListModel.DataBean dataBean) {
        ApiHttp.httpTakeGood(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    // 一键代发
    private void oneShortcat(OrderListModel.DataBean dataBean) {
        ApiHttp.oneShortcut_buy(dataBean.getOrderCode(), new JsonCallback<ShortcatBuyModel>() {
            @Override
            public void onSuccess(Response<ShortcatBuyModel> response) {
                ShortcatBuyModel model = response.body();
                if (model != null) {
                    LogUtils.e(model.getResult().getMessage());
                    if (model.getResult().isSuccess()) {
                        oneXiaochengxu(model.getData());
                    } else {
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    // 拉起小程序完成一键代发
    private void oneXiaochengxu(ShortcatBuyModel.DataBean data) {
        try {
            List<JsonBlockettemModel> jsonBlockettemModels = new ArrayList<>();
            JsonBlockettemModel jsonBlockettemModel = new JsonBlockettemModel();
            List<JsonBlockettemModel.ListBean> listBeanList = new ArrayList<>();
            JsonBlockettemModel.ListBean listBean = new JsonBlockettemModel.ListBean();
            JsonBlockettemModel.MerchantInfoBean merchantInfoBean = new JsonBlockettemModel.MerchantInfoBean();

            listBean.setGoodsId(data.getGoods().getGoodsId());
            // Only the first goods image is sent, so the images list must not be empty.
            listBean.setImg(data.getGoods().getImages().get(0));
            // The quantity is fixed at "1", and price, real price, agent price and total all take
            // realAgentPrice, so the total equals the unit price.
            listBean.setIsyu("true");
            listBean.setPaynumber("1");
            listBean.setPrice(data.getGoods().getRealAgentPrice());
            listBean.setRealAgentPrice(data.getGoods().getRealAgentPrice());
            listBean.setRealPrice(data.getGoods().getRealAgentPrice());
            listBean.setTotalPrice(data.getGoods().getRealAgentPrice());
            listBean.setTitle(data.getGoods().getTitle());
            listBean.setStock(data.getGoods().getStock());

            listBeanList.add(listBean);
            jsonBlockettemModel.setList(listBeanList);

            merchantInfoBean.setHeadimg(data.getGoods().getSupplier().getHeadImg());
            merchantInfoBean.setNickname(data.getGoods().getSupplier().getNickname());
            merchantInfoBean.setShopUri(data.getGoods().getSupplier().getShopUri());
            merchantInfoBean.setSupplierId(data.getGoods().getSupplier().getSupplierId());
            jsonBlockettemModel.setMerchantInfo(merchantInfoBean);

            jsonBlockettemModels.add(jsonBlockettemModel);

            String jsonProduct = GsonUtils.toJson(jsonBlockettemModels);
            JsonAddressModel jsonAddressModel = new JsonAddressModel();
            jsonAddressModel.setAddr3Name(data.getAddressVo().getAddr3Name());
            jsonAddressModel.setAddr2Name(data.getAddressVo().getAddr2Name());
            jsonAddressModel.setAddr1Name(data.getAddressVo().getAddr1Name());
            jsonAddressModel.setAddress(data.getAddressVo().getAddress());
            jsonAddressModel.setCode(data.getAddressVo().getCode());
            jsonAddressModel.setLinkman(data.getAddressVo().getLinkman());
            jsonAddressModel.setPhone(data.getAddressVo().getPhone());
            String jsonAddress = GsonUtils.toJson(jsonAddressModel);
            com.blankj.utilcode.util.LogUtils.e(jsonAddress);

            JsonPhoneModel jsonPhoneModel = new JsonPhoneModel();
            jsonPhoneModel.setPhone(data.getSendPhone());
            jsonPhoneModel.setName(data.getSender());
            String jsonPhone = GsonUtils.toJson(jsonPhoneModel);

            // Each JSON value is encoded separately so that its own & and = characters cannot
            // break the query string.
            String url = Constants.Action.ONESHORTCAT + "product=" + URLEncoder.encode(jsonProduct, "utf-8")
                    + "&addressshouhuo=" + URLEncoder.encode(jsonAddress, "utf-8")
                    + "&zhidInfo=" + URLEncoder.encode(jsonPhone, "utf-8")
                    + "&orderToken=" + URLEncoder.encode(data.getOrderToken(), "utf-8");
            // URLEncoder writes spaces as "+", and this strip removes them, so spaces in the
            // values disappear from the path; literal plus signs were encoded as %2B and stay. The
            // logged url is the version before stripping.
            String newUrl = url.replaceAll("\\+", "");

            com.blankj.utilcode.util.LogUtils.e(url);

            String appId = Constants.Nouns.WEIXINAPPID; // 填应用AppId
            IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constants.Nouns.WEIXINA_SMALL; // 填小程序原始id
            req.path = newUrl;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //取消退款
    private void refundCancel(OrderListModel.DataBean dataBean) {
        ApiHttp.refundCancel(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }


    /**
     * Resets to the first page and reloads; any load-more response still in flight is then
     * discarded by the page check in initData.
     */
    private void onRefresh() {
        pageNum = 1;
        initData();
    }

    /**
     * Shared handler for action endpoints: success reloads page one and failure shows the server
     * message as a toast. A null body does nothing, and network errors fall through to
     * JsonCallback.
     */
    private void showBaseModel(Response<BaseModel> response) {
        BaseModel model = response.body();
        if (model != null) {
            LogUtils.e(model.getResult().getMessage());
            if (model.getResult().isSuccess()) {
                onRefresh();
            } else {
                ToastUtils.showShort(model.getResult().getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("--------onActivityResult-------回调---------resultCode---" + resultCode + "requesCode==" + requestCode);

        // Only the address picker result is handled here. The picked address comes back as the
        // serializable "model" extra, along with the order code, and is sent to updateAddress.
        if (requestCode == RESULT_ADR && data != null) {
            try {
                AddressModel.DataBean aderss = (AddressModel.DataBean) data.getSerializableExtra("model");
                String order_code = data.getStringExtra(ORDER_CODE);
                LogUtil.e(order_code + "-------------addressInfo=" + aderss.getAddr1Name() + aderss.getAddr2Name() + aderss.getAddr3Name() + aderss.getAddress());
                if (aderss != null) {
                    updateAddress(order_code, aderss);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.isFinish();
        }
        super.onDestroy();
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        totalDy = 0;
        recyclerView.scrollToPosition(0);
    }

    /**
     * @param type      0 申请退款  1 申请退货
     */
    public void startOrderRefundActivity(int type, String nikeName, String payment, String img, String code, String totoleMoney) {
        Intent intent = new Intent(getActivity(), OrderRefundActivity.class);

        intent.putExtra("nikename", nikeName);
        intent.putExtra("payment", payment);
        intent.putExtra("img", img);
        intent.putExtra("type", type);
        intent.putExtra("OrderCode", code);
        intent.putExtra("tomoney", totoleMoney);
        startActivityForResult(intent, ON_RESULT);

    }

    /**
     * Opens the compensation screen; the payment amount goes under the "data" key.
     */
    public void startOrderLossActivity(int type, String orderCode, String firstPic, String title, String money) {
        Intent intent = new Intent(getActivity(), OrderLossActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("firstPic", firstPic);
        intent.putExtra("title", title);
        intent.putExtra("data", money);
        startActivityForResult(intent, ON_RESULT);

    }

    /**
     * Type 1 writes an evaluation with full order info, and type 2 only views one, so the image,
     * title, time and money are left empty or 0.
     */
    public void startOrderEvalueteActivity(int type, String orderCode, String firstPic, String title, long time, String money) {
        Intent intent = new Intent(getActivity(), OrderEvalueteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("firstPic", firstPic);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("money", money);
        startActivityForResult(intent, ON_RESULT);

    }

    /**
     * @param type     1卖家同意退货 2卖家拒绝退货 3卖家同意退款 4卖家拒绝退款
     */
    public void startOrderApplyAfterActivity(int type, String code, String fristpic, String tomoney, String titile, String totoleMoney) {
        Intent intent = new Intent(getActivity(), OrderApplyAfterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderCode", code);
        intent.putExtra("firstPic", fristpic);
        intent.putExtra("money", tomoney);
        intent.putExtra("title", titile);
        intent.putExtra("tomoney", totoleMoney);
        startActivityForResult(intent, ON_RESULT);
    }
}
