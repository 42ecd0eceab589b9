/*
 * Shows one auction order, picked by the order code in the launching Intent, as a header view
 * above a two-column grid of recommended items that loads further pages on pull-up. onResume
 * reloads both through onRefreshList unless a scan result is pending. getOrderData keeps the
 * response in model and dataBean, then setHeadData fills every header section and getOrderButton
 * picks the labels of six action buttons from the order status, the refund status and whether the
 * viewer is buyer or seller. A one-hour CountDownTimerSupport advances the server timestamp in
 * model each second, so time-gated buttons appear without a reload. Button clicks dispatch on
 * their label text to dialogs, other screens or ApiHttp calls, and most successful calls end in
 * showBaseModel, which reloads the page.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.DayDayDetailsActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.mine.setting.AddressActivity;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecorationHead;
import com.leo.auction.adapter.decoration.GridSpacesItemDecorationThird;
import com.leo.auction.adapter.myadapter.ExpressAdapter;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.bean.mine.order.ExpressModel;
import com.leo.auction.bean.mine.order.OrderDetalsModel;
import com.leo.auction.bean.mine.order.OrderExpressModel;
import com.leo.auction.bean.mine.order.ShortcatBuyModel;
import com.leo.auction.bean.other.JsonAddressModel;
import com.leo.auction.bean.other.JsonBlockettemModel;
import com.leo.auction.bean.other.JsonPhoneModel;
import com.leo.auction.chat.utils.GoChatPagerUtils;
import com.leo.auction.dialog.ConfirmDialog;
import com.leo.auction.fragment.five.order.OrderFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.RxClipboardTool;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.view.countDownTime.CountdownView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Wraps mAdapter so the inflated order header sits as the first row of recyclerView; list
     * changes are announced through this wrapper rather than through mAdapter.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private HomeAdapter mAdapter;
    /**
     * Backing list of mAdapter, appended to by getLikeData and emptied by onRefreshList before the
     * first page is requested again.
     */
    List<HomeModel.DataBean> mList = new ArrayList<>();
    /**
     * One-based page of the recommendation list; the load-more listener increments it before
     * requesting, and getLikeData's onError steps it back so a failed page is retried on the next
     * pull.
     */
    private int pageNum = 1;

    /*头部信息Start */
    /*未支付 倒计时信息*/
    private TextView deStatusTv;
    private ImageView deStatusImg;
    private TextView deStatusTime;
    private LinearLayout orderhead_ll;
    /**
     * Countdown to the payment deadline of an unpaid order; when it reaches zero the activity
     * finishes.
     */
    private CountdownView detailEnd;
    /* 状态信息*/
    private RTextView order_chart;
    private ImageView orderHeadImg;
    private TextView orderName, de_status_reseason;
    private TextView orderStatus;
    /* 商品信息*/
    private ImageView order_img;
    private TextView order_type;
    private TextView order_time;
    private TextView order_money;
    private LinearLayout order_bybt_ll;
    private TextView order_by_money;
    private TextView order_realy_money;
    private TextView order_authentication;
    private LinearLayout order_realy_ll;
    private LinearLayout head_order_ll;
    /*按钮*/
    private RTextView order_btn_one;
    private RTextView order_btn_two;
    private RTextView order_btn_three;
    private RTextView order_btn_four;
    private RTextView order_btn_five;
    private RTextView order_btn_six;
    /**
     * Container of the six buttons; hidden in findView until the first order arrives, shown again
     * by setHeadData on each load and hidden by setVisibilityButton when every label is empty.
     */
    private RelativeLayout order_btn_rl;
    /*底部*/
    private RTextView order_foot_cocy;
    private TextView order_foot_one;
    private TextView order_foot_two, order_foot_third, order_foot_four;


    /*头部信息  END*/

    /*中间收货地址信息     新增View*/
    private TextView code_tv_name;
    private TextView code_return_logistics;
    private ImageView code_phone_copy;
    private TextView code_tv_phone;
    private TextView code_tv_addrees;
    private RelativeLayout code_ems_rl;
    private TextView code_ems_way;
    private ImageView code_way_copy;
    private TextView code_person;

    /*中间收货地址信息     原始View*/

    private TextView return_return_logistics;
    private TextView return_tv_name;
    private TextView return_tv_phone;
    private TextView return_address;
    private TextView return_tv_ems_way;
    private ImageView return_phone_copy;
    private ImageView return_way_copy;
    private RelativeLayout return_ems_way;

    //物流信息
    private RecyclerView express_rv;
    private EditText express_number_et;
    private FrameLayout express_scan_qrcode;
    /**
     * The confirm button's label chooses what a click does: "修改单号" edits the tracking number,
     * "立即退货" ships a return, anything else ships the order.
     */
    private RTextView express_sure_rt, express_order_btn_packup;

    //退款审核
    private TextView after_return_logistics, after_time_tv, after_info_tv;
    //补偿详情
    private TextView loss_return_logistics, loss_time_tv, loss_info_tv;
    //评论
    private LinearLayout comment_ll;
    private TextView comment_tv;


    /**
     * Header sub-sections that setHeadData reveals only when the order carries the matching data
     * (receiver, refund return, refund, express entry, compensation).
     */
    private LinearLayout layoutOrderReceve;
    private LinearLayout layoutOrderReturn;
    private LinearLayout layoutOrderafter;
    private LinearLayout layoutOrderExpress, layoutOrderLoss;
    /**
     * Created on the first onResume, paused in onPause and stopped in onDestroy; each tick moves
     * the server clock forward by a second.
     */
    private CountDownTimerSupport mTimer;
    private View headView;
    private ExpressAdapter mexAdapter;
    /**
     * Logged-in user read from SPUtils when the screen is built.
     */
    private UserBean userBean;
    /**
     * Payload of the last successful order load. Click listeners read this field when clicked, so
     * they act on the most recently loaded order.
     */
    private OrderDetalsModel.DataBean dataBean;
    /**
     * Order code taken from the TAG extra; every request on this screen is keyed by it.
     */
    private String orderCode;
    /**
     * Action hint from the STR extra, null when started without one. "修改单号" or "立即退货" makes
     * setHeadData open the express section; showBaseModel sets it to "" after a successful action
     * so the hint is not applied again.
     */
    private String typeStr;
    /**
     * Whole order response; its result timestamp is the server clock that button time windows are
     * measured against, advanced locally by mTimer.
     */
    private OrderDetalsModel model;
    /**
     * Viewer role derived from dataBean.isSeller(): 2 for the seller and 1 for the buyer.
     */
    private int isSeller;
    /**
     * Carrier list filled by getExpressList and handed to ExpressAdapter; the entry with isCheck()
     * set is the carrier sent with a tracking number.
     */
    private List<OrderExpressModel.DataBean> expressBeanLists = new ArrayList<>();

    /**
     * Opens the screen without expecting a result and without a type hint, so typeStr stays null.
     */
    public static void start(Context context, String order_code) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(TAG, order_code);
        context.startActivity(intent);
    }

    /**
     * Opens the screen from an OrderFragment for a result under request code
     * Constants.Var.ON_RESULT; setOnClickItemView sets a result before handling any button.
     */
    public static void start(OrderFragment context, String order_code, String type) {
        Intent intent = new Intent(context.getActivity(), OrderDetailsActivity.class);
        intent.putExtra(TAG, order_code);
        intent.putExtra(STR, type);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }


    /**
     * Same as the fragment variant, but started from an activity.
     */
    public static void start(BaseActivity context, String order_code, String type) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(TAG, order_code);
        intent.putExtra(STR, type);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    /**
     * Per-load flags set by setHeadData: isDM when the order is a face-to-face trade, isDoFace
     * when the rejectFaceTrade flag reads "true", isDoSend when a consign time exists. setHeadData
     * only sets them, so onRefreshList clears them before each reload.
     */
    private boolean isDM = false;
    private boolean isDoFace = false;
    private boolean isDoSend = false;

    @Override
    protected boolean isKeybor() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // 软键盘弹出时平移窗口内容，不调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_order_details;
    }

    /**
     * Order matters here: setAdapter inflates the header and runs findView, which assigns
     * express_rv and the other header widgets that setExpressRecycy and later loads use.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitle(getString(R.string.order_detias));

        // May be null when the screen is started without the TAG extra.
        orderCode = getIntent().getStringExtra(TAG);
        typeStr = getIntent().getStringExtra(STR);


        userBean = SPUtils.get().getUserBean(mActivity);
        LogUtil.e("orderCode==" + orderCode);

        addBottomView();

        // Must run before setExpressRecycy, because express_rv is only looked up inside the header
        // that setAdapter inflates.
        setAdapter();

        //设置物流列表
        setExpressRecycy();

    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh is off; the order is reloaded from onResume and after actions, and the
        // gesture is used only for loading more recommendations.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Closes the load-more indicator after at most 5000 ms, whether or not the page has
            // arrived by then.
            refreshLayout.finishLoadMore(5000);
            pageNum++;
            getLikeData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTimer != null) {
            LogUtil.e("mTimer----开启倒计时");
            // A timer that was paused or has run out is reset to a full hour and started again.
            if (!mTimer.isStart()) {
                mTimer.reset();
                mTimer.start();
            }
        } else {
            setTimeDown();
        }
        // onActivityResult runs before onResume, so a scan result has already set isScan by this
        // point. Skipping the reload stops it from racing the pending carrier lookup, and isScan
        // is cleared when that lookup answers or fails. This is also where the first order
        // load happens, because initData is empty.
        if (!isScan) {
            onRefreshList();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.pause();
        }
    }


    @Override
    protected void initData() {

    }


    /**
     * 根据时长。1000 每秒onTick 一次
     */
    private void setTimeDown() {
        mTimer = new CountDownTimerSupport(/*millisInFuture*/60 * 60 * 1000,/*countDownInterval*/ 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                /**系统时间+1s*/
                if (model != null && dataBean != null && model.getResult().getTimestamp() != 0) {
                    long l = model.getResult().getTimestamp() + (1000);
                    model.getResult().setTimestamp(l);
                    getOrderButton(dataBean);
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


    //订单数据
    private void getOrderData() {
        ApiHttp.getOderDetailsOrEveluter(orderCode, new JsonCallback<OrderDetalsModel>() {

            @Override
            public void onSuccess(Response<OrderDetalsModel> response) {
                model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        dataBean = model.getData();
                        setHeadData(dataBean);
                    }
                }
                recyclerView.scrollToPosition(0);
            }
        });
    }


    /**
     * Requests page pageNum of recommendations for this order and appends it to mList.
     */
    private void getLikeData() {

        ApiHttp.getLikeData(orderCode, "", pageNum + "", new JsonCallback<HomeModel>() {

            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel homeListModel = response.body();
                if (homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData().size() > 0) {
                        mList.addAll(homeListModel.getData());
                        // Page size is 20: a page of 13 items is appended and marks the end, while
                        // a page of exactly 20 leaves load-more enabled.
                        if (homeListModel.getData().size() < Integer.valueOf("20")) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//上拉加载更多
                        }
                        headerAndFooterWrapper.notifyDataSetChanged();//刷新
                    } else {
                        // An empty page also marks the end of the list.
                        refreshLayout.finishLoadMoreWithNoMoreData();//上拉加载更多
                    }
                }
            }

            // A failed page is not counted, so the next pull asks for the same page again; page 1
            // is never rolled below 1.
            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * 头部信息
     *
     * @param dataBean
     */
    private void setHeadData(OrderDetalsModel.DataBean dataBean) {
        order_btn_rl.setVisibility(View.VISIBLE);
        OrderDetalsModel.DataBean.ItemsBean itemsBean = dataBean.getItems().get(0);

        // Stays 0 when the order has no refund, so status helpers see no refund state.
        int refundStatus = 0;
        if (dataBean.getRefund() != null) {
            refundStatus = dataBean.getRefund().getStatus();
        }
        /**当面交易前提条件*/
        if (dataBean.isFaceTrade() != null && dataBean.isFaceTrade().equals("true")) {
            dataBean.setDM(true);
            isDM = true;
            if (dataBean.isRejectFaceTrade() != null) {
                isDoFace = dataBean.isRejectFaceTrade().equals("true");
                dataBean.setDoFace(dataBean.isRejectFaceTrade().equals("true"));
            }
        }
        // Example: dataBean.isSeller() true gives isSeller 2, so the seller-side branches of the
        // status helpers and getOrderButton are used.
        isSeller = dataBean.isSeller() ? 2 : 1;
        isDoSend = dataBean.getConsignTime().length() != 0;
        order_chart.setText(dataBean.isSeller() ? "联系买家" : "联系卖家");
        //订单状态tv
        deStatusTv.setText(ApiHttp.getOrderDetailsTv(mActivity, dataBean.getStatus(), isSeller, dataBean.isDM(), dataBean.isDoFace(), refundStatus, isDoSend));

        //倒计时信息
        ApiHttp.setOrderDetailsHeadTime(deStatusTime, de_status_reseason, dataBean);
        // Unpaid orders show the payment countdown: with expire 1,000,600,000 and timestamp
        // 1,000,000,000 it starts at 600,000 ms (ten minutes). When expire is not positive the
        // countdown is not started.
        if (dataBean.getStatus() == 1) {
            orderhead_ll.setVisibility(View.VISIBLE);
            long aLong = dataBean.getExpire() - model.getResult().getTimestamp();
            LogUtil.e("" + aLong);
            if (dataBean.getExpire() > 0) {
                detailEnd.start(aLong); //定时
            }
            detailEnd.setOnCountdownEndListener(cv -> finish());
        }

        //订单状态icon
        if (ApiHttp.getOrderImgDrawable(mActivity, dataBean.getStatus(), isSeller, dataBean.isDM(), dataBean.isDoFace(), refundStatus, isDoSend) == 0) {
            deStatusImg.setVisibility(View.GONE);
        } else {
            deStatusImg.setImageResource(ApiHttp.getOrderImgDrawable(mActivity, dataBean.getStatus(), isSeller, dataBean.isDM(), dataBean.isDoFace(), refundStatus, isDoSend));
        }

        // Deal-time text shared by the goods row and the footer.
        String th = "成交时间：" + TimeUtils.millis2String(dataBean.getCreateTime(), "yyyy年MM月dd日 HH:mm");
        GlideUtils.setRoundImageUrl(orderHeadImg, dataBean.getHeadImg());
        orderName.setText(dataBean.getNickname());
        orderStatus.setText(ApiHttp.getOrderTv(mActivity, dataBean.getStatus(), isSeller, isDM, isDoFace, refundStatus, isDoSend));


        //商品
        GlideUtils.setImageUrlAllRadius(order_img, itemsBean.getFirstPic(), DensityUtils.dip2px(mActivity, 5));
        order_type.setText(dataBean.getItems().get(0).getTitle());
        order_time.setText(th);
        // Shows the supply price in parentheses when one exists: price "100" and agent price "80"
        // give "成交金额：￥100(供80)".
        order_money.setText("成交金额：￥" + (itemsBean.getGoodsAgentPrice() == null ? itemsBean.getPrice() : itemsBean.getPrice() + "(供" + itemsBean.getGoodsAgentPrice() + ")"));

        // The subsidy row is hidden when the amount is null or the literal "0".
        if (dataBean.getSubsidyMoney() == null || dataBean.getSubsidyMoney().equals("0")) {
            order_bybt_ll.setVisibility(View.GONE);
        } else {
            order_bybt_ll.setVisibility(View.VISIBLE);
            order_by_money.setText("-￥" + dataBean.getSubsidyMoney());
        }
        // Bit 0x0002 of orderType marks an appraisal fee: orderType 6 (binary 110) has it and
        // shows the fee, orderType 4 shows nothing.
        order_authentication.setText((dataBean.getOrderType() & 0x0002) > 0 ? "(含鉴定费" + dataBean.getCheckUpPrice() + "元)" : "");

        order_realy_money.setText("实付：￥" + dataBean.getPayment());

        //订单
        order_foot_cocy.setText("订单编号：" + dataBean.getOrderCode());
        order_foot_one.setText("发拍时间：" + TimeUtils.millis2String(dataBean.getProductTime(), "yyyy年MM月dd日 HH:mm"));
        order_foot_two.setText(th);

        //实付金额
        order_realy_ll.setVisibility(isDoFace ? View.GONE : View.VISIBLE);

        // Shows the buyer's comment only when one is present.
        if (dataBean.getComment() != null && !EmptyUtils.isEmpty(dataBean.getComment())) {
            comment_ll.setVisibility(View.VISIBLE);
            comment_tv.setText(dataBean.getComment());
        }

        //收货地址
        if (dataBean.getReceiver() != null) {
            layoutOrderReceve.setVisibility(View.VISIBLE);
            code_return_logistics.setVisibility(View.VISIBLE);

            if (!isDM && !isDoFace) {
                code_tv_name.setText(dataBean.getReceiver());
                code_tv_phone.setText(dataBean.getReceiverMobile());
                code_tv_addrees.setText(dataBean.getReceiverAreaName());
                if (dataBean.getShippingNum() == null) {
                    code_return_logistics.setVisibility(View.GONE);
                } else {
                    code_ems_rl.setVisibility(View.VISIBLE);
                    code_ems_way.setText(dataBean.getShippingName() + "(" + dataBean.getShippingNum() + ")");
                }
            } else {
                if (dataBean.getStatus() == 4) {
                    code_person.setText("发货方式");
                    code_tv_name.setText("当面交易");
                    code_tv_addrees.setVisibility(View.GONE);
                    code_phone_copy.setVisibility(View.GONE);
                    code_tv_phone.setVisibility(View.GONE);
                    code_return_logistics.setVisibility(View.GONE);
                    order_foot_third.setVisibility(View.GONE);
                } else {
                    code_tv_name.setText(dataBean.getReceiver());
                    code_tv_phone.setText(dataBean.getReceiverMobile());
                    code_tv_addrees.setText(dataBean.getReceiverAreaName());
                    if (dataBean.getShippingNum() == null) {
                        code_return_logistics.setVisibility(View.GONE);
                    } else {
                        code_ems_rl.setVisibility(View.VISIBLE);
                        code_ems_way.setText(dataBean.getShippingName() + "(" + dataBean.getShippingNum() + ")");
                    }
                }
            }
        }

        // Compensation section, shown when the order carries a fake-goods compensation record.
        if (dataBean.getFakeCompensate() != null) {
            layoutOrderLoss.setVisibility(View.VISIBLE);
            loss_info_tv.setText(dataBean.getFakeCompensate().getContent());
            loss_time_tv.setText(TimeUtils.millis2String(dataBean.getFakeCompensate().getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        }

        //退款地址
        if (dataBean.getRefund() != null) {
            layoutOrderafter.setVisibility(View.VISIBLE);
            after_info_tv.setText(dataBean.getRefund().getRefundReason());
            after_time_tv.setText(TimeUtils.millis2String(dataBean.getRefund().getRefundTime(), "yyyy年MM月dd日 HH:mm"));
            if (dataBean.getRefund().getStatus() == 2 && isSeller == 1) {
                setUpadteTextOrderCode(2, 1);
            }
            //退货
            if (dataBean.getRefund().getReceiverAreaName() != null) {
                layoutOrderReturn.setVisibility(View.VISIBLE);
                return_tv_name.setText(dataBean.getRefund().getReceiver());
                return_tv_phone.setText(dataBean.getRefund().getReceiverMobile());
                return_address.setText(dataBean.getRefund().getReceiverAreaName());
                return_return_logistics.setVisibility(View.GONE);
                if (dataBean.getRefund().getShippingNum() != null) {
                    return_return_logistics.setVisibility(View.VISIBLE);
                    return_ems_way.setVisibility(View.VISIBLE);
                    return_tv_ems_way.setText(dataBean.getRefund().getShippingName() + "(" + dataBean.getRefund().getShippingNum() + ")");
                }
            }
        }

        //待发货 卖家设置
        if (dataBean.getStatus() == 2 && dataBean.isSeller()) {
            layoutOrderExpress.setVisibility(View.VISIBLE);
            getExpressList(1, 1);
        }

        //修改单号---手动设置
        if (dataBean.getStatus() == 4 && typeStr != null && typeStr.equals("修改单号")) {
            setUpadteTextOrderCode(1, 1);
            //处理中---手动了退款设置
        } else if (dataBean.getRefund() != null && dataBean.getRefund().getStatus() == 2 && isSeller == 1 && typeStr != null && typeStr.equals("立即退货")) { //同意退款后发货
            setUpadteTextOrderCode(2, 1);
        } else if (isSeller == 2 && dataBean.getStatus() == 256 && typeStr != null && typeStr.equals("修改单号")) {
            setUpadteTextOrderCode(1, 1);
        }

        LogUtil.e("status=" + dataBean.getStatus() + "----------refund.stauts=" + (dataBean.getRefund() == null ? "无" : dataBean.getRefund().getStatus()));
        //表头时间
        setFootTime();

        //按钮
        getOrderButton(dataBean);
    }


    /**
     * 表头时间
     */
    private void setFootTime() {
        if (dataBean.getPaymentTime() > 0) {
            order_foot_third.setVisibility(View.VISIBLE);
            order_foot_third.setText("付款时间：" + TimeUtils.millis2String(dataBean.getPaymentTime(), "yyyy年MM月dd日 HH:mm"));
        }
        if (!dataBean.getConsignTime().equals("")) {
            order_foot_four.setVisibility(View.VISIBLE);
            order_foot_four.setText("发货时间：" + TimeUtils.millis2String(Long.valueOf(dataBean.getConsignTime()), "yyyy年MM月dd日 HH:mm"));
        }
    }

    /**
     * @param type  1：卖家    2:买家
     * @param flage 1；相应的状态修改 2：订单界面隐藏
     */
    private void getExpressList(int type, int flage) {

        LogUtil.e("快递----卖家买家--" + type);
        ApiHttp.getExpressUseList(String.valueOf(type), new JsonCallback<OrderExpressModel>() {
            @Override
            public void onSuccess(Response<OrderExpressModel> response) {
                OrderExpressModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        model.getData().get(0).setCheck(true);
                        expressBeanLists.clear();
                        expressBeanLists.addAll(model.getData());
                        if (flage == 2) {
                            layoutOrderExpress.setVisibility(View.GONE);
                        } else {
                            mexAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Carrier grid of three columns with 20 dp spacing, starting collapsed; when the adapter
     * reports it has expanded, the collapse button is shown.
     */
    private void setExpressRecycy() {
        express_rv.setLayoutManager(new GridLayoutManager(this, 3));
        express_rv.addItemDecoration(new GridSpacesItemDecorationThird(DensityUtils.dip2px(20)));
        mexAdapter = new ExpressAdapter(this, R.layout.item_order_express2, expressBeanLists);
        mexAdapter.setOpne(false);
        express_rv.setAdapter(mexAdapter);
        mexAdapter.setVisibilityTitileListener(() -> express_order_btn_packup.setVisibility(View.VISIBLE));
    }

    /**
     * Stops the timer so ticks no longer touch model or the buttons after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer.isFinish();
        }
        super.onDestroy();
    }

    /**
     * Looks up every header widget inside the inflated header view, then wires its click
     * listeners. The button bar starts hidden so no empty buttons show before the first load.
     */
    private void findView(View view) {
        deStatusTv = view.findViewById(R.id.de_status_tv);
        deStatusImg = view.findViewById(R.id.de_status_img);
        deStatusTime = view.findViewById(R.id.de_status_time);
        de_status_reseason = view.findViewById(R.id.de_status_reseason);

        orderhead_ll = view.findViewById(R.id.orderhead_ll);
        detailEnd = view.findViewById(R.id.detail_end);


        order_chart = view.findViewById(R.id.order_chart);
        orderHeadImg = view.findViewById(R.id.order_headimg);
        orderName = view.findViewById(R.id.order_name);
        orderStatus = view.findViewById(R.id.order_status);

        order_img = view.findViewById(R.id.order_img);
        order_type = view.findViewById(R.id.order_type);
        order_time = view.findViewById(R.id.order_time);//成交时间
        order_money = view.findViewById(R.id.order_money);
        order_bybt_ll = view.findViewById(R.id.order_bybt_ll);
        order_by_money = view.findViewById(R.id.order_by_money);
        order_realy_money = view.findViewById(R.id.order_realy_money);
        order_authentication = view.findViewById(R.id.order_authentication);
        order_realy_ll = view.findViewById(R.id.order_realy_ll);


        head_order_ll = view.findViewById(R.id.head_order_ll);

        order_btn_rl = view.findViewById(R.id.order_btn_rl);
        order_btn_one = view.findViewById(R.id.order_btn_one);
        order_btn_two = view.findViewById(R.id.order_btn_two);
        order_btn_three = view.findViewById(R.id.order_btn_three);
        order_btn_four = view.findViewById(R.id.order_btn_four);
        order_btn_five = view.findViewById(R.id.order_btn_five);
        order_btn_six = view.findViewById(R.id.order_btn_six);
        // Hidden until setHeadData has an order to show.
        order_btn_rl.setVisibility(View.GONE);


        order_foot_cocy = view.findViewById(R.id.order_foot_cocy);
        order_foot_one = view.findViewById(R.id.order_foot_one);
        order_foot_two = view.findViewById(R.id.order_foot_two);
        order_foot_third = view.findViewById(R.id.order_foot_third);
        order_foot_four = view.findViewById(R.id.order_foot_four);

        //收货地址新增 View
        code_tv_name = view.findViewById(R.id.code_tv_name);
        code_return_logistics = view.findViewById(R.id.code_return_logistics);
        code_phone_copy = view.findViewById(R.id.code_phone_copy);
        code_tv_phone = view.findViewById(R.id.code_tv_phone);
        code_tv_addrees = view.findViewById(R.id.code_tv_addrees);
        code_ems_rl = view.findViewById(R.id.code_ems_rl);
        code_ems_way = view.findViewById(R.id.code_ems_way);
        code_way_copy = view.findViewById(R.id.code_way_copy);
        code_person = view.findViewById(R.id.code_person);

        //收货地址  原始View
        return_return_logistics = view.findViewById(R.id.return_return_logistics);
        return_tv_name = view.findViewById(R.id.return_tv_name);
        return_tv_phone = view.findViewById(R.id.return_tv_phone);
        return_address = view.findViewById(R.id.return_address);
        return_tv_ems_way = view.findViewById(R.id.return_tv_ems_way);
        return_phone_copy = view.findViewById(R.id.return_phone_copy);
        return_way_copy = view.findViewById(R.id.return_way_copy);
        return_ems_way = view.findViewById(R.id.return_ems_way);

        //物流信息
        express_rv = view.findViewById(R.id.express_rv);
        express_number_et = view.findViewById(R.id.express_number_et);
        express_scan_qrcode = view.findViewById(R.id.express_scan_qrcode);
        express_sure_rt = view.findViewById(R.id.express_sure_rt);
        express_order_btn_packup = view.findViewById(R.id.express_order_btn_packup);


        /*退款信息*/

        after_return_logistics = view.findViewById(R.id.after_return_logistics);
        after_time_tv = view.findViewById(R.id.after_time_tv);
        after_info_tv = view.findViewById(R.id.after_info_tv);

        /*补偿信息*/

        loss_return_logistics = view.findViewById(R.id.loss_return_logistics);
        loss_time_tv = view.findViewById(R.id.loss_time_tv);
        loss_info_tv = view.findViewById(R.id.loss_info_tv);

        //评论
        comment_ll = view.findViewById(R.id.order_comment);
        comment_tv = view.findViewById(R.id.order_comment_tv);
        onClickView();
    }

    /**
     * Click listeners for header widgets other than the six action buttons; each reads the
     * dataBean field when clicked.
     */
    private void onClickView() {
        loss_return_logistics.setOnClickListener(v -> {
            // Mode 2 opens the compensation screen for viewing, while the "申请赔付" button uses mode
            // 1.
            OrderLossActivity.start(mActivity, 2, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPayment());
        });

        //跳转商店
        orderHeadImg.setOnClickListener(v -> StoreActivity.start(mActivity, dataBean.getShopUri() + "", dataBean.getNickname()));
        //跳转商品
        head_order_ll.setOnClickListener(v -> {
            //类型含 4 时为日日拍
            if ((dataBean.getOrderType() & 0x0004) > 0) {
                DayDayDetailsActivity.start(mActivity, dataBean.getItems().get(0).getInstanceCode());
            } else {
                ProductDetailsActivity.start(mActivity, dataBean.getItems().get(0).getInstanceCode());
            }
        });
        //补贴信息
        order_bybt_ll.setOnClickListener(v -> ApiHttp.JumpByBt());

        //复制快递（退款）
        return_way_copy.setOnClickListener(v -> RxClipboardTool.copyText(mActivity, return_tv_ems_way.getText().toString()));

        //复制退货地址（退款）
        return_phone_copy.setOnClickListener(v -> RxClipboardTool.copyText(mActivity, return_tv_name.getText().toString() + return_tv_phone.getText().toString() + return_address.getText().toString()));

        /*退货物流信息*/
        return_return_logistics.setOnClickListener(v -> OrderExpressActivity.start(mActivity, dataBean, 2));

        //联系卖家或者买家
        order_chart.setOnClickListener(v -> GoChatPagerUtils.instance().judgChatPager(mActivity, dataBean.isDialogConnect(), dataBean.getHxId(), dataBean.getNickname(), dataBean.getHeadImg()));
        //复制快递（收货）
        code_way_copy.setOnClickListener(v -> RxClipboardTool.copyText(mActivity, code_ems_way.getText().toString()));

        //收货物流信息
        code_return_logistics.setOnClickListener(v -> OrderExpressActivity.start(mActivity, dataBean, 1));
        //copy
        order_foot_cocy.setOnClickListener(v -> {
            RxClipboardTool.copyText(mActivity, dataBean.getOrderCode());
        });
        //发货地址
        code_phone_copy.setOnClickListener(v -> RxClipboardTool.copyText(mActivity, code_tv_name.getText().toString() + code_tv_phone.getText().toString() + code_tv_addrees.getText().toString()));

        //收起/全部
        express_order_btn_packup.setOnClickListener(v -> {
            express_order_btn_packup.setVisibility(View.GONE);
            mexAdapter.setOpne(false);
            mexAdapter.notifyDataSetChanged();
        });

        //扫一扫
        express_scan_qrcode.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, OrderScanActivity.class);
            startActivityForResult(intent, RESULT_SCAN);
        });

        //确认发货 修改单号
        express_sure_rt.setOnClickListener(v -> {
            String s = express_number_et.getText().toString().trim();
            if (!EmptyUtils.isEmpty(s)) {
                if (express_sure_rt.getText().toString().equals("修改单号")) { //手动修改 单号
                    updateShopNum();
                } else if (express_sure_rt.getText().toString().equals("立即退货")) {
                    sendGood(2);
                } else if (express_sure_rt.getText().toString().equals("确认发货")) { //确认发货 添加单号
                    sendGood(1);
                } else {
                    sendGood(1);
                }
            } else {
                showToast("请填写单号");
            }
        });
        //退款物流轨迹
        after_return_logistics.setOnClickListener(v -> OrderHistoryActivity.start(mActivity, orderCode, dataBean));

    }

    /**
     * Extra keys and request codes: RESULT_ADR (2) for the address picker, RESULT_SCAN (5) for the
     * scanner, TAG and STR for the order code and action hint passed to start.
     */
    public static final String ORDER_CODE = "order_code";
    public static final int RESULT_ADR = 0x02;
    public static final int RESULT_SCAN = 0x05;
    public static final String RESULT_SCAN_DATA = "data";
    public static final String STR = "str";
    public static final String TAG = "tag";
    /**
     * True from a scan result until the carrier lookup answers or fails; while set, onResume skips
     * reloading the order.
     */
    boolean isScan;

    /**
     * 头部底部List
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));//2列
        recyclerView.addItemDecoration(new GridSpacesItemDecorationHead(30));
        mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        headView = LayoutInflater.from(mActivity).inflate(R.layout.order_details_head, null);

        layoutOrderReceve = headView.findViewById(R.id.order_receve);
        layoutOrderReturn = headView.findViewById(R.id.order_return);
        layoutOrderafter = headView.findViewById(R.id.order_after);
        layoutOrderExpress = headView.findViewById(R.id.order_express);
        layoutOrderLoss = headView.findViewById(R.id.order_loss);
        // Must run before addHeaderView so every header field is assigned by the time the wrapper
        // can bind the header.
        findView(headView);
        headerAndFooterWrapper.addHeaderView(headView);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("--------onActivityResult-------回调---------resultCode---" + resultCode + "requesCode==" + requestCode);
        if (requestCode == RESULT_SCAN && data != null) {
            isScan = true;
            try {
                // Puts the scanned number in the field, then asks the server which carrier it
                // belongs to and checks that carrier in the grid; when no carrier code matches,
                // the selection is left unchanged.
                String stringExtra = data.getStringExtra(OrderDetailsActivity.RESULT_SCAN_DATA);
                express_number_et.setText(stringExtra);
                ApiHttp.getExpress(stringExtra, new JsonCallback<ExpressModel>() {
                    @Override
                    public void onError(Response<ExpressModel> response) {
                        super.onError(response);
                        isScan = false;
                    }

                    @Override
                    public void onSuccess(Response<ExpressModel> response) {
                        ExpressModel expressModel = response.body();
                        if (expressModel != null && expressModel.getResult().isSuccess() && expressModel.getData() != null) {
                            String type = expressModel.getData().getType();
                            List<OrderExpressModel.DataBean> carriers = mexAdapter.getData();
                            for (int i = 0; i < carriers.size(); i++) {
                                if (type.equals(carriers.get(i).getCode())) {
                                    LogUtil.e("快递名称---" + expressModel.getData().getExpName() + "i==" + i);
                                    // Selects carrier i in the adapter; the first match stops the
                                    // search.
                                    mexAdapter.setlist(i);
                                    break;
                                }
                            }
                        } else {
                            showToast(expressModel.getResult().getMessage());
                        }
                        // Cleared after success or server refusal alike, so the next onResume
                        // reloads again.
                        isScan = false;
                    }
                });
            } catch (Exception e) {
                LogUtil.e("没获取到数据");
            }


        }

        if (requestCode == RESULT_ADR && data != null) {
            try {
                // The picked address arrives as a serializable "model" extra together with the
                // order code under ORDER_CODE; exceptions while reading them are printed and the
                // address is left unchanged.
                AddressModel.DataBean addressInfo = (AddressModel.DataBean) data.getSerializableExtra("model");
                String orderCode = data.getStringExtra(ORDER_CODE);
                LogUtil.e(orderCode + "-------------addressInfo=" + addressInfo.getAddr1Name() + addressInfo.getAddr2Name() + addressInfo.getAddr3Name() + addressInfo.getAddress());
                if (addressInfo != null) {
                    updateAddress(orderCode, addressInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //设置按钮
    private void getOrderButton(OrderDetalsModel.DataBean dataBean) {
        setTextNull();
        long timestamp = model.getResult().getTimestamp();
        /**待付款*/
        if (dataBean.getStatus() == 1) {
            // Offers a payment delay once the time left drops under the delay window: with
            // delayMinute 30 the window is 1,800,000 ms, so 20 minutes left shows "延迟付款" unless a
            // delay was already used.
            long min = dataBean.getDelayMinute() * 60 * 1000;
            if (!dataBean.isDelayed() && (dataBean.getExpire() - timestamp) < min) {  //剩余时间少于延迟阈值时显示延迟付款
                order_btn_two.setText("延迟付款");

            }
            // Buyer side: pay, and answer a pending face-trade request when the seller asked
            // (faceTrade "true") and no rejection flag is set yet.
            if (isSeller == 1) {
                order_btn_one.setText(getString(R.string.or_pay));
                if (dataBean.isFaceTrade() != null && dataBean.isFaceTrade().equals("true") && dataBean.isRejectFaceTrade() == null) {
                    order_btn_three.setText("同意当面");
                    order_btn_four.setText("拒绝当面");
                }
            } else {
                // Seller side: a face trade can be proposed when none is set, faceTradeMinute is 5
                // and more than 300,000 ms passed since creation; at creation plus 300,001 ms the
                // button appears.
                if (dataBean.isFaceTrade() == null || dataBean.isFaceTrade().equals("false")) {
                    if (dataBean.getFaceTradeMinute() == 5 && timestamp - dataBean.getCreateTime() > 5 * 60 * 1000) {
                        order_btn_one.setText("当面交易");
                    }
                }
            }
        }
        /** 待发货*/
        if (dataBean.getStatus() == 2) {
            // Buyer side of status 2: the address can be changed while addressUpdate is 0.
            if (isSeller == 1) {  //买家
                if (dataBean.getAddressUpdate() == 0) {
                    order_btn_one.setText("修改地址");
                }
                //提醒发货阈值
                long remindtime = dataBean.getPaymentTime() + dataBean.getRemindSendViewMinute() * 60 * 1000 - timestamp;
                if (!dataBean.isRemindSend() && remindtime < 0) {
                    order_btn_two.setText("提醒发货");
                }
                // Same arithmetic with the no-shipment refund window; past it the buyer may
                // request a refund unless a refund was cancelled before, otherwise customer
                // service is offered.
                long nosendtime = dataBean.getPaymentTime() + dataBean.getNoSendRefundViewMinute() * 60 * 1000 - timestamp;

                if (!dataBean.isBuyerCancelRefund() && nosendtime < 0 && dataBean.getStatus() == 0x0040 && dataBean.getRefund().getJudgeTime() == null) { //待发货  退款拒绝后
                    order_btn_three.setText("申请退款");
                } else if (!dataBean.isBuyerCancelRefund() && nosendtime < 0 && dataBean.getStatus() != 0x0040) {
                    order_btn_three.setText("申请退款");
                } else {
                    order_btn_six.setText("申请客服");
                }
                /**同意延迟**/
                if (dataBean.isRejectDelaySend() == null && dataBean.isDelaySend() != null) {
                    order_btn_five.setText("拒绝延迟");
                    order_btn_four.setText("同意延迟");
                }

            } else {  //卖家

                // Seller side: a shipping delay can be asked once; one-click dropshipping is
                // offered for sourceType 2 when replaceSend reads "false".
                if (dataBean.isDelaySend() == null) {
                    order_btn_three.setText("延迟发货");
                }
                if (dataBean.getSourceType() == 2 && dataBean.isReplaceSend() != null && dataBean.isReplaceSend().equals("false") ) {
                    order_btn_two.setText("一键代发");

                }
            }

        }
        /**已收货 待收货*/
        if (dataBean.getStatus() == 4) {
            // Buyer side of a shipped order: confirm receipt, and outside a face trade a return
            // once the return window after consignTime has passed, plus a receipt delay once its
            // own window has passed and none was used.
            if (isSeller == 1) {
                order_btn_one.setText("确认收货");
                if (!dataBean.isDoFace()) {
                    long remind = Long.valueOf(dataBean.getConsignTime()) + dataBean.getSendRefundViewMinute() * 60 * 1000 - timestamp;
                    long delay = Long.valueOf(dataBean.getConsignTime()) + dataBean.getDelayConfirmTakeViewMinute() * 60 * 1000 - timestamp;
                    if (!dataBean.isBuyerCancelRefund() && remind < 0 && dataBean.getStatus() == 0x0040 && dataBean.getRefund().getJudgeTime() == null) { //如果是拒绝了退款申请
                        order_btn_three.setText("申请退货");
                    } else if (!dataBean.isBuyerCancelRefund() && remind < 0 && dataBean.getStatus() != 0x0040) {
                        order_btn_three.setText("申请退货");
                    } else {
                        order_btn_three.setText("申请客服");
                    }
                    if (delay < 0 && !dataBean.isDelayConfirmTake()) {
                        order_btn_four.setText("延迟收货");
                    }
                }

            } else {
                // The seller may edit the tracking number while expressUpdate is 0, for orderType
                // other than 2 and outside a face trade.
                if (dataBean.getStatus() == 4 && dataBean.getOrderType() != 2 && dataBean.getExpressUpdate() == 0) {
                    if (!dataBean.isDM() && !dataBean.isDoFace())
                        order_btn_one.setText("修改单号");
                }
            }

        }
        /** 已完成**/
        if (dataBean.getStatus() == 8) {
            // Buyer side of a completed order: review, and the return or service button.
            if (isSeller == 1) {
                order_btn_one.setText("立即评价");
                // The window is computed from consignTime only when the order was shipped and is
                // not a face trade.
                if (!dataBean.isDoFace() && dataBean.getConsignTime().length() != 0) {
                    long l = Long.valueOf(dataBean.getConsignTime()) + dataBean.getSendRefundViewMinute() * 60 * 1000 - model.getResult().getTimestamp();
                    if (!dataBean.isBuyerCancelRefund() && l < 0) {
                        order_btn_two.setText("申请退货");
                    } else if (!dataBean.isDoFace()) {
                        order_btn_two.setText("申请客服");
                    }
                }


            }
        }
        /**已评价**/
        if (dataBean.getStatus() == 32) {
            order_btn_one.setText("查看评价");
        }
        /**已拒绝**/
        if (dataBean.getStatus() == 256 && isSeller == 2) {
            if (dataBean.getExpressUpdate() == 0) {
                order_btn_one.setText("修改单号");
            }
        }
        setRefundStatusVisibility(dataBean);
        setVisibilityButton(dataBean);
    }

    //隐藏按钮
    private void setTextNull() {
        order_btn_one.setText("");
        order_btn_two.setText("");
        order_btn_three.setText("");
        order_btn_four.setText("");
        order_btn_five.setText("");
        order_btn_six.setText("");
    }

    /**
     * 买家/卖家同意发货，处理中的一些状态
     *
     * @param dataBean
     */
    private void setRefundStatusVisibility(OrderDetalsModel.DataBean dataBean) {
        /**处理中**/
        if (dataBean.getStatus() == 0x0040 && dataBean.getRefund() != null) {

            boolean isDoSend = dataBean.getConsignTime().length() != 0;

            // Refund status 1: the buyer may cancel (and confirm receipt when shipped), the seller
            // may agree or refuse.
            if (dataBean.getRefund().getStatus() == 1) {
                if (isDoSend) {
                    if (isSeller == 1) {  //买家
                        order_btn_one.setText("取消退货");
                        order_btn_two.setText("确认收货");
                    } else {
                        order_btn_one.setText("同意退货");
                        order_btn_two.setText("拒绝退货");
                    }
                } else {
                    if (isSeller == 1) {
                        order_btn_one.setText("取消退款");
                    } else {  //同意 拒绝
                        order_btn_one.setText("同意退款");
                        order_btn_two.setText("拒绝退款");
                    }
                }
            }
            // Refund status 16, buyer only: after an earlier cancellation only customer service is
            // left; otherwise cancel, re-apply and service, with distributeType 8 leaving just
            // cancel and service for a shipped order.
            if (dataBean.getRefund().getStatus() == 0x0010 && isSeller == 1) {
                if (dataBean.isBuyerCancelRefund()) {  //存在买家取消售后
                    order_btn_four.setText("申请客服");
                } else {   //不存在买家取消售后
                    if (isDoSend) {
                        order_btn_one.setText("取消退货");
                        if (dataBean.getDistributeType() != 8) {
                            if (!dataBean.isBuyerCancelRefund() && dataBean.getRefund().getJudgeTime() == null) {
                                order_btn_two.setText("申请退货");

                            }
                            order_btn_three.setText("确认收货");

                        }
                    } else {
                        order_btn_one.setText("取消退款");
                        order_btn_two.setText("申请退款");
                    }
                    order_btn_four.setText("申请客服");

                }

            }
            // Refund status 4: both roles get confirm receipt, which setOnClickItemView routes to
            // sureGood for a buyer and refundSureGood for a seller.
            if (dataBean.getRefund().getStatus() == 4) {
                if (isSeller == 1) {
                    order_btn_one.setText("确认收货");
                } else {
                    order_btn_one.setText("确认收货");
                }
                order_btn_six.setText("申请客服");
            }
            if (dataBean.getRefund().getStatus() == 0x0040) {
                order_btn_one.setText("联系客服");
            }
            // Refund status 2: the buyer may confirm receipt or cancel the return, the seller may
            // call customer service.
            if (dataBean.getRefund().getStatus() == 2) {
                if (isSeller == 1) {
                    order_btn_two.setText("确认收货");
                    order_btn_three.setText("取消退货");
                } else {
                    order_btn_one.setText("申请客服");
                }
            }

            //查货订单  去补偿
            if (isSeller == 1 && dataBean.isFakeProductView()) {
                order_btn_five.setText("申请赔付");
            }
        }
    }


    /**
     * Hides the bar when all six labels are empty, shows each button only if it has a label, and
     * colors the first two red when their label is one of the primary actions, gray otherwise.
     * Listeners are reattached on each call; each reads its button's label when clicked.
     */
    private void setVisibilityButton(OrderDetalsModel.DataBean dataBean) {
        RTextView tv01 = order_btn_one;
        RTextView tv02 = order_btn_two;
        RTextView tv03 = order_btn_three;
        RTextView tv04 = order_btn_four;
        RTextView tv05 = order_btn_five;
        RTextView tv06 = order_btn_six;

        if (order_btn_one.getText().toString().length() == 0 &&
                tv02.getText().toString().length() == 0 &&
                tv03.getText().toString().length() == 0 &&
                tv04.getText().toString().length() == 0 &&
                tv05.getText().toString().length() == 0 &&
                tv06.getText().toString().length() == 0) {
            order_btn_rl.setVisibility(View.GONE);
        }

        tv01.setVisibility(tv01.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv02.setVisibility(tv02.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv03.setVisibility(tv03.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv04.setVisibility(tv04.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv05.setVisibility(tv05.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        tv06.setVisibility(tv06.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);


        String tv1Str = tv01.getText().toString();
        String tv2Str = tv02.getText().toString();
        if (tv1Str.length() > 0) {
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

        // The label is read at click time, so a tick that relabels a button changes what the next
        // click does.
        tv01.setOnClickListener(v -> setOnClickItemView(tv01.getText().toString(), dataBean));
        tv02.setOnClickListener(v -> setOnClickItemView(tv02.getText().toString(), dataBean));
        tv03.setOnClickListener(v -> setOnClickItemView(tv03.getText().toString(), dataBean));
        tv04.setOnClickListener(v -> setOnClickItemView(tv04.getText().toString(), dataBean));
        tv05.setOnClickListener(v -> setOnClickItemView(tv05.getText().toString(), dataBean));
        tv06.setOnClickListener(v -> setOnClickItemView(tv06.getText().toString(), dataBean));
    }

    /**
     * 按按钮文字执行对应操作
     */
    private void setOnClickItemView(String tvStr, OrderDetalsModel.DataBean dataBean) {
        setResult(Constants.Var.ON_RESULT);
        switch (tvStr) {
            //待付款
            case "当面交易": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", getString(R.string.or_dmjystr), "确认申请", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> postFacetrace(dataBean, 1));
                break;
            }

            case "同意当面": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", getString(R.string.or_dmjystr), "确认", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> postFacetrace(dataBean, 2));
                break;
            }

            case "拒绝当面": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", getString(R.string.or_dmjj), "确认", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> postFacetrace(dataBean, 4));
                break;
            }

            //待发货
            case "修改地址":
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("taype", 0);
                intent.putExtra("order", true);
                intent.putExtra("where", 1);


                intent.putExtra(ORDER_CODE, dataBean.getOrderCode());  //修改收货地址
                startActivityForResult(intent, RESULT_ADR);
                break;

            case "一键代发":

                oneShortcat(dataBean);

                break;
            // After confirmation the order is escalated to customer service.
            case "申请客服": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "是否确认申请客服", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> refundIntervene(dataBean));
                break;
            }
            case "申请赔付":

                OrderLossActivity.start(mActivity, 1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPayment());

                break;
            case "提醒发货":
                remindSendGood(dataBean);

                break;
            // OrderRefundActivity mode 0 is a money-only refund, mode 1 a return of goods.
            case "申请退款":
                OrderRefundActivity.start(mActivity, 0, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(),dataBean.getItems().get(0).getTotal());
                break;
            case "申请退货":
                OrderRefundActivity.start(mActivity, 1, dataBean.getItems().get(0).getTitle(), dataBean.getPayment(), dataBean.getItems().get(0).getFirstPic(), dataBean.getOrderCode(),dataBean.getItems().get(0).getTotal());

                break;
            // Sets typeStr so setUpadteTextOrderCode labels the confirm button "修改单号"; the section
            // is opened only if it is not already showing.
            case "修改单号":
                typeStr = "修改单号";
                if (layoutOrderExpress.getVisibility() == View.GONE) {
                    setUpadteTextOrderCode(1, 1);
                }

                break;
            // A buyer confirms receipt of the order; a seller confirms receipt of returned goods,
            // which refunds the buyer.
            case "确认收货":
                // 买家确认收货；卖家点击时代表确认收到退货
                if (isSeller == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, "订单一旦确认收货则表示订单完成，平台则默认交易成功，请买家确认收到货物没有问题再点确认收货哦~");
                    new XPopup.Builder(mActivity).asCustom(confirmDialog).show();
                    confirmDialog.setOnItemGridViewClick(() -> sureGood(dataBean));
                } else {
                    ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                    toastDialogUtils.getToastDialog(mActivity, "温馨提示", "确认退货后，买家支付的货款将原路退回给买家。", "确认同意", "考虑一下", R.color.main_red, R.color.main_red);
                    toastDialogUtils.setToastDialogUtils(() -> refundSureGood(dataBean));
                }
                break;
            //待收货
            case "延迟收货":
                delayReceverGood(dataBean);
                break;
            //已完成
            case "立即评价":
                // 评价1 ，查看评价2
                OrderEvalueteActivity.start(mActivity, 1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getItems().get(0).getTitle(), dataBean.getPaymentTime(), dataBean.getPayment());
                break;
            case "查看评价":
                OrderEvalueteActivity.start(mActivity, 2, dataBean.getOrderCode(), "", "", 0L, "");
                break;

            //处理中
            case "取消退货": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "取消退货后订单可以正常确认收货，取消后无法再申请退货。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> refundCancel(dataBean));

                break;
            }

            // OrderApplyAfterActivity modes: 1 agree to return, 2 refuse return, 3 agree to
            // refund, 4 refuse refund.
            case "同意退货": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "同意退货后，买家可以进行退货，收到货后及时处理退款。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 1, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));

                break;
            }

            case "拒绝退货": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "拒绝退货后，买家可以申请客服介入，会影响店铺权重。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 2, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));

                break;
            }

            case "同意退款": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "同意退款后，买家支付的货款将原路退回给买家。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 3, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));

                break;
            }

            case "拒绝退款": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "拒绝退款后，买家可以申请客服介入，会影响店铺权重。", "确认", "取消", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> OrderApplyAfterActivity.start(mActivity, 4, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment(), dataBean.getItems().get(0).getTitle(), dataBean.getItems().get(0).getTotal()));
                break;
            }

            // Cancelling a refund uses the same call as cancelling a return.
            case "取消退款": {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "取消退款后订单可以正常确认收货，取消后无法再申请退款。", "确认取消", "考虑一下", R.color.main_red, R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> refundCancel(dataBean));

                break;
            }

            case "联系客服":
                ServiceActivity.start(mActivity, dataBean.getOrderCode(), dataBean.getItems().get(0).getFirstPic(), dataBean.getPayment());

                break;

            // Shipping-delay codes: 1 the seller asks, 2 the buyer agrees, 4 the buyer refuses.
            case "延迟发货":
                delaySendGood(dataBean, 1);
                break;

            case "延迟付款":
                postDelayPay(dataBean);
                break;

            case "同意延迟":
                delaySendGood(dataBean, 2);
                break;

            case "拒绝延迟":
                delaySendGood(dataBean, 4);
                break;

            case "立即付款":
                OrderPayActivity.start(mActivity, dataBean.getOrderCode());
                break;
        }
    }

    /**
     * Asks the server to extend the receipt deadline; the outcome goes through showBaseModel.
     */
    private void delayReceverGood(OrderDetalsModel.DataBean dataBean) {
        ApiHttp.httpDelayTake(dataBean.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    private void postFacetrace(OrderDetalsModel.DataBean data, int type) {
        ApiHttp.httpFaceTrade(data.getOrderCode(), type, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    /**
     * Reloads on success directly instead of through showBaseModel, so typeStr and the express
     * section are left as they were.
     */
    private void postDelayPay(OrderDetalsModel.DataBean data) {
        ApiHttp.httpDelayPay(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    LogUtils.e(model.getResult().getMessage());
                    if (model.getResult().isSuccess()) {
                        onRefreshList();

                    } else {
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    private void delaySendGood(OrderDetalsModel.DataBean data, int i) {
        ApiHttp.httpDelaySendGood(data.getOrderCode(), i, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    /**
     * Sends a shipping reminder to the seller.
     */
    private void remindSendGood(OrderDetalsModel.DataBean data) {
        ApiHttp.httpSendGoodN(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    /* 修改收货地址*/
    private void updateAddress(String order, AddressModel.DataBean addressInfo) {
        ApiHttp.updateAddress(order, addressInfo, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //申请介入
    private void refundIntervene(OrderDetalsModel.DataBean data) {
        ApiHttp.refundIntervene(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //确认收货
    private void sureGood(OrderDetalsModel.DataBean data) {
        ApiHttp.httpTakeGood(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //确认退货
    private void refundSureGood(OrderDetalsModel.DataBean data) {
        ApiHttp.httpRefundTakeGood(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    //一键代发
    private void oneShortcat(OrderDetalsModel.DataBean data) {
        ApiHttp.oneShortcut_buy(data.getOrderCode(), new JsonCallback<ShortcatBuyModel>() {
            @Override
            public void onSuccess(Response<ShortcatBuyModel> response) {
                ShortcatBuyModel model = response.body();
                if (model != null) {
                    LogUtils.e(model.getResult().getMessage());
                    if (model.getResult().isSuccess()) {
                        //成功后跳转小程序下单
                        oneXiaochengxu(model.getData());
                    } else {
                        ToastUtils.showShort(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 下单微信小程序
     *
     * @param data
     */
    private void oneXiaochengxu(ShortcatBuyModel.DataBean data) {
        // Any failure while building or sending the request, such as a goods entry with no images,
        // is printed and a short message is shown to the user.
        try {
            //商品信息
            List<JsonBlockettemModel> jsonBlockettemModels = new ArrayList<>();
            JsonBlockettemModel jsonBlockettemModel = new JsonBlockettemModel();
            List<JsonBlockettemModel.ListBean> listBeanList = new ArrayList<>();
            JsonBlockettemModel.ListBean listBean = new JsonBlockettemModel.ListBean();
            JsonBlockettemModel.MerchantInfoBean merchantInfoBean = new JsonBlockettemModel.MerchantInfoBean();
            listBean.setGoodsId(data.getGoods().getGoodsId()); //1.添加商品id
            listBean.setImg(data.getGoods().getImages().get(0)); //2.添加商品图片路径
            // One item, preselected, quantity 1; every price field is the supplier's real agent
            // price.
            listBean.setIsyu("true"); //3.默认选择商品
            listBean.setPaynumber("1"); //4.默认商品数量
            listBean.setPrice(data.getGoods().getRealAgentPrice());//5.添加商品价格（供货价）
            listBean.setRealAgentPrice(data.getGoods().getRealAgentPrice()); //6.添加商品供货价
            listBean.setRealPrice(data.getGoods().getRealAgentPrice());//7.添加商品实际价格（供货价）
            listBean.setTotalPrice(data.getGoods().getRealAgentPrice()); //8.添加商品所有总价格（供货价）
            listBean.setTitle(data.getGoods().getTitle()); //9.添加商品名称
            listBean.setStock(data.getGoods().getStock()); //10.添加商品库存
            listBeanList.add(listBean);
            jsonBlockettemModel.setList(listBeanList);
            merchantInfoBean.setHeadimg(data.getGoods().getSupplier().getHeadImg());
            merchantInfoBean.setNickname(data.getGoods().getSupplier().getNickname());
            merchantInfoBean.setShopUri(data.getGoods().getSupplier().getShopUri());
            merchantInfoBean.setSupplierId(data.getGoods().getSupplier().getSupplierId());
            jsonBlockettemModel.setMerchantInfo(merchantInfoBean);
            jsonBlockettemModels.add(jsonBlockettemModel);
            String product = GsonUtils.toJson(jsonBlockettemModels);


            //地址
            JsonAddressModel jsonAddressModel = new JsonAddressModel();
            jsonAddressModel.setAddr3Name(data.getAddressVo().getAddr3Name());
            jsonAddressModel.setAddr2Name(data.getAddressVo().getAddr2Name());
            jsonAddressModel.setAddr1Name(data.getAddressVo().getAddr1Name());
            // Removes all whitespace from the street address: "A Road 5" becomes "ARoad5".
            String replaceAll = data.getAddressVo().getAddress().replaceAll("\\s*", "");
            LogUtils.e(replaceAll);
            jsonAddressModel.setAddress(replaceAll);
            jsonAddressModel.setCode(data.getAddressVo().getCode());
            jsonAddressModel.setLinkman(data.getAddressVo().getLinkman());
            jsonAddressModel.setPhone(data.getAddressVo().getPhone());
            String addressshouhuo = GsonUtils.toJson(jsonAddressModel);
            com.blankj.utilcode.util.LogUtils.e(addressshouhuo);

            //发货人信息
            JsonPhoneModel jsonPhoneModel = new JsonPhoneModel();
            jsonPhoneModel.setPhone(data.getSendPhone());
            jsonPhoneModel.setName(data.getSender());
            String zhidInfo = GsonUtils.toJson(jsonPhoneModel);


            String path = Constants.Action.ONESHORTCAT
                    + "product=" + URLEncoder.encode(product)
                    + "&addressshouhuo=" + URLEncoder.encode(addressshouhuo)
                    + "&zhidInfo=" + URLEncoder.encode(zhidInfo)
                    + "&orderToken=" + URLEncoder.encode(data.getOrderToken());

            // Deletes every '+', which URLEncoder produces for spaces, so a title "Jade Ring"
            // arrives as "JadeRing"; a literal '+' is encoded as %2B and survives.
            String finalpath = path.replaceAll("\\+", "");

            String APP_ID = Constants.Nouns.WEIXINAPPID;
            IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constants.Nouns.WEIXINA_SMALL;   //小程序id
            req.path = finalpath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            showToast("代发信息不完整");
        }

    }

    //取消退款
    private void refundCancel(OrderDetalsModel.DataBean data) {
        ApiHttp.refundCancel(data.getOrderCode(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                showBaseModel(response);
            }
        });
    }

    /**
     * 物流信息 发货 type==1   退货type == 2
     *
     * @param type
     */
    private void sendGood(int type) {
        if (type == 1) {  //发货
            if (EmptyUtils.isEmpty(SPUtils.get().getUserBean(mActivity).getAddress().getReturnAddress().getAddress())) {
                ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                toastDialogUtils.getToastDialog(mActivity, "温馨提示", "请设置默认退货地址", "去设置", R.color.main_red);
                toastDialogUtils.setToastDialogUtils(() -> AddressActivity.start(mActivity, 1, false));
                return;
            }
        }
        String selectSnCode = "";
        for (OrderExpressModel.DataBean data : expressBeanLists) {
            if (data.isCheck()) {
                selectSnCode = data.getCode();
            }
        }
        showWaitDialog();
        ApiHttp.httpSendGood(type, orderCode, selectSnCode, express_number_et.getText().toString().trim(), new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                showBaseModel(response);
            }
        });
    }


    /**
     * Replaces the tracking number of an already shipped order, using the checked carrier in the
     * same way as sendGood.
     */
    private void updateShopNum() {
        if (EmptyUtils.isEmpty(express_number_et.getText().toString().trim())) {
            showToast("请填写订单号");
            return;
        }

        String selectSnCode = "";
        for (OrderExpressModel.DataBean data : expressBeanLists) {
            if (data.isCheck()) {
                selectSnCode = data.getCode();
            }
        }
        showWaitDialog();
        ApiHttp.httpExpress(orderCode, express_number_et.getText().toString().trim(), selectSnCode, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                showBaseModel(response);
            }
        });
    }

    /**
     * Common outcome handler: success hides the express section, clears typeStr and reloads the
     * page; failure shows the server's message; a null body changes nothing.
     */
    private void showBaseModel(Response<BaseModel> response) {
        BaseModel model = response.body();
        if (model != null) {
            LogUtils.e(model.getResult().getMessage());
            if (model.getResult().isSuccess()) {
                layoutOrderExpress.setVisibility(View.GONE);
                typeStr = "";
                onRefreshList();
            } else {
                showToast(model.getResult().getMessage());
            }
        }
    }

    /**
     * Full reload: resets the per-load flags because setHeadData only ever sets them, restarts
     * recommendations at page 1, then sends the order and recommendation requests without waiting
     * for either.
     */
    private void onRefreshList() {
        isDM = false;
        isDoFace = false;
        isDoSend = false;
        pageNum = 1;
        mList.clear();
        headerAndFooterWrapper.notifyDataSetChanged();
        getOrderData();
        getLikeData();
    }


    /*退货----申请退货----修改单号
     * @param type  快递列表类型，传给 getExpressList
     * @param flage 1；相应的状态修改 2：订单界面隐藏
     */
    private void setUpadteTextOrderCode(int type, int flage) {
        layoutOrderExpress.setVisibility(View.VISIBLE);
        getExpressList(type, flage);
        if ("修改单号".equals(typeStr)) {
            express_sure_rt.setText("修改单号");
        } else {
            express_sure_rt.setText("立即退货");
        }
    }

}
