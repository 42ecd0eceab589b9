/*
 * Shows a paged after-sale order list, filtered by a status and a role flag passed in through
 * start(), and reloads it from page 1 every time the screen resumes. getOrderList fetches one page
 * and merges it into mList, which the CommonAdapter renders. Binding a row clears six action
 * buttons, then setRefundStatusVisibility fills their labels from the refund status and role, then
 * setVisibilityButton hides empty ones, colors them and wires clicks. setOnClickItemView picks the
 * action by the button's label text. Actions that change server state reload the list through
 * showBaseModel. pageNum is shared by refresh, load-more and both network callbacks.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.order.OrderListModel;
import com.leo.auction.dialog.ConfirmDialog;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class OrderAfterSaleActivity extends BaseActivity {



    /**
     * Stores the status filter under the literal key "tag" and the role flag under ISSELLER;
     * initView reads both back with -1 as the default.
     */
    public static void start(Context context, int status, int isSeller) {
        Intent intent = new Intent(context, OrderAfterSaleActivity.class);
        intent.putExtra("tag", status);
        intent.putExtra(ISSELLER, isSeller);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    private boolean mInAtTop = true;
    private static final String ISSELLER = "isSeller";
    private static final String TAG = "tag";
    /**
     * Page to request next: set to 1 by pull-to-refresh and onRefreshList, raised by load-more,
     * and lowered again when a later page fails so the same page is requested next time.
     */
    private int pageNum = 1;
    /**
     * Stays -1 until initView reads the extra. The value 1 selects one set of titles and button
     * labels everywhere, and any other value selects the other set; it is also sent to the server
     * as text.
     */
    private int isSeller = -1;
    private List<OrderListModel.DataBean> mList = new ArrayList<>();
    private CommonAdapter<OrderListModel.DataBean> mAdapter;
    /**
     * Running sum of vertical scroll deltas since the last topOnClick reset, used to decide
     * whether the jump-to-top view is shown.
     */
    private int totalDy = 0;
    /**
     * Forwarded unchanged to httpOrderList as the list filter.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_foot_like;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initView();
        addBottomView();
        addTopView(Constants.Var.TOP_IMG_BOTTOM);
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is negative when scrolling up, so the sum tracks distance from the top.
                // Example on a 1920 px tall screen: at a total of 1500 the view stays hidden, and
                // at 2000 it is shown.
                totalDy += dy;
                if (totalDy <= ScreenUtils.getScreenHeight()) {
                    setTopGone();
                } else {
                    setTopVisibility();
                }
            }
        });
    }


    private void initView() {
        // Registers on the activity-scoped bus so that onTabSelectedEvent receives
        // TabSelectedEvent posts.
        EventBusActivityScope.getDefault(mActivity).register(this);
        status = getIntent().getIntExtra("tag", -1);
        isSeller = getIntent().getIntExtra(ISSELLER, -1);
        initTitle(getString(isSeller == 1 ? R.string.order_buyafter : R.string.order_sellafter));
        // The adapter is built over mList itself, so rows change only when mList is mutated and
        // notifyDataSetChanged is called.
        mAdapter = new CommonAdapter<OrderListModel.DataBean>(mActivity, R.layout.item_order, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderListModel.DataBean dataBean, int position) {
                setAdapterData(holder, dataBean, position);
            }

        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).
                size(DensityUtils.dip2px(mActivity, 7)).
                color(getResources().getColor(R.color.divier_color)).build());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Makes the spinner close within 5000 ms even if no reply ever comes; a non-empty
            // first page closes it sooner through finishRefresh().
            refreshLayout.finishRefresh(5000);
            pageNum = 1;
            getOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // The page number is raised before the request is made; onError lowers it again if
            // that page fails.
            pageNum++;
            getOrderList();
        });

    }

    @Override
    public void initData() {

    }

    private void getOrderList() {
        // Captures the page this request is for, so callbacks can tell whether pageNum has moved
        // on. Example: page 3 is pending when a refresh sets pageNum to 1; page 3's reply then has
        // 3 > 1 and is dropped.
        final int page = pageNum;
        ApiHttp.httpOrderList(pageNum, "", isSeller + "", status, new JsonCallback<OrderListModel>() {
            @Override
            public void onSuccess(Response<OrderListModel> response) {
                // A later page answered after a reload began belongs to the old list.
                if (page > pageNum) {
                    return;
                }
                OrderListModel body = response.body();
                // Only a successful result with non-null data changes mList. Any other reply
                // leaves the rows as they are, but the load-more footer is still finished and the
                // empty view is still re-evaluated below.
                if (body != null && body.getResult().isSuccess()) {
                    if (body.getData() != null) {
                        if (body.getData().size() != 0) {
                            // Old rows are cleared only once a first page has arrived,
                            // so the list is never blank while the reload is still waiting for its
                            // response.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                            }
                            mList.addAll(body.getData());
                        } else {
                            // An empty page after the first shows the no-more-data footer. An
                            // empty first page clears the list so that the empty view appears.
                            if (page > 1) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishRefresh();
                                mList.clear();
                            }
                        }
                    }
                }
                // Runs for every reply that was not dropped, so the footer stops and the empty
                // view matches mList whatever branch was taken.
                refreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<OrderListModel> response) {
                super.onError(response);
                // Rolls back only when the failed page is still the latest one. Example: page 2
                // fails while pageNum is 2, so pageNum goes back to 1 and the next load-more asks
                // for page 2 again. A first-page failure, or one already superseded by a refresh,
                // leaves pageNum alone.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("--------onresume--------");
        // Runs on first display and on return from the detail, refund and service screens opened
        // from this list, so changes made there show up here.
        onRefreshList();
    }

    /**
     * 事件监听 Activity间通信
     *
     * @param event 消息事件
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only a selection of tab position 0 is acted on.
        if (event.position != 0) {
            return;
        }
        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
    }

    private void setAdapterData(ViewHolder holder, OrderListModel.DataBean dataBean, int position) {

        // Each row shows only the first item of the order, so every order is expected to carry at
        // least one item.
        OrderListModel.DataBean.ItemsBean goordetail = dataBean.getItems().get(0);
        // Stays 0 when the order has no refund object; this value goes to getOrderTv as the refund
        // status.
        int reundtype = 0;
        if (dataBean.getRefund() != null) {
            reundtype = dataBean.getRefund().getStatus();
        }
        holder.setCircleImageUrl(R.id.order_headimg, dataBean.getHeadImg());
        holder.setText(R.id.order_name, dataBean.getNickname());
        holder.setCornerImageUrl(R.id.order_img, goordetail.getFirstPic(), DensityUtils.dip2px(mActivity, 5));
        holder.setText(R.id.order_type, goordetail.getTitle());
        holder.setText(R.id.order_time, "成交时间：" + TimeUtils.millis2String(dataBean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        // Example: price 100 with agent price 80 gives "成交金额：￥100(供80)", while a null agent price
        // gives just "成交金额：￥100".
        holder.setText(R.id.order_money, goordetail.getGoodsAgentPrice() == null ? ("成交金额：￥" + goordetail.getPrice()) : ("成交金额：￥" + goordetail.getPrice() + "(供" + goordetail.getGoodsAgentPrice() + ")"));
        holder.setText(R.id.order_by_money, "-￥" + dataBean.getSubsidyMoney());
        holder.setText(R.id.order_realy_money, "实付：￥" + dataBean.getPayment());
        // The subsidy is compared as text, so only the exact string "0" hides the subsidy row and
        // its companion view.
        holder.setVisible(R.id.order_bybt_ll, !dataBean.getSubsidyMoney().equals("0"));
        holder.setVisible(R.id.view, !dataBean.getSubsidyMoney().equals("0"));
        // Tests the bit with value 2. Example: orderType 3 gives 3 & 2 = 2, so the fee note is
        // shown; orderType 1 gives 0, so the text is empty.
        holder.setText(R.id.order_authentication, (dataBean.getOrderType() & 2) > 0 ? "(含鉴定费" + dataBean.getCheckUpPrice() + "元)" : "");
        holder.setOnClickListener(R.id.order_ll, v -> OrderDetailsActivity.start(mActivity, dataBean.getOrderCode(), ""));

        holder.setOnClickListener(R.id.order_bybt_ll, v -> ApiHttp.JumpByBt());
        // These flags are written onto the bean itself, so they persist across rebinds of the same
        // order. Nothing here clears them, and they feed the status text below.
        if (dataBean.isFaceTrade() != null && dataBean.isFaceTrade().equals("true") && dataBean.isRejectFaceTrade() != null) {
            dataBean.setDoFace(true);
        }
        if (dataBean.isFaceTrade() != null && dataBean.isFaceTrade().equals("false")) {
            dataBean.setDM(true);
        }

        LogUtil.e("第" + position + "...------------status==" + dataBean.getStatus() + "=====refundstatus==" + reundtype);


        // The status text depends on whether consignTime is non-empty, so consignTime must be
        // non-null for every row.
        holder.setText(R.id.order_status, ApiHttp.getOrderTv(mActivity, dataBean.getStatus(), isSeller, dataBean.isDM(), dataBean.isDoFace(), reundtype, dataBean.getConsignTime().length() != 0));
        // Order matters. Recycled holders keep the labels of the row they showed before, so all
        // six are cleared first, then refilled, and only then is visibility derived from the label
        // text.
        settextnull(holder);
        setRefundStatusVisibility(holder, dataBean);
        setVisibilityButton(holder, dataBean);
    }


    /**
     * Only writes button labels, and every label comes from refund.status and isSeller. With no
     * refund object all six stay empty, so setVisibilityButton falls back to a single details
     * button.
     */
    private void setRefundStatusVisibility(ViewHolder holder, OrderListModel.DataBean dataBean) {

        if (dataBean.getRefund() == null) {
            return;
        }

        if (dataBean.getRefund().getStatus() == 1) {
            // A non-empty consignTime selects the return-goods labels; otherwise the refund-only
            // labels are used.
            if (dataBean.getConsignTime().length() != 0) {
                if (isSeller == 1) {
                    holder.setText(R.id.order_btn_one, "取消退货");
                    holder.setText(R.id.order_btn_two, "确认收货");
                } else {
                    holder.setText(R.id.order_btn_one, "同意退货");
                    holder.setText(R.id.order_btn_two, "拒绝退货");
                }
            } else {
                if (isSeller == 1) {
                    holder.setText(R.id.order_btn_one, "取消退款");

                } else {
                    holder.setText(R.id.order_btn_one, "同意退款");
                    holder.setText(R.id.order_btn_two, "拒绝退款");
                }
            }

        }
        // Status 16 is handled only when isSeller is 1. Button four is set even when the buyer has
        // cancelled the refund, but the other labels are set only when no cancel is recorded.
        if (dataBean.getRefund().getStatus() == 16 && isSeller == 1) {
            if (!dataBean.isBuyerCancelRefund()) {
                if (dataBean.getConsignTime().length() != 0) {
                    holder.setText(R.id.order_btn_one, "取消退货");
                    // For distributeType 8 only button one is set here, while the other types also
                    // get buttons two and three.
                    if (dataBean.getDistributeType() != 8) {

                        if (!dataBean.isBuyerCancelRefund()) {
                            // The apply-for-return label appears only while judgeTime is null.
                            if (dataBean.getRefund().getJudgeTime() == null) {
                                holder.setText(R.id.order_btn_two, "申请退货");
                            }
                        }
                        holder.setText(R.id.order_btn_three, "确认收货");
                    }
                } else {
                    holder.setText(R.id.order_btn_one, "取消退款");
                    holder.setText(R.id.order_btn_two, "申请退款");
                }
            }
            holder.setText(R.id.order_btn_four, "申请客服");
        }

        // Both roles get the same label here.
        if (dataBean.getRefund().getStatus() == 4) {
            if (isSeller == 1) {
                holder.setText(R.id.order_btn_one, "确认收货");
            } else {
                holder.setText(R.id.order_btn_one, "确认收货");
            }
            holder.setText(R.id.order_btn_two, "申请客服");
        }

        if (dataBean.getRefund().getStatus() == 2) {

            if (isSeller == 1) {
                holder.setText(R.id.order_btn_one, "立即退货");
                holder.setText(R.id.order_btn_two, "确认收货");
                holder.setText(R.id.order_btn_three, "取消退货");

            } else {
                holder.setText(R.id.order_btn_one, "申请客服");
            }

        }

        // Status 64 uses button six, which no other branch sets.
        if (dataBean.getRefund().getStatus() == 64) {
            holder.setText(R.id.order_btn_six, "联系客服");

        }
        // Added regardless of refund status, but only reached for orders that have a refund
        // object.
        if (isSeller == 1) {
            if (dataBean.isFakeProductView()) {
                holder.setText(R.id.order_btn_five, "申请赔付");
            }
        }

    }

    /**
     * Reads the labels back from the views, so it must run after settextnull and
     * setRefundStatusVisibility have written them for this row.
     */
    private void setVisibilityButton(ViewHolder holder, OrderListModel.DataBean dataBean) {
        RTextView tv01 = holder.getView(R.id.order_btn_one);
        RTextView tv02 = holder.getView(R.id.order_btn_two);
        RTextView tv03 = holder.getView(R.id.order_btn_three);
        RTextView tv04 = holder.getView(R.id.order_btn_four);
        RTextView tv05 = holder.getView(R.id.order_btn_five);
        RTextView tv06 = holder.getView(R.id.order_btn_six);

        // When no rule produced any label, button one becomes "查看详情" (view details), so every row
        // keeps at least one action.
        if (tv01.getText().toString().length() == 0 && tv02.getText().toString().length() == 0 && tv03.getText().toString().length() == 0 && tv04.getText().toString().length() == 0 && tv05.getText().toString().length() == 0 && tv06.getText().toString().length() == 0) {
            tv01.setText("查看详情");
        }
        tv01.setVisibility(tv01.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv02.setVisibility(tv02.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv03.setVisibility(tv03.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv04.setVisibility(tv04.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv05.setVisibility(tv05.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv06.setVisibility(tv06.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

        String label01 = tv01.getText().toString();
        String label02 = tv02.getText().toString();
        if (label01.length() > 0) {
            // Labels that match these resource strings, or the literal "同意退货", are drawn in red
            // and all others in gray. Both branches set colors because a recycled view keeps the
            // colors of its previous row.
            if (label01.equals(getString(R.string.or_pay)) || label01.equals(getString(R.string.or_fh)) || label01.equals(getString(R.string.or_pj)) || label01.equals(getString(R.string.or_qrsh)) || label01.equals("同意退货")) {
                tv01.getHelper().setTextColorNormal(getResources().getColor(R.color.main_red));
                tv01.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
            } else {
                tv01.getHelper().setTextColorNormal(getResources().getColor(R.color.font_gray_dark));
                tv01.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
            }
        }
        if (label02.length() > 0) {
            // Button two's red list also includes or_yjdf, which button one's list does not.
            if (label02.equals(getString(R.string.or_pay)) || label02.equals(getString(R.string.or_fh)) || label02.equals(getString(R.string.or_pj)) || label02.equals(getString(R.string.or_yjdf)) || label02.equals(getString(R.string.or_qrsh)) || label02.equals("同意退货")) {
                tv02.getHelper().setTextColorNormal(getResources().getColor(R.color.main_red));
                tv02.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
            } else {
                tv02.getHelper().setTextColorNormal(getResources().getColor(R.color.font_gray_dark));
                tv02.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
            }
        }

        // Each listener reads its label when clicked rather than when bound, and captures this
        // row's bean, so a rebind replaces both.
        tv01.setOnClickListener(v -> setOnClickItemView(tv01.getText().toString(), dataBean));
        tv02.setOnClickListener(v -> setOnClickItemView(tv02.getText().toString(), dataBean));
        tv03.setOnClickListener(v -> setOnClickItemView(tv03.getText().toString(), dataBean));
        tv04.setOnClickListener(v -> setOnClickItemView(tv04.getText().toString(), dataBean));
        tv05.setOnClickListener(v -> setOnClickItemView(tv05.getText().toString(), dataBean));
        tv06.setOnClickListener(v -> setOnClickItemView(tv06.getText().toString(), dataBean));


    }

    /**
     * Chooses the action from the button's visible text, so each case string must match a label
     * set above exactly; any other text reaches default and does nothing.
     */
    private void setOnClickItemView(String btnstr, OrderListModel.DataBean dataBean) {

        switch (btnstr) {
            case "立即退货":
                OrderDetailsActivity.start(mActivity, dataBean.getOrderCode(), "立即退货");
                break;

            case "确认收货":
                // Both branches end in sureGood, but isSeller 1 uses ConfirmDialog with a receipt
                // warning and the other role uses a toast dialog with a refund warning.
                if (isSeller == 1) {

                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, "订单一旦确认收货则表示订单完成，平台则默认交易成功，请买家确认收到货物没有问题再点确认收货哦~");
                    new XPopup.Builder(mActivity).asCustom(confirmDialog).show();
                    confirmDialog.setOnItemGridViewClick(new ConfirmDialog.OnItemGridViewClick() {
                        @Override
                        public void onClickCategory() {

                            sureGood(dataBean);
                        }
                    });
                } else {
                    // The confirm callback is registered after the dialog is built, and the
                    // request is sent only from that callback.
                    ToastDialogUtils utils = ToastDialogUtils.get();
                    utils.getToastDialog(mActivity, "温馨提示", "确认退货后，买家支付的货款将原路退回给买家。", "确认同意", "考虑一下", R.color.main_red, R.color.main_red);
                    utils.setToastDialogUtils(() -> sureGood(dataBean));
                }
                break;

            case "申请退货":

                // Opens the refund form with mode 1 here; the "申请退款" case opens the same screen
                // with mode 0.
                OrderRefundActivity.start(mActivity, 1, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(), dataBean.getItems().get(0).getTotal());


                break;

            case "取消退款": {
                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "取消退款后订单可以正常确认收货，取消后无法再申请退款。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                // Cancelling a refund and cancelling a return both call refundCancel; only the
                // dialog text differs.
                utils.setToastDialogUtils(() -> refundCancel(dataBean));
            }
            break;

            case "同意退款": {

                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "同意退款后，买家支付的货款将原路退回给买家。", "确认", "取消", R.color.main_red, R.color.main_red);
                // OrderApplyAfterActivity receives 3 here, 4 for "拒绝退款", 1 for "同意退货" and 2 for
                // "拒绝退货", with the same order fields each time.
                utils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 3, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));

            }
            break;
            case "拒绝退款": {

                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "拒绝退款后，买家可以申请客服介入，会影响店铺权重。", "拒绝退款", "考虑一下", R.color.main_red, R.color.main_red);
                utils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 4, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
            }
            break;
            case "取消退货": {
                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "取消退货后订单可以正常确认收货，取消后无法再申请退货。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                utils.setToastDialogUtils(() -> refundCancel(dataBean));

            }
            break;
            case "同意退货": {

                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "同意退货后，买家可以进行退货，收到货后及时处理退款。", "确认", "取消", R.color.main_red, R.color.main_red);
                utils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));


            }
            break;

            case "拒绝退货": {

                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "拒绝退货后，买家可以申请客服介入，会影响店铺权重。", "确认", "取消", R.color.main_red, R.color.main_red);
                utils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 2, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));

            }
            break;
            case "申请退款": {

                OrderRefundActivity.start(mActivity, 0, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(), dataBean.getItems().get(0).getTotal());

            }
            break;
            case "申请客服": {

                ToastDialogUtils utils = ToastDialogUtils.get();
                utils.getToastDialog(mActivity, "温馨提示", "是否确认申请客服", "确认", "取消", R.color.main_red, R.color.main_red);
                // Intervention is requested only after the dialog is confirmed, and a successful
                // result reloads the list.
                utils.setToastDialogUtils(() -> refundIntervene(dataBean));
            }
            break;
            case "申请赔付": {

                // Unlike the other forms, this one receives the payment last and no item total.
                OrderLossActivity.start(mActivity, 1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPayment());

            }
            break;
            case "查看详情": {

                OrderDetailsActivity.start(mActivity, dataBean.getOrderCode(), "");
            }
            break;
            case "联系客服": {
                // Opens the service screen straight away, with no confirmation dialog.
                ServiceActivity.start(mActivity, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment());
            }
            break;
            default:
                break;

        }
    }

    /**
     * Writes empty text to all six buttons; setVisibilityButton treats empty text as hidden.
     */
    private void settextnull(ViewHolder holder) {
        holder.setText(R.id.order_btn_one, "");
        holder.setText(R.id.order_btn_two, "");
        holder.setText(R.id.order_btn_three, "");
        holder.setText(R.id.order_btn_four, "");
        holder.setText(R.id.order_btn_five, "");
        holder.setText(R.id.order_btn_six, "");
    }

    private void sureGood(OrderListModel.DataBean dataBean) {
        // Only onSuccess is overridden, so failures go to JsonCallback's default handling and the
        // list is not reloaded.
        ApiHttp.httpRefundTakeGood(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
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

    //申请客服介入
    private void refundIntervene(OrderListModel.DataBean dataBean) {
        ApiHttp.refundIntervene(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    /**
     * A successful result reloads from page 1, a failed one shows the server message as a toast,
     * and a null body is ignored.
     */
    private void showBaseModel(Response<BaseModel> response) {
        BaseModel body = response.body();
        if (body != null) {
            LogUtils.e(body.getResult().getMessage());
            if (body.getResult().isSuccess()) {
                onRefreshList();
            } else
                showToast(body.getResult().getMessage());
        }
    }

    private void onRefreshList() {
        // The refresh indicator is not touched here; the existing rows stay until the first page
        // arrives and replaces them.
        pageNum = 1;
        getOrderList();
    }

    @Override
    public void topOnClick() {
        super.topOnClick();
        LogUtil.e("......");
        // scrollToPosition does not report its distance through onScrolled, so the running sum is
        // reset here to match the new position at the top.
        totalDy = 0;
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; the list is reloaded by onResume when control comes back to this screen.
        LogUtil.e("--------onActivityResult-------回调---------resultCode---" + resultCode + "requesCode==" + requestCode);
    }
}
